/*
 * Holds one RegData argument under the key "check_sms_key" and moves it into and out of a Bundle
 * or a SavedStateHandle. Writing picks Parcelable or Serializable storage by checking RegData's
 * class at runtime. Reading needs the key to be present with a non-null value, and otherwise
 * throws IllegalArgumentException. toBundle pairs with fromBundle and toSavedStateHandle with
 * fromSavedStateHandle, and all four share the same literal key, so changing it in one place
 * breaks the others.
 */
package ru.wb.go.core.ui.auth.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData

data class CheckRegSmsFragmentArgs(
    val checkSmsKey: RegData
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a RegData that implements both interfaces is always
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RegData::class.java)) {
            result.putParcelable("check_sms_key", this.checkSmsKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegData::class.java)) {
            result.putSerializable("check_sms_key", this.checkSmsKey as Serializable)
        } else {
            throw UnsupportedOperationException(RegData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle, but SavedStateHandle.set takes both kinds, so the casts only pick the
     * branch and do not change the storage call.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RegData::class.java)) {
            result.set("check_sms_key", this.checkSmsKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RegData::class.java)) {
            result.set("check_sms_key", this.checkSmsKey as Serializable)
        } else {
            throw UnsupportedOperationException(RegData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckRegSmsFragmentArgs {
            // Setting this class's loader before reading lets the Bundle unmarshal the RegData
            // class when it turns the stored parcel back into an object.
            bundle.classLoader = CheckRegSmsFragmentArgs::class.java.classLoader
            val __checkSmsKey : RegData?
            if (bundle.containsKey("check_sms_key")) {
                if (Parcelable::class.java.isAssignableFrom(RegData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegData::class.java)) {
                    // Bundle.get returns the value whichever put call stored it, so this single
                    // cast reads what either branch of toBundle wrote.
                    __checkSmsKey = bundle.get("check_sms_key") as RegData?
                    if (__checkSmsKey == null) {
                        throw IllegalArgumentException("Argument \"check_sms_key\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RegData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so a Bundle without the key can never produce an
                // instance.
                throw IllegalArgumentException("Required argument \"check_sms_key\" is missing and does not have an android:defaultValue")
            }
            return CheckRegSmsFragmentArgs(__checkSmsKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckRegSmsFragmentArgs {
            val __checkSmsKey : RegData?
            if (savedStateHandle.contains("check_sms_key")) {
                if (Parcelable::class.java.isAssignableFrom(RegData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RegData::class.java)) {
                    // The typed get reads back what either branch of toSavedStateHandle wrote, and
                    // the null check that follows gives the same rule as fromBundle.
                    __checkSmsKey = savedStateHandle.get<RegData?>("check_sms_key")
                    if (__checkSmsKey == null) {
                        throw IllegalArgumentException("Argument \"check_sms_key\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(RegData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"check_sms_key\" is missing and does not have an android:defaultValue")
            }
            return CheckRegSmsFragmentArgs(__checkSmsKey)
        }
    }
}
