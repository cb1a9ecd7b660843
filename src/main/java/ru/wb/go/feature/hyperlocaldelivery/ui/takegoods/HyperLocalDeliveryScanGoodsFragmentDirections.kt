/*
 * Navigation helper with a private constructor; its companion builds argument-free NavDirections
 * for the action from the scan-goods screen to the client screen.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.feature.hyperlocaldelivery.R

public class HyperLocalDeliveryScanGoodsFragmentDirections private constructor() {
  public companion object {
    public fun actionHyperLocalDeliveryScanGoodsFragmentToHyperLocalDeliveryClientFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hyperLocalDeliveryScanGoodsFragment_to_hyperLocalDeliveryClientFragment)
  }
}
