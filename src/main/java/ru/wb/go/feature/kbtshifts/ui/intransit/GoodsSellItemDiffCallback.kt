/*
 * Tells DiffUtil when two KbtBox rows are the same and unchanged.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.recyclerview.widget.DiffUtil

import ru.wb.go.core.domain.courierintransit.kbt.model.KbtBox

class GoodsSellItemDiffCallback : DiffUtil.ItemCallback<KbtBox>() {
    /**
     * A changed reject reason makes the row count as a different item, so it is replaced rather
     * than updated in place.
     */
    override fun areItemsTheSame(oldItem: KbtBox, newItem: KbtBox) =
        (oldItem.boxId == newItem.boxId) && (oldItem.rejectReason == newItem.rejectReason)

    override fun areContentsTheSame(oldItem: KbtBox, newItem: KbtBox) =
        (oldItem == newItem) && (oldItem.rejectReason == newItem.rejectReason)
}
