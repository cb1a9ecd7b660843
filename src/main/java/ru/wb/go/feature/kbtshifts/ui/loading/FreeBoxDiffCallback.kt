/*
 * Diffs free loading boxes: boxID decides identity, and full equality decides whether a box with
 * the same ID must be redrawn.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.feature.kbtshifts.domain.model.FreeLoadingBox

class FreeBoxDiffCallback : DiffUtil.ItemCallback<FreeLoadingBox>() {
    override fun areItemsTheSame(oldItem: FreeLoadingBox, newItem: FreeLoadingBox): Boolean {
        return oldItem.boxID == newItem.boxID
    }

    override fun areContentsTheSame(oldItem: FreeLoadingBox, newItem: FreeLoadingBox): Boolean {
        return oldItem == newItem
    }
}
