/*
 * Guides DiffUtil when it compares old and new office lists.
 */
package ru.wb.go.ui.courierintransit

import androidx.recyclerview.widget.DiffUtil

class OfficeItemDiffCallback : DiffUtil.ItemCallback<OfficeItem>() {
    override fun areItemsTheSame(oldItem: OfficeItem, newItem: OfficeItem): Boolean {
        return oldItem.officeID == newItem.officeID
    }

    override fun areContentsTheSame(oldItem: OfficeItem, newItem: OfficeItem): Boolean {
        // Data-class equality compares every field, so any changed field triggers a rebind.
        return oldItem == newItem
    }
}
