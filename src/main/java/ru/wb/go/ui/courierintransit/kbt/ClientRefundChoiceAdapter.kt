/*
 * Shows a list of KbtRefundProblems as rows styled by each item's client refund status.
 * ListAdapter diffs submitted lists with ClientRefundChoiceDiffCallback. onCreateViewHolder
 * inflates the row binding and passes the adapter's onClick to the inner holder. onBindViewHolder
 * hands the item at that position to the holder's bind. Only rows whose status is not Reject,
 * NeedReqDesc or LoadDesc are enabled and given a listener that passes the item back to onClick.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtRefundProblems
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.databinding.GoodsRefundClientChoiceItemBinding

internal class ClientRefundChoiceAdapter(
    private val onClick: (KbtRefundProblems) -> Unit
) : ListAdapter<KbtRefundProblems, androidx.recyclerview.widget.RecyclerView.ViewHolder>(ClientRefundChoiceDiffCallback()) {

    // Override Methods

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GoodsRefundClientChoiceItemBinding.inflate(inflater, parent, false)
        return ClientRefundChoiceItemViewHolder(binding, onClick)
    }

    /**
     * The cast holds because onCreateViewHolder creates no other holder type.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        (holder as ClientRefundChoiceItemViewHolder).bind(getItem(position))
    }

    /**
     * Returning the position gives every row its own view type, so holders are pooled per position
     * instead of shared between rows. The bind branches set different views (root or container
     * background, enabled flag, click listener, end drawable); only the clickable branch resets the
     * root background, enabled flag and description colour set by another branch.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class ClientRefundChoiceItemViewHolder(
        val ui: GoodsRefundClientChoiceItemBinding,
        private val onClick: (KbtRefundProblems) -> Unit
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(ui.root) {

        /**
         * Read once, right after inflation and before any bind changes them, so the clickable
         * branch can put back the layout's own root background and description colours after a red
         * branch has replaced them.
         */
        private val defaultRootBackground = ui.root.background
        private val defaultDescriptionColors = ui.goodRefundDescription.textColors

        /**
         * The when tests the status type in order. Every branch sets the title from goods?.name,
         * so a null goods leaves the title empty, and sets the refund type line from isDefected.
         */
        fun bind(item: KbtRefundProblems) = with(ui) {
            val refundStatus = item.refundStatus
            when {
                // Reject and NeedReqDesc render the same: a red root background, reject text in
                // red, and a disabled root.
                refundStatus is ClientStatus.Reject -> {
                    root.background = ContextCompat.getDrawable(ui.root.context, R.drawable.rounded_layout_danger)
                    ui.goodRefundTitle.text = item.goods?.name
                    ui.goodRefundDescription.text = root.context.getText(R.string.kbt_refund_item_reject_good)
                    ui.goodRefundDescription.setTextColor(ContextCompat.getColor(root.context, R.color.basicRed))
                    ui.refundTypeTitle.setRefundTitle(item.isDefected)
                    // A disabled root does not fire a click listener, so this row cannot be
                    // chosen.
                    root.isEnabled = false
                }

                refundStatus is ClientStatus.NeedReqDesc -> {
                    root.background =
                        ContextCompat.getDrawable(ui.root.context, R.drawable.rounded_layout_danger)
                    ui.goodRefundTitle.text = item.goods?.name
                    ui.goodRefundDescription.text = root.context.getText(R.string.kbt_refund_item_reject_good)
                    ui.goodRefundDescription.setTextColor(
                        ContextCompat.getColor(root.context, R.color.basicRed)
                    )
                    ui.refundTypeTitle.setRefundTitle(item.isDefected)
                    root.isEnabled = false


                }

                // Unlike the red branches, this one sets the green background on the inner
                // container and leaves the root background alone.
                refundStatus is ClientStatus.LoadDesc -> {
                    ui.itemRefundContainer.background = ContextCompat.getDrawable(ui.root.context, R.drawable.rounded_layout_success)
                    ui.goodRefundTitle.text = item.goods?.name
                    ui.goodRefundDescription.text = root.context.getText(R.string.kbt_refund_item_success_good)
                    ui.goodRefundDescription.setTextColor(ContextCompat.getColor(root.context, R.color.basicGreen))
                    ui.refundTypeTitle.setRefundTitle(item.isDefected)
                    root.isEnabled = false
                }

                else -> {
                    // getDrawable can return null, so the tint is applied only when the icon
                    // exists.
                    val chevronIcon = ContextCompat.getDrawable(root.context, R.drawable.ic_chevron_end)
                    chevronIcon?.setTint(ContextCompat.getColor(root.context, R.color.labelSecondary))

                    ui.itemRefundContainer.background = ContextCompat.getDrawable(ui.root.context, R.drawable.rounded_layout_default)

                    ui.goodRefundDescription.text = root.context.getText(R.string.kbt_refund_item_pick_up_good)
                    ui.goodRefundDescription.setTextColor(defaultDescriptionColors)
                    // The chevron is drawn at the end of the description text.
                    ui.goodRefundDescription.setCompoundDrawablesWithIntrinsicBounds(null, null, chevronIcon, null)
                    ui.goodRefundTitle.text = item.goods?.name
                    ui.refundTypeTitle.setRefundTitle(item.isDefected)
                    // This restores the inflated root background and undoes the red drawable that
                    // a Reject or NeedReqDesc bind may have left on this holder.
                    root.background = defaultRootBackground
                    root.isEnabled = true
                    // The listener captures this bind's item, so a click reports whatever row was
                    // bound last.
                    root.setOnClickListener {
                        onClick(item)
                    }
                }
            }
        }
    }
}
