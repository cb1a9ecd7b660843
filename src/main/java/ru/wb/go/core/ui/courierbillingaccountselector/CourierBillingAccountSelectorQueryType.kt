/*
 * Tags which input field a form event belongs to; the view model ignores it.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

enum class CourierBillingAccountSelectorQueryType {
    SURNAME,
}
