/*
 * Builds the navigation action from the return-unload screen to the complete-delivery screen. The
 * companion factory wraps the parameters in a private NavDirections object. The navigation
 * controller then reads that object's action ID and argument bundle when it navigates.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.R
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryParameters

class ReturnUnloadFragmentDirections private constructor() {
  private data class ActionReturnUnloadFragmentToCourierCompleteDeliveryFragment(
    public val courierCompleteDeliveryKey: CourierCompleteDeliveryParameters,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_returnUnloadFragment_to_courierCompleteDeliveryFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is on the declared class and tests Parcelable first, so a class that
        // implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
          result.putParcelable("courier_complete_delivery_key", this.courierCompleteDeliveryKey as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
          result.putSerializable("courier_complete_delivery_key", this.courierCompleteDeliveryKey as
              Serializable)
        } else {
          // Reached only when the parameters type is neither Parcelable nor Serializable; the
          // failure surfaces when the arguments are read, not when the action is constructed.
          throw UnsupportedOperationException(CourierCompleteDeliveryParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionReturnUnloadFragmentToCourierCompleteDeliveryFragment(courierCompleteDeliveryKey: CourierCompleteDeliveryParameters): NavDirections =
        ActionReturnUnloadFragmentToCourierCompleteDeliveryFragment(courierCompleteDeliveryKey)
  }
}
