/*
 * DiffUtil callback for BoxOrderModel rows. route is the row key, so two orders with one route
 * count as the same row, and equality decides rebinding.
 */
package ru.wb.go.ui.courierwarehouses.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.ui.courierwarehouses.box.state.BoxOrderModel

class BoxOrdersDiffCallback : DiffUtil.ItemCallback<BoxOrderModel>() {
    override fun areItemsTheSame(oldItem: BoxOrderModel, newItem: BoxOrderModel): Boolean {
        return oldItem.route == newItem.route
    }

    override fun areContentsTheSame(oldItem: BoxOrderModel, newItem: BoxOrderModel): Boolean {
        return oldItem == newItem
    }
}
