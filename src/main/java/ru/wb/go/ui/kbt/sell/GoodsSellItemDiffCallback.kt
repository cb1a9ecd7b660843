/*
 * Compares KbtBox rows for ListAdapter. A box is the same row only if both boxId and rejectReason
 * match, so a changed rejectReason counts as a removed row plus an inserted one.
 */
package ru.wb.go.ui.kbt.sell

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtBox

class GoodsSellItemDiffCallback : DiffUtil.ItemCallback<KbtBox>() {
    override fun areItemsTheSame(
        oldItem: KbtBox,
        newItem: KbtBox
    ): Boolean {
        return oldItem.boxId == newItem.boxId && oldItem.rejectReason == newItem.rejectReason
    }

    override fun areContentsTheSame(
        oldItem: KbtBox,
        newItem: KbtBox
    ): Boolean {
        return oldItem == newItem && oldItem.rejectReason == newItem.rejectReason
    }
}
