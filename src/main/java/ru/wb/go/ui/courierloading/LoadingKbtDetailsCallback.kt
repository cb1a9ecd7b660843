/*
 * Tells the list differ which large-item rows match and whether a matched row must be redrawn.
 */
package ru.wb.go.ui.courierloading

import androidx.recyclerview.widget.DiffUtil

class LoadingKbtDetailsCallback : DiffUtil.ItemCallback<CourierKbtDetailsItem>() {

    override fun areItemsTheSame(oldItem: CourierKbtDetailsItem, newItem: CourierKbtDetailsItem): Boolean {
        // Rows are matched by boxId alone, so a changed address still updates the same row.
        return oldItem.boxId == newItem.boxId
    }

    override fun areContentsTheSame(oldItem: CourierKbtDetailsItem, newItem: CourierKbtDetailsItem): Boolean {
        return oldItem == newItem
    }

}
