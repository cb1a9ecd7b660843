/*
 * DiffUtil callback for the refund box list: rows match by boxID, and a matched row is rebound
 * only when the whole LocalBoxEntity differs by equals.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity

class RefundBoxDiffCallback : DiffUtil.ItemCallback<LocalBoxEntity>() {
    override fun areItemsTheSame(oldItem: LocalBoxEntity, newItem: LocalBoxEntity): Boolean {
        return oldItem.boxID == newItem.boxID
    }

    override fun areContentsTheSame(oldItem: LocalBoxEntity, newItem: LocalBoxEntity): Boolean {
        return oldItem == newItem
    }
}
