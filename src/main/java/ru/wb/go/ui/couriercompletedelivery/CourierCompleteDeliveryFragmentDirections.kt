/*
 * Offers the single navigation from the completed-delivery screen to the loader screen, as an
 * argument-free action. The private constructor leaves only the companion factory usable.
 */
package ru.wb.go.ui.couriercompletedelivery

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class CourierCompleteDeliveryFragmentDirections private constructor() {
    companion object {
        fun actionCourierCompleteDeliveryFragmentToCourierLoaderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_courierCompleteDeliveryFragment_to_courierLoaderFragment)
    }
}
