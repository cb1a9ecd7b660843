/*
 * Lets DiffUtil match ListBoxItem rows by boxID, and redraw a row only when equals reports a
 * change.
 */
package ru.wb.go.ui.unload_office.adapter

import androidx.recyclerview.widget.DiffUtil

class ListBoxDiffCallback : DiffUtil.ItemCallback<ListBoxItem>() {
    override fun areItemsTheSame(oldItem: ListBoxItem, newItem: ListBoxItem): Boolean {
        return oldItem.boxID == newItem.boxID
    }

    override fun areContentsTheSame(oldItem: ListBoxItem, newItem: ListBoxItem): Boolean {
        return oldItem == newItem
    }
}
