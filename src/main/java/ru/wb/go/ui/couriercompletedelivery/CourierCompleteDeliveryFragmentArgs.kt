/*
 * Carries the completed-delivery parameters between screens under the single key
 * "courier_complete_delivery_key", turning them into and out of a Bundle or a SavedStateHandle.
 * The writers try the Parcelable branch first and the Serializable branch second. The readers
 * accept either and cast the value back to CourierCompleteDeliveryParameters. Both readers throw
 * IllegalArgumentException when the key is missing or holds null, so the output of toBundle or
 * toSavedStateHandle round-trips through fromBundle or fromSavedStateHandle.
 */
package ru.wb.go.ui.couriercompletedelivery

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class CourierCompleteDeliveryFragmentArgs(
    val courierCompleteDeliveryKey: CourierCompleteDeliveryParameters
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not the instance.
        // CourierCompleteDeliveryParameters is @Parcelize and Parcelable, so this branch is the
        // one taken.
        if (Parcelable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
            result.putParcelable("courier_complete_delivery_key", this.courierCompleteDeliveryKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
            result.putSerializable("courier_complete_delivery_key", this.courierCompleteDeliveryKey as Serializable)
        } else {
            throw UnsupportedOperationException(CourierCompleteDeliveryParameters::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // It uses the same key and branch order as toBundle, so fromSavedStateHandle reads back
        // exactly what this stores.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
            result.set("courier_complete_delivery_key", this.courierCompleteDeliveryKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
            result.set("courier_complete_delivery_key", this.courierCompleteDeliveryKey as Serializable)
        } else {
            throw UnsupportedOperationException(CourierCompleteDeliveryParameters::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CourierCompleteDeliveryFragmentArgs {
            // The bundle gets this class's loader so that bundle.get can unparcel
            // CourierCompleteDeliveryParameters with a loader that sees the app's classes.
            bundle.classLoader = CourierCompleteDeliveryFragmentArgs::class.java.classLoader
            val __courierCompleteDeliveryKey : CourierCompleteDeliveryParameters?
            if (bundle.containsKey("courier_complete_delivery_key")) {
                if (Parcelable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java) ||
                    Serializable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
                    // Because bundle.get is deprecated, this method carries the DEPRECATION
                    // suppression. The cast to a nullable type lets a stored null reach the check
                    // below, while a value of another type fails here with a cast error.
                    __courierCompleteDeliveryKey = bundle.get("courier_complete_delivery_key") as CourierCompleteDeliveryParameters?
                    if (__courierCompleteDeliveryKey == null) {
                        throw IllegalArgumentException("Argument " +
                                "\"courier_complete_delivery_key\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CourierCompleteDeliveryParameters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"courier_complete_delivery_key\" is missing and does " +
                        "not have an android:defaultValue")
            }
            // Every path that left the variable null or unassigned has thrown, so the smart cast
            // makes it non-null here.
            return CourierCompleteDeliveryFragmentArgs(__courierCompleteDeliveryKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CourierCompleteDeliveryFragmentArgs {
            val __courierCompleteDeliveryKey : CourierCompleteDeliveryParameters?
            if (savedStateHandle.contains("courier_complete_delivery_key")) {
                if (Parcelable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java) ||
                    Serializable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
                    // The contains check above rules out an absent key, so a null from get here
                    // means the stored value itself was null.
                    __courierCompleteDeliveryKey =
                            savedStateHandle.get<CourierCompleteDeliveryParameters?>("courier_complete_delivery_key")
                    if (__courierCompleteDeliveryKey == null) {
                        throw IllegalArgumentException("Argument " +
                                "\"courier_complete_delivery_key\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(CourierCompleteDeliveryParameters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"courier_complete_delivery_key\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return CourierCompleteDeliveryFragmentArgs(__courierCompleteDeliveryKey)
        }
    }
}
