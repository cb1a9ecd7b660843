/*
 * Diffs shift list items keyed by date, so two shifts on one date count as one item; their
 * contents are compared by full equality.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.feature.hyperlocaldelivery.domain.model.ShiftModel

class ShiftModelDiffCallback : DiffUtil.ItemCallback<ShiftModel>() {
    override fun areItemsTheSame(oldItem: ShiftModel, newItem: ShiftModel): Boolean =
        oldItem.date == newItem.date

    override fun areContentsTheSame(oldItem: ShiftModel, newItem: ShiftModel): Boolean =
        oldItem == newItem
}
