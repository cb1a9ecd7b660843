/*
 * Navigation actions from the super box loader screen. Each one wraps a nav-graph action id in an
 * ActionOnlyNavDirections that carries no arguments. The private constructor leaves only these
 * companion factories usable.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class SuperBoxLoaderDirections private constructor() {
    companion object {
        fun actionSuperBoxLoaderToCourierStartDeliveryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_superBoxLoader_to_courierStartDeliveryFragment)

        fun actionSuperBoxLoaderToSuperMsSealsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_superBoxLoader_to_superMsSealsFragment)
    }
}
