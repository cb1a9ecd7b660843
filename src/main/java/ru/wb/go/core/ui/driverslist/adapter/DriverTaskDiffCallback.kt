/*
 * Diffs DriverTaskPresentation rows for a RecyclerView adapter: two items are the same task when
 * their id matches, and a matching task is rebound only when equals finds them different.
 */
package ru.wb.go.core.ui.driverslist.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.core.domain.driverslist.model.DriverTaskPresentation

class DriverTaskDiffCallback : DiffUtil.ItemCallback<DriverTaskPresentation>() {

    override fun areItemsTheSame(oldItem: DriverTaskPresentation, newItem: DriverTaskPresentation) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DriverTaskPresentation, newItem: DriverTaskPresentation) =
        oldItem == newItem
}
