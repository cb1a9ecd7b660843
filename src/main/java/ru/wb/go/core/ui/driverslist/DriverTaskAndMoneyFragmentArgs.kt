/*
 * Converts the single required DriverTaskData navigation argument to and from a Bundle or
 * SavedStateHandle under the key "DriverTaskData". Writers store it as Parcelable when its class
 * allows, else as Serializable. Readers reject a missing key or a null value with
 * IllegalArgumentException. Every method throws UnsupportedOperationException if the class is
 * neither Parcelable nor Serializable.
 */
package ru.wb.go.core.ui.driverslist

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import ru.wb.go.core.ui.driverslist.drivertasks.DriverTaskData

data class DriverTaskAndMoneyFragmentArgs(
    val DriverTaskData: DriverTaskData
) : NavArgs {
    /**
     * Builds a fresh Bundle holding only this argument.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, so every call takes the same branch; Parcelable wins
        // when the type implements both.
        if (Parcelable::class.java.isAssignableFrom(DriverTaskData::class.java)) {
            result.putParcelable("DriverTaskData", this.DriverTaskData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DriverTaskData::class.java)) {
            result.putSerializable("DriverTaskData", this.DriverTaskData as Serializable)
        } else {
            throw UnsupportedOperationException(DriverTaskData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Same branching as toBundle, but stores the value in a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DriverTaskData::class.java)) {
            result.set("DriverTaskData", this.DriverTaskData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DriverTaskData::class.java)) {
            result.set("DriverTaskData", this.DriverTaskData as Serializable)
        } else {
            throw UnsupportedOperationException(DriverTaskData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): DriverTaskAndMoneyFragmentArgs {
            // The bundle's class loader is set to this class's loader before reading, so a
            // Parcelable of an app class can be unmarshalled.
            bundle.classLoader = DriverTaskAndMoneyFragmentArgs::class.java.classLoader
            val __DriverTaskData : DriverTaskData?
            if (bundle.containsKey("DriverTaskData")) {
                if (Parcelable::class.java.isAssignableFrom(DriverTaskData::class.java) ||
                        Serializable::class.java.isAssignableFrom(DriverTaskData::class.java)) {
                    // bundle.get returns the stored object whether it went in as Parcelable or
                    // Serializable; a value of another type throws ClassCastException at this
                    // cast.
                    __DriverTaskData = bundle.get("DriverTaskData") as DriverTaskData?
                    if (__DriverTaskData == null) {
                        throw IllegalArgumentException("Argument \"DriverTaskData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DriverTaskData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No default exists, so a missing key fails rather than building args.
                throw IllegalArgumentException("Required argument \"DriverTaskData\" is missing and does not have an android:defaultValue")
            }
            return DriverTaskAndMoneyFragmentArgs(__DriverTaskData)
        }

        /**
         * Mirrors fromBundle but reads from a SavedStateHandle, with the same missing-key and
         * null-value failures and no class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DriverTaskAndMoneyFragmentArgs {
            val __DriverTaskData : DriverTaskData?
            if (savedStateHandle.contains("DriverTaskData")) {
                if (Parcelable::class.java.isAssignableFrom(DriverTaskData::class.java) ||
                        Serializable::class.java.isAssignableFrom(DriverTaskData::class.java)) {
                    __DriverTaskData = savedStateHandle.get<DriverTaskData?>("DriverTaskData")
                    if (__DriverTaskData == null) {
                        throw IllegalArgumentException("Argument \"DriverTaskData\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(DriverTaskData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"DriverTaskData\" is missing and does not have an android:defaultValue")
            }
            return DriverTaskAndMoneyFragmentArgs(__DriverTaskData)
        }
    }
}
