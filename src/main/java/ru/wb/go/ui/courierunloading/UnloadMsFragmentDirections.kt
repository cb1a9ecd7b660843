/*
 * Builds the NavDirections for the two navigation actions that leave the unloading scan screen.
 * The private constructor blocks instances, so callers go through the companion factories. Those
 * factories return private data classes, and each class rebuilds its arguments bundle every time
 * it is read.
 */
package ru.wb.go.ui.courierunloading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.R
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryParameters

class UnloadMsFragmentDirections private constructor() {
    private data class ActionCourierUnloadingScanFragmentToCourierCompleteDeliveryFragment(
        val courierCompleteDeliveryKey: CourierCompleteDeliveryParameters
    ) : NavDirections {
        override val actionId: Int = R.id.action_courierUnloadingScanFragment_to_courierCompleteDeliveryFragment

        /**
         * This is a getter, so a fresh Bundle is built on every access rather than cached.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The class check tries Parcelable before Serializable. If the parameters type is
            // neither, reading arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
                result.putParcelable("courier_complete_delivery_key", this.courierCompleteDeliveryKey as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
                result.putSerializable("courier_complete_delivery_key", this.courierCompleteDeliveryKey as Serializable)
            } else {
                throw UnsupportedOperationException(CourierCompleteDeliveryParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
    }

    private data class ActionCourierUnloadingScanFragmentToCourierIntransitFragment(
        val isReturn: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_courierUnloadingScanFragment_to_courierIntransitFragment

        /**
         * This always puts is_return, so the destination gets false when the default is used.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("is_return", this.isReturn)
            return result
        }
    }

    companion object {
        fun actionCourierUnloadingScanFragmentToCourierCompleteDeliveryFragment(courierCompleteDeliveryKey: CourierCompleteDeliveryParameters): NavDirections =
            ActionCourierUnloadingScanFragmentToCourierCompleteDeliveryFragment(courierCompleteDeliveryKey)

        /**
         * isReturn defaults to false, matching the data class default, so callers can leave it out
         * for a plain in-transit navigation.
         */
        fun actionCourierUnloadingScanFragmentToCourierIntransitFragment(isReturn: Boolean = false): NavDirections =
            ActionCourierUnloadingScanFragmentToCourierIntransitFragment(isReturn)
    }
}
