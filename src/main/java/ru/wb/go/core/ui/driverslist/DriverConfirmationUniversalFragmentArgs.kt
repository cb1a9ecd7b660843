/*
 * Holds one required AddingData value, exposed under the property name DriverData, as the
 * navigation argument of the universal driver confirmation screen. toBundle and toSavedStateHandle
 * store it under the key "DriverData", and the companion's fromBundle and fromSavedStateHandle
 * read it back from that key. Storage tries Parcelable first and Serializable second, based on the
 * declared AddingData class. If the type is neither, every method throws
 * UnsupportedOperationException.
 */
package ru.wb.go.core.ui.driverslist

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class DriverConfirmationUniversalFragmentArgs(
    val DriverData: AddingData
) : NavArgs {
    /**
     * The branch depends only on the class AddingData, so all instances take the same path. An
     * AddingData that is Serializable but not Parcelable goes through putSerializable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddingData::class.java)) {
            result.putParcelable("DriverData", this.DriverData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddingData::class.java)) {
            result.putSerializable("DriverData", this.DriverData as Serializable)
        } else {
            throw UnsupportedOperationException(AddingData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branch order as toBundle. Here the branch only decides which cast is applied
     * before set stores the value.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AddingData::class.java)) {
            result.set("DriverData", this.DriverData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddingData::class.java)) {
            result.set("DriverData", this.DriverData as Serializable)
        } else {
            throw UnsupportedOperationException(AddingData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DriverConfirmationUniversalFragmentArgs {
            // Assigning the class loader of this args class lets the Bundle find AddingData when
            // it unparcels the stored value.
            bundle.classLoader = DriverConfirmationUniversalFragmentArgs::class.java.classLoader
            val driverData : AddingData?
            if (bundle.containsKey("DriverData")) {
                if (Parcelable::class.java.isAssignableFrom(AddingData::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddingData::class.java)) {
                    // bundle.get returns the raw stored object, and the nullable cast keeps a
                    // stored null for the explicit check that follows.
                    driverData = bundle.get("DriverData") as AddingData?
                    if (driverData == null) {
                        throw IllegalArgumentException("Argument \"DriverData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AddingData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Reached only when the key is absent. A key that is present with a null value
                // fails earlier with a different message.
                throw IllegalArgumentException("Required argument \"DriverData\" is missing and does not have an android:defaultValue")
            }
            return DriverConfirmationUniversalFragmentArgs(driverData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DriverConfirmationUniversalFragmentArgs {
            val driverData : AddingData?
            if (savedStateHandle.contains("DriverData")) {
                if (Parcelable::class.java.isAssignableFrom(AddingData::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddingData::class.java)) {
                    // The typed get returns null for a key that was stored with null, and the
                    // check below rejects that.
                    driverData = savedStateHandle.get<AddingData?>("DriverData")
                    if (driverData == null) {
                        throw IllegalArgumentException("Argument \"DriverData\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(AddingData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"DriverData\" is missing and does not have an android:defaultValue")
            }
            return DriverConfirmationUniversalFragmentArgs(driverData)
        }
    }
}
