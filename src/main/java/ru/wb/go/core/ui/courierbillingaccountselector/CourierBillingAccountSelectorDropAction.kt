/*
 * A sealed set of two actions, selecting an entry by id or replacing the whole item list, so an
 * exhaustive when needs no else branch.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

internal sealed class CourierBillingAccountSelectorDropAction {
    data class SetSelected(val id: Int) : CourierBillingAccountSelectorDropAction()
    data class SetItems(val items: List<CourierBillingAccountSelectorAdapterItem>) : CourierBillingAccountSelectorDropAction()
}
