/*
 * DiffUtil callback for CourierBoxDetailsItem rows. fullAddress decides row identity, and full
 * equality decides whether a kept row is rebound.
 */
package ru.wb.go.ui.courierloading

import androidx.recyclerview.widget.DiffUtil

class LoadingBoxDetailsCallback : DiffUtil.ItemCallback<CourierBoxDetailsItem>() {
    override fun areItemsTheSame(oldItem: CourierBoxDetailsItem, newItem: CourierBoxDetailsItem): Boolean {
        return oldItem.fullAddress == newItem.fullAddress
    }

    override fun areContentsTheSame(oldItem: CourierBoxDetailsItem, newItem: CourierBoxDetailsItem): Boolean {
        return oldItem == newItem
    }
}
