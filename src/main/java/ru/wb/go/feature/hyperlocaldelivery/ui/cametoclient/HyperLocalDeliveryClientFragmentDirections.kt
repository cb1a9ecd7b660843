/*
 * Navigation directions for the client fragment. It holds one argument-free action to the client
 * status fragment, reached through the companion because the class cannot be constructed.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.wb.go.feature.hyperlocaldelivery.R

class HyperLocalDeliveryClientFragmentDirections private constructor() {
  companion object {
    fun actionHyperLocalDeliveryClientFragmentToHyperLocalDeliveryClientStatusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_hyperLocalDeliveryClientFragment_to_hyperLocalDeliveryClientStatusFragment)
  }
}
