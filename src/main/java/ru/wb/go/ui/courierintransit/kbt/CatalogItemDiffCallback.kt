/*
 * Diffs a list of plain strings: equal strings are the same row with the same content, so a
 * changed string shows up as one row removed and another inserted.
 */
package ru.wb.go.ui.courierintransit.kbt

import androidx.recyclerview.widget.DiffUtil

class CatalogItemDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
