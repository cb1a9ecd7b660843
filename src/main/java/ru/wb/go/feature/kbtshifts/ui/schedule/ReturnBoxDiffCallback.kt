/*
 * Diffs week days keyed by formattedDate. Contents are compared after the new day's onClick is
 * replaced by the old one, so a fresh click lambda alone does not count as a change.
 */
package ru.wb.go.feature.kbtshifts.ui.schedule

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.feature.kbtshifts.ui.model.WeekDay

/**
 * The payload tells ScheduleListAdapter what changed: true for the selection, false for the status.
 */
class ReturnBoxDiffCallback : DiffUtil.ItemCallback<WeekDay>() {
    override fun areItemsTheSame(oldItem: WeekDay, newItem: WeekDay): Boolean {
        return oldItem.formattedDate == newItem.formattedDate
    }

    override fun areContentsTheSame(oldItem: WeekDay, newItem: WeekDay): Boolean {
        return oldItem == newItem.copy(onClick = oldItem.onClick)
    }

    override fun getChangePayload(oldItem: WeekDay, newItem: WeekDay): Any? = when {
        // Selection is checked first, so a day whose selection and status both changed gets true.
        oldItem.isSelected != newItem.isSelected -> true
        oldItem.status != newItem.status -> false
        else -> null
    }
}
