/*
 * Builds the navigation directions for leaving the courier start-delivery screen, each pairing a
 * navigation action id with its argument bundle. The companion object offers three factory
 * functions returning NavDirections. Two carry no arguments, while the in-transit route wraps a
 * Boolean in a private data class that builds a new Bundle on each read.
 */
package ru.wb.go.ui.courierstartdelivery

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class CourierStartDeliveryFragmentDirections private constructor() {
  private data class ActionCourierStartDeliveryFragmentToCourierIntransitFragment(
    public val isReturn: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        ru.wb.go.R.id.action_courierStartDeliveryFragment_to_courierIntransitFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads this value back under the "is_return" key, so the key must match
        // its argument name. isReturn is false when the caller omits it.
        result.putBoolean("is_return", this.isReturn)
        return result
      }
  }

  public companion object {
    public fun actionCourierStartDeliveryFragmentToKbtDeliveryGraph(): NavDirections =
        ActionOnlyNavDirections(ru.wb.go.R.id.action_courierStartDeliveryFragment_to_kbt_delivery_graph)

    public fun actionCourierStartDeliveryFragmentToPostLoadingQr(): NavDirections =
        ActionOnlyNavDirections(ru.wb.go.R.id.action_courierStartDeliveryFragment_to_postLoadingQr)

    public fun actionCourierStartDeliveryFragmentToCourierIntransitFragment(isReturn: Boolean =
        false): NavDirections = ActionCourierStartDeliveryFragmentToCourierIntransitFragment(isReturn)
  }
}
