/*
 * Lets a RecyclerView list of DriverEntity work out its updates: rows with the same wbID count as
 * one driver, and that row is redrawn only when equals reports the old and new entities differ.
 */
package ru.wb.go.core.ui.driverslist.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.core.domain.driverslist.model.DriverEntity

class DriverEntityDiffCallback : DiffUtil.ItemCallback<DriverEntity>() {

    override fun areItemsTheSame(oldItem: DriverEntity, newItem: DriverEntity) =
        oldItem.wbID == newItem.wbID

    override fun areContentsTheSame(oldItem: DriverEntity, newItem: DriverEntity) =
        oldItem == newItem
}
