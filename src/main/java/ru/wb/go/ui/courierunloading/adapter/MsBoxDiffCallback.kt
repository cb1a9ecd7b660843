/*
 * DiffUtil callback for MsBoxEntity rows on unloading, keyed by boxID, with whole-entity equality
 * deciding whether a row is rebound.
 */
package ru.wb.go.ui.courierunloading.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.core.domain.db.courier.MsBoxEntity

class MsBoxDiffCallback : DiffUtil.ItemCallback<MsBoxEntity>() {
    override fun areItemsTheSame(oldItem: MsBoxEntity, newItem: MsBoxEntity): Boolean {
        return oldItem.boxID == newItem.boxID
    }

    override fun areContentsTheSame(oldItem: MsBoxEntity, newItem: MsBoxEntity): Boolean {
        return oldItem == newItem
    }
}
