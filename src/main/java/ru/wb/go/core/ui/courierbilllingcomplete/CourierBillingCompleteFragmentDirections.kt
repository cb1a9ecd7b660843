/*
 * Supplies the single navigation action from the billing-completion screen to the balance screen;
 * it passes no arguments, only the action id.
 */
package ru.wb.go.core.ui.courierbilllingcomplete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.core.ui.R

class CourierBillingCompleteFragmentDirections private constructor() {
    companion object {
        fun actionCourierBillingCompleteFragmentToCourierBalanceFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_courierBillingCompleteFragment_to_courierBalanceFragment)
    }
}
