/*
 * Supplies navigation from the order-received fragment: its one companion factory returns an
 * argument-less ActionOnlyNavDirections for the action leading to the take-goods fragment.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.wb.go.feature.hyperlocaldelivery.R

class HyperLocalDeliveryOrderReceivedFragmentDirections private constructor() {
  companion object {
    fun actionHyperLocalOrderReceivedFragmentToHyperLocalDeliveryTakeGoodsFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_hyperLocalOrderReceivedFragment_to_hyperLocalDeliveryTakeGoodsFragment)
  }
}
