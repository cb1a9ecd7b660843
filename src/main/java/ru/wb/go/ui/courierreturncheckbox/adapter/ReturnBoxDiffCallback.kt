/*
 * DiffUtil callback for string rows, comparing them by text for both identity and content.
 */
package ru.wb.go.ui.courierreturncheckbox.adapter

import androidx.recyclerview.widget.DiffUtil

class ReturnBoxDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
