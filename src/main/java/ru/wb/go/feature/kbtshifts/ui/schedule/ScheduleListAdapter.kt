/*
 * Renders one RecyclerView row per WeekDay, showing its day number, weekday label, a status color
 * tint and a selection tint. ListAdapter diffs submitted lists with the supplied callback. The
 * payload overload applies a true payload as a selection tint update and a false payload as a
 * status tint update. Each row's click handler comes from its WeekDay, so the adapter keeps no
 * state beyond the current list.
 */
package ru.wb.go.feature.kbtshifts.ui.schedule

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.DayItemBinding

import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.feature.kbtshifts.ui.model.DayStatus
import ru.wb.go.feature.kbtshifts.ui.model.WeekDay

class ScheduleListAdapter :
    ListAdapter<WeekDay, RecyclerView.ViewHolder>(ReturnBoxDiffCallback()) {
  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = DayItemBinding.inflate(inflater, parent, false)
    return ScheduleListItemViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // This cast cannot fail because onCreateViewHolder only ever creates
    // ScheduleListItemViewHolder, whatever the viewType.
    val itemHolder = holder as ScheduleListItemViewHolder
    getItem(position).apply {
      itemHolder.bind(this)
    }
  }

  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int,
      payloads: MutableList<Any>
  ) {
    super.onBindViewHolder(holder, position, payloads)
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
    } else {
      // Payload true: selection changed; payload false: status changed
      if (payloads[0] == true) {
        (holder as ScheduleListItemViewHolder).bindIsSelected(getItem(position).isSelected)
      }
      // Only the first payload is read, so a payload that is neither true nor false triggers
      // neither partial update.
      if (payloads[0] == false) {
        (holder as ScheduleListItemViewHolder).statusChanged(getItem(position).status)
      }
    }
  }

  inner class ScheduleListItemViewHolder(val binding: DayItemBinding) :
      RecyclerView.ViewHolder(binding.root) {
    /**
     * Both tint colors are resolved once per holder from its view's context and reused on every
     * bind.
     */
    private val selectedColor =
        ContextCompat.getColor(binding.root.context, R.color.backgroundPurple)
    private val unselectedColor =
        ContextCompat.getColor(binding.root.context, R.color.transparent)

    fun bind(item: WeekDay) {
      binding.monthDay.text = item.date.toString()
      binding.weekDay.text = item.weekDay
      ContextCompat.getColor(binding.root.context, item.status.color).let {
        binding.scheduleStatus.backgroundTintList = ColorStateList.valueOf(it)
      }
      // Unselected days get an explicit transparent tint, so a recycled view never keeps a
      // previous item's highlight.
      binding.monthDay.backgroundTintList =
          if (item.isSelected) ColorStateList.valueOf(selectedColor)
          else ColorStateList.valueOf(unselectedColor)
      // Setting the listener on every bind ties a recycled row to the handler of the item it now
      // shows.
      binding.root.setDelayClickListener(item.onClick)
    }

    fun bindIsSelected(isSelected: Boolean) {
      binding.monthDay.backgroundTintList =
          if (isSelected) ColorStateList.valueOf(selectedColor)
          else ColorStateList.valueOf(unselectedColor)
    }

    fun statusChanged(status: DayStatus) {
      ContextCompat.getColor(binding.root.context, status.color).let {
        binding.scheduleStatus.backgroundTintList = ColorStateList.valueOf(it)
      }
    }
  }
}
