/*
 * Carries one required DriverData value as the navigation argument of the driver confirmation
 * screen, and moves it into and out of a Bundle or a SavedStateHandle under the fixed key
 * "DriverData". The writers toBundle and toSavedStateHandle and the companion readers fromBundle
 * and fromSavedStateHandle must all use that same key. The readers throw IllegalArgumentException
 * when the key is absent or holds null, because the argument has no default value.
 */
package ru.wb.go.core.ui.driverslist

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class DriverConfirmationFragmentArgs(
    val DriverData: DriverData
) : NavArgs {
    /**
     * DriverData implements Parcelable, so the first branch runs and the value is stored with
     * putParcelable. The checks look at the declared class, not the runtime object, so every
     * instance takes the same path.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DriverData::class.java)) {
            result.putParcelable("DriverData", this.DriverData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DriverData::class.java)) {
            result.putSerializable("DriverData", this.DriverData as Serializable)
        } else {
            throw UnsupportedOperationException(DriverData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but fills a fresh SavedStateHandle, so fromSavedStateHandle on the result
     * finds the value under the same key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DriverData::class.java)) {
            result.set("DriverData", this.DriverData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DriverData::class.java)) {
            result.set("DriverData", this.DriverData as Serializable)
        } else {
            throw UnsupportedOperationException(DriverData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DriverConfirmationFragmentArgs {
            // The class loader is set before any read so the Bundle can rebuild DriverData and the
            // CaptchaResponse nested in it when unparcelling. The default loader may not find app
            // classes.
            bundle.classLoader = DriverConfirmationFragmentArgs::class.java.classLoader
            val driverData : DriverData?
            if (bundle.containsKey("DriverData")) {
                if (Parcelable::class.java.isAssignableFrom(DriverData::class.java) ||
                    Serializable::class.java.isAssignableFrom(DriverData::class.java)) {
                    // The cast targets the nullable type, so a stored null reaches the check below
                    // instead of failing in the cast.
                    driverData = bundle.get("DriverData") as DriverData?
                    if (driverData == null) {
                        throw IllegalArgumentException("Argument \"DriverData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DriverData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"DriverData\" is missing and does not have an android:defaultValue")
            }
            return DriverConfirmationFragmentArgs(driverData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DriverConfirmationFragmentArgs {
            val driverData : DriverData?
            if (savedStateHandle.contains("DriverData")) {
                if (Parcelable::class.java.isAssignableFrom(DriverData::class.java) ||
                    Serializable::class.java.isAssignableFrom(DriverData::class.java)) {
                    driverData = savedStateHandle.get<DriverData?>("DriverData")
                    if (driverData == null) {
                        throw IllegalArgumentException("Argument \"DriverData\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(DriverData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"DriverData\" is missing and does not have an android:defaultValue")
            }
            return DriverConfirmationFragmentArgs(driverData)
        }
    }
}
