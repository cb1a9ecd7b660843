/*
 * Provides the only navigation action away from the take-goods screen: a move to the scan-goods
 * screen with no arguments, built from a navigation-graph action id.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.feature.hyperlocaldelivery.R

public class HyperLocalDeliveryTakeGoodsFragmentDirections private constructor() {
  public companion object {
    public fun actionHyperLocalDeliveryTakeGoodsFragmentToHyperLocalDeliveryScanGoodsFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_hyperLocalDeliveryTakeGoodsFragment_to_hyperLocalDeliveryScanGoodsFragment)
  }
}
