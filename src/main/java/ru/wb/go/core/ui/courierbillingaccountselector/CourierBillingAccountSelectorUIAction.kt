/*
 * Input events sent to the view model; each carries the field's whole current text, and focus
 * events say whether focus was gained or lost.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

sealed class CourierBillingAccountSelectorUIAction {

    data class FocusChange(
        val text: String,
        val type: CourierBillingAccountSelectorQueryType,
        val hasFocus: Boolean
    ) : CourierBillingAccountSelectorUIAction()

    data class TextChange(
        val text: String,
        val type: CourierBillingAccountSelectorQueryType,
    ) : CourierBillingAccountSelectorUIAction()
}
