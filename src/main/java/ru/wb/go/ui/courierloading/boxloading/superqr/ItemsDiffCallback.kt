/*
 * Lets ListAdapter diff office lists. Rows are matched by officeID, and a matched row is rebound
 * only when any data-class field differs.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import androidx.recyclerview.widget.DiffUtil

class ItemsDiffCallback : DiffUtil.ItemCallback<OfficeItem>() {
    override fun areItemsTheSame(oldItem: OfficeItem, newItem: OfficeItem): Boolean {
        return oldItem.officeID == newItem.officeID
    }

    override fun areContentsTheSame(oldItem: OfficeItem, newItem: OfficeItem): Boolean {
        return oldItem == newItem
    }
}
