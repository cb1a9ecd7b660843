/*
 * Builds the navigation action from the courier return check box screen to the complete delivery
 * screen, carrying one CourierCompleteDeliveryParameters value. Callers use the companion factory,
 * which wraps the value in a private NavDirections whose arguments getter packs it into a new
 * Bundle on every read.
 */
package ru.wb.go.ui.courierreturncheckbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.wb.go.R
import ru.wb.go.ui.couriercompletedelivery.CourierCompleteDeliveryParameters

/**
 * The private constructor blocks instances, so the companion factory is the only entry point.
 */
class CourierReturnCheckBoxFragmentDirections private constructor() {
  private data class ActionCourierReturnCheckBoxToCourierCompleteDeliveryFragment(
    public val courierCompleteDeliveryKey: CourierCompleteDeliveryParameters
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_courierReturnCheckBox_to_courierCompleteDeliveryFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
          result.putParcelable("courier_complete_delivery_key", this.courierCompleteDeliveryKey as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CourierCompleteDeliveryParameters::class.java)) {
          result.putSerializable("courier_complete_delivery_key", this.courierCompleteDeliveryKey as
              Serializable)
        } else {
          // This is thrown when arguments is read, not when the action is created.
          throw UnsupportedOperationException(CourierCompleteDeliveryParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionCourierReturnCheckBoxToCourierCompleteDeliveryFragment(courierCompleteDeliveryKey: CourierCompleteDeliveryParameters): NavDirections = ActionCourierReturnCheckBoxToCourierCompleteDeliveryFragment(courierCompleteDeliveryKey)
  }
}
