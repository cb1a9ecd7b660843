/*
 * Shows boxes for selling, one row per box, with each row's background, buttons and icon tint
 * chosen by the box's sell status string. Rows come from a ListAdapter whose diffing is done by a
 * callback, and every row is bound by the same inner holder. Each bind wires the row's sell and
 * return buttons to the view model's onSellClick, passing the box and the chosen status string.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter

import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsSellBoxItemBinding

import ru.wb.go.core.domain.courierintransit.kbt.model.KbtBox
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.utils.extensions.setDelayClickListener

/**
 * The view model is used only by the inner holder's click listeners.
 */
class KbtShiftsSellItemAdapter(
    val viewModel: KbtShiftsSellViewModel,
) : ListAdapter<KbtBox, BaseViewHolder<KbtBox>>(GoodsSellItemDiffCallback()) {

    /**
     * viewType is ignored, so every row inflates the same box layout, not attached to the parent
     * until RecyclerView adds it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<KbtBox> {
        val binding = KbtShiftsSellBoxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return KbtSellItemViewHolder(binding)
    }

    // Every position gets its own view type, so holders are not shared between items
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: BaseViewHolder<KbtBox>, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates KbtSellItemViewHolder.
        holder as KbtSellItemViewHolder
        holder.bind(getItem(position))
    }

    /**
     * Inner so the holder can reach the adapter's viewModel.
     */
    inner class KbtSellItemViewHolder(
        val binding: KbtShiftsSellBoxItemBinding,
    ) : BaseViewHolder<KbtBox>(binding.root) {
        override fun bind(model: KbtBox) {
            with(binding) {
                with(model) {
                    // A status outside these four matches no branch, so the views keep whatever
                    // state they had before this bind, including the box number text.
                    when (sellStatus) {
                        "no_scan" -> {
                            kbtSellBoxItemContainer.background = ContextCompat.getDrawable(viewContext, R.drawable.rounded_layout_danger)
                            boxNumber.text = boxId.toString()
                            radioGroupContainer.visibility = View.GONE
                            notScan.visibility = View.VISIBLE
                            boxNumber.setLeftDrawableColor(viewContext.color(R.color.basicRed))
                        }

                        "sold" -> {
                            kbtSellBoxItemContainer.background = ContextCompat.getDrawable(viewContext, R.drawable.rounded_layout_success)
                            radioGroupContainer.visibility = View.VISIBLE
                            notScan.visibility = View.GONE
                            sellBox.buttonTintList = viewContext.getColorStateList(R.color.basicGreen)
                            returnBox.buttonTintList = viewContext.getColorStateList(R.color.lightGrayDisabled)
                            boxNumber.text = boxId.toString()
                            sellBox.isChecked = true
                            returnBox.isChecked = false
                            returnBox.setTextColor(viewContext.color(R.color.labelPrimary))
                            boxNumber.setLeftDrawableColor(viewContext.color(R.color.lightGrayDisabled))
                        }

                        "reject" -> {
                            kbtSellBoxItemContainer.background = ContextCompat.getDrawable(viewContext, R.drawable.rounded_layout_warning)
                            radioGroupContainer.visibility = View.VISIBLE
                            notScan.visibility = View.GONE
                            sellBox.buttonTintList = viewContext.getColorStateList(R.color.lightGrayDisabled)
                            returnBox.buttonTintList = viewContext.getColorStateList(R.color.lightGrayDisabled)
                            boxNumber.text = boxId.toString()
                            sellBox.isChecked = false
                            returnBox.isChecked = true
                            returnBox.setTextColor(viewContext.color(R.color.labelPrimary))
                            boxNumber.setLeftDrawableColor(viewContext.color(R.color.lightGrayDisabled))
                        }

                        "" -> {
                            kbtSellBoxItemContainer.background = ContextCompat.getDrawable(viewContext, R.drawable.rounded_layout_default)
                            radioGroupContainer.visibility = View.VISIBLE
                            notScan.visibility = View.GONE
                            sellBox.buttonTintList = viewContext.getColorStateList(R.color.lightGrayDisabled)
                            returnBox.buttonTintList = viewContext.getColorStateList(R.color.lightGrayDisabled)
                            boxNumber.text = boxId.toString()
                            sellBox.isChecked = false
                            returnBox.isChecked = false
                            boxNumber.setLeftDrawableColor(viewContext.color(R.color.lightGrayDisabled))
                        }
                    }

                    // Listeners are set again on every bind and capture this model, so a rebound
                    // row reports the box it now shows.
                    returnBox.setDelayClickListener {
                        // These status strings are the same values the when above matches.
                        viewModel.onSellClick(model, "reject")
                    }
                    sellBox.setDelayClickListener {
                        viewModel.onSellClick(model, "sold")
                    }
                }
            }
        }
    }
}
