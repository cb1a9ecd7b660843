/*
 * Lets DiffUtil match UnloadOfficeItem rows by boxID, so a changed box keeps its row and is
 * rebound only when equals finds a difference.
 */
package ru.wb.go.ui.unload_office.adapter

import androidx.recyclerview.widget.DiffUtil

class UnloadBoxDiffCallback : DiffUtil.ItemCallback<UnloadOfficeItem>() {
    override fun areItemsTheSame(oldItem: UnloadOfficeItem, newItem: UnloadOfficeItem): Boolean {
        return oldItem.boxID == newItem.boxID
    }

    override fun areContentsTheSame(oldItem: UnloadOfficeItem, newItem: UnloadOfficeItem): Boolean {
        return oldItem == newItem
    }
}
