/*
 * Lists the navigation events of the courier billing screen; only the account-selector event
 * carries data: balance and a need-check flag.
 */
package ru.wb.go.core.ui.courierbilling

sealed class CourierBillingNavigationState {
    object NeedCheckInfo: CourierBillingNavigationState()
    object NavigateToReferral: CourierBillingNavigationState()
    data class NavigateToAccountSelector(
        val balance: Int,
        val wbNeedCheck: Boolean
    ): CourierBillingNavigationState()
}
