/*
 * Provides the navigation action from the hyper-local delivery home screen to the order-received
 * screen, as NavDirections with no arguments.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.feature.hyperlocaldelivery.R

class HyperLocalDeliveryHomeFragmentDirections private constructor() {

    companion object {

        fun actionHyperLocalDeliveryHomeFragmentToHyperLocalOrderReceivedFragment(): NavDirections {
            // ActionOnlyNavDirections holds only the action id, so the destination gets an empty
            // argument bundle.
            return ActionOnlyNavDirections(R.id.action_hyperLocalDeliveryHomeFragment_to_hyperLocalOrderReceivedFragment)
        }
    }

}
