/*
 * Click callbacks from account list rows: edit by row index, or add.
 */
package ru.wb.go.core.ui.courierbillingaccountselector

interface OnCourierBillingAccountSelectorCallback {
    fun onEditClick(idView: Int)
    fun onAddClick()
}
