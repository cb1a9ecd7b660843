/*
 * Sealed set of navigation commands for the billing account data screen, so a when over it can be
 * exhaustive without an else branch.
 */
package ru.wb.go.ui.courierbillingaccountdata

sealed class CourierBillingAccountDataNavAction {

    data class NavigateToAccountSelector(
        val balance: Int,
        val wbNeedCheck: Boolean
    ) : CourierBillingAccountDataNavAction()

    data class NavigateToConfirmDialog(
        val account: String
    ) : CourierBillingAccountDataNavAction()

    /**
     * A singleton with no payload, so every back request is the same instance.
     */
    object NavigateToBack : CourierBillingAccountDataNavAction()
}
