/*
 * Diffs order list items: the same id means the same item, which is redrawn only when loadedAt or
 * sticker differs, and other fields are ignored.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.feature.hyperlocaldelivery.domain.model.OrderItemModel

class OrderItemModelDiffCallback : DiffUtil.ItemCallback<OrderItemModel>() {
    override fun areItemsTheSame(oldItem: OrderItemModel, newItem: OrderItemModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: OrderItemModel, newItem: OrderItemModel): Boolean =
        oldItem.loadedAt == newItem.loadedAt && oldItem.sticker == newItem.sticker
}
