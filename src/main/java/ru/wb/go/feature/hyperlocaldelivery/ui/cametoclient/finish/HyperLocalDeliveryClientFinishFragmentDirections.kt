/*
 * Gives a typed navigation action from the client finish screen to the home screen. The private
 * constructor leaves the companion factory as its only entry point.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient.finish

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.feature.hyperlocaldelivery.R

class HyperLocalDeliveryClientFinishFragmentDirections private constructor() {

    companion object {

        fun actionHyperLocalDeliveryClientFinishFragmentToHyperLocalDeliveryHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hyperLocalDeliveryClientFinishFragment_to_hyperLocalDeliveryHomeFragment)
    }
}
