/*
 * Supplies the navigation action from the seals screen to the start-delivery screen as
 * argument-free NavDirections, reachable only through the companion because the constructor is
 * private.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.wb.go.R

class SuperMsSealsFragmentDirections private constructor() {
    companion object {
        fun actionSuperMsSealsFragmentToCourierStartDeliveryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_superMsSealsFragment_to_courierStartDeliveryFragment)
    }
}
