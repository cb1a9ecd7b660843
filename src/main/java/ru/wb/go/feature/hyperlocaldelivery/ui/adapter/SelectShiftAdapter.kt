/*
 * Recycler adapter for a list of shifts. ListAdapter diffs each submitted list with
 * ShiftModelDiffCallback, binds each ShiftModel's date, shift time and break time into a schedule
 * card, and reports a tapped card's model through the clickShift callback.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.feature.hyperlocaldelivery.databinding.ScheduleItemBinding
import ru.wb.go.feature.hyperlocaldelivery.domain.model.ShiftModel

class SelectShiftAdapter(private val clickShift:(ShiftModel) -> Unit)
    : ListAdapter<ShiftModel, BaseViewHolder<ShiftModel>>(ShiftModelDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ShiftModel> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ScheduleItemBinding.inflate(inflater, parent, false)
        return ShiftModelItemViewHolder(binding)
    }

    /**
     * The cast always succeeds because onCreateViewHolder only ever creates
     * ShiftModelItemViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<ShiftModel>, position: Int) {
        val item = getItem(position)
        (holder as ShiftModelItemViewHolder).bind(item)
    }

    /**
     * Returning the position makes every row its own view type. Holders are therefore never reused
     * between different positions, and each position gets a freshly created holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    inner class ShiftModelItemViewHolder(val binding: ScheduleItemBinding) :
        BaseViewHolder<ShiftModel>(binding.root) {


        override fun bind(model: ShiftModel) {
            binding.apply {
                scheduleItemDate.text = model.date
                scheduleItemShiftTime.text = model.shiftTime
                scheduleItemBreakTime.text = model.breakTime

                // The listener is set again on each bind, so a recycled card reports the model it
                // currently shows rather than an earlier one.
                scheduleCard.setOnClickListener {
                    clickShift(model)
                }
            }
        }
    }
}
