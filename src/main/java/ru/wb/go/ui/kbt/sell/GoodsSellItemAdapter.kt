/*
 * Shows a list of KbtBox items as rows with a sell and a return radio button, and styles each row
 * from the box's sellStatus. ListAdapter holds the submitted list and diffs it with
 * GoodsSellItemDiffCallback; onBindViewHolder passes each item to the inner holder's bind. A tap
 * on either button goes to GoodsSellViewModel.onSellClick with the box and the status string
 * "sold" or "reject", the same strings that bind matches on.
 */
package ru.wb.go.ui.kbt.sell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtBox
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.GoodsSellBoxItemBinding

/**
 * viewModel is the only place row taps are sent; the adapter does not modify the items itself.
 */
class GoodsSellItemAdapter(
    val viewModel: GoodsSellViewModel
) : ListAdapter<KbtBox, BaseViewHolder<KbtBox>>(GoodsSellItemDiffCallback()) {

    inner class KbtSellItemViewHolder(
        val binding: GoodsSellBoxItemBinding
    ) : BaseViewHolder<KbtBox>(binding.root) {
        /**
         * Every branch rewrites the box number and its icon colour, so a reused row never shows
         * the previous box's values for those.
         */
        override fun bind(model: KbtBox) = with(binding) {
            // The branches are the only statuses handled; with any other value nothing in the row
            // is restyled and the views keep whatever the last bind set.
            when (model.sellStatus) {
                "" -> {
                    // An empty status means no choice yet: both buttons are unchecked and greyed,
                    // and the radio group is shown again in case a "no_scan" bind hid it.
                    kbtSellBoxItemContainer.background = ContextCompat.getDrawable(
                        viewContext,
                        R.drawable.rounded_layout_default
                    )
                    sellBox.buttonTintList =
                        viewContext.getColorStateList(R.color.lightGrayDisabled)
                    returnBox.buttonTintList =
                        viewContext.getColorStateList(R.color.lightGrayDisabled)
                    boxNumber.text = model.boxId.toString()
                    sellBox.isChecked = false
                    returnBox.isChecked = false
                    radioGroupContainer.visibility = View.VISIBLE
                    notScan.visibility = View.GONE
                    boxNumber.setLeftDrawableColor(viewContext.color(R.color.lightGrayDisabled))
                }

                "sold" ->
                {
                    kbtSellBoxItemContainer.background = ContextCompat.getDrawable(
                        viewContext,
                        R.drawable.rounded_layout_success
                    )
                    // Only the sell button gets the green tint; the return button stays grey.
                    sellBox.buttonTintList = viewContext.getColorStateList(R.color.basicGreen)
                    returnBox.buttonTintList =
                        viewContext.getColorStateList(R.color.lightGrayDisabled)
                    boxNumber.text = model.boxId.toString()
                    sellBox.isChecked = true
                    returnBox.isChecked = false
                    radioGroupContainer.visibility = View.VISIBLE
                    notScan.visibility = View.GONE
                    // The return label colour is set only in the "sold" and "reject" branches; the
                    // other branches leave it as it was.
                    returnBox.setTextColor(viewContext.color(R.color.labelPrimary))
                    boxNumber.setLeftDrawableColor(viewContext.color(R.color.lightGrayDisabled))
                }

                "reject" ->
                {
                    kbtSellBoxItemContainer.background = ContextCompat.getDrawable(
                        viewContext,
                        R.drawable.rounded_layout_warning
                    )
                    sellBox.buttonTintList =
                        viewContext.getColorStateList(R.color.lightGrayDisabled)
                    returnBox.buttonTintList =
                        viewContext.getColorStateList(R.color.lightGrayDisabled)
                    boxNumber.text = model.boxId.toString()
                    sellBox.isChecked = false
                    returnBox.isChecked = true
                    radioGroupContainer.visibility = View.VISIBLE
                    notScan.visibility = View.GONE
                    returnBox.setTextColor(viewContext.color(R.color.labelPrimary))
                    boxNumber.setLeftDrawableColor(viewContext.color(R.color.lightGrayDisabled))
                }

                "no_scan" -> {
                    // An unscanned box cannot be sold or returned, so the radio group is hidden
                    // and the notScan label shown instead; the tints and checked states are left
                    // untouched.
                    kbtSellBoxItemContainer.background = ContextCompat.getDrawable(
                        viewContext,
                        R.drawable.rounded_layout_danger
                    )
                    boxNumber.text = model.boxId.toString()
                    radioGroupContainer.visibility = View.GONE
                    notScan.visibility = View.VISIBLE
                    // Red icon here, grey in every other branch.
                    boxNumber.setLeftDrawableColor(viewContext.color(R.color.basicRed))
                }
            }

            // Listeners are replaced on each bind so the lambdas capture the current model rather
            // than a box from an earlier bind.
            returnBox.setDelayClickListener {
                viewModel.onSellClick(model, "reject")
            }
            sellBox.setDelayClickListener {
                viewModel.onSellClick(model, "sold")
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<KbtBox> =
        KbtSellItemViewHolder(
            GoodsSellBoxItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * The cast holds because onCreateViewHolder only ever creates KbtSellItemViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<KbtBox>, position: Int) =
        (holder as KbtSellItemViewHolder).bind(getItem(position))

    /**
     * Each position gets its own view type, so a holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
