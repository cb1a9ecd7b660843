/*
 * One row for ListBoxAdapter: box ID, return flag, selection and optional details.
 */
package ru.wb.go.ui.unload_office.adapter

data class ListBoxItem(
    val boxID: String,
    val isRet: Boolean,
    val selected: Boolean,
    val boxDeliveryInfo: String? = null,
    val hiddenBoxID: String? = null
)
