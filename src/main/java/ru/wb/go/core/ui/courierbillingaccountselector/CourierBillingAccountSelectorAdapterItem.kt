package ru.wb.go.core.ui.courierbillingaccountselector

/**
 * Rows of the account dropdown: the saved accounts, then the row that adds a new one.
 */
sealed class CourierBillingAccountSelectorAdapterItem {
    abstract val text: String

    data class Edit(val id: Int, override val text: String) : CourierBillingAccountSelectorAdapterItem()

    data class Add(override val text: String) : CourierBillingAccountSelectorAdapterItem()
}
