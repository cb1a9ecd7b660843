/*
 * DiffUtil callback for string rows. The text is both identity and content, so changed text counts
 * as a new row.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import androidx.recyclerview.widget.DiffUtil

class ItemOfficeDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
