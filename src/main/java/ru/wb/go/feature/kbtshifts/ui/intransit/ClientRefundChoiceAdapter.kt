/*
 * Shows a list of KbtRefundProblems rows, each styled from its refundStatus. The ListAdapter diffs
 * submitted lists, and onCreateViewHolder inflates one binding per row and wraps it in the inner
 * holder. onBindViewHolder then hands the item to that holder's bind, which picks the background,
 * texts, colours and clickability. Only rows whose status is none of Reject, NeedReqDesc or
 * LoadDesc are enabled, show a chevron and report taps through the onClick passed to the adapter.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsRefundClientChoiceItemBinding

import ru.wb.go.core.domain.courierintransit.kbt.model.KbtRefundProblems
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.ui.courierintransit.kbt.ClientRefundChoiceDiffCallback

/**
 * Row identity and content checks for submitList come from ClientRefundChoiceDiffCallback.
 */
class ClientRefundChoiceAdapter(
    private val onClick: (item: KbtRefundProblems) -> Unit
) : ListAdapter<KbtRefundProblems, RecyclerView.ViewHolder>(ClientRefundChoiceDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val ui =
            KbtShiftsRefundClientChoiceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return ClientRefundChoiceItemViewHolder(ui, onClick)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates
        // ClientRefundChoiceItemViewHolder.
        val holderSubclass = holder as ClientRefundChoiceItemViewHolder
        val item = getItem(position)

        holderSubclass.bind(item)
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ClientRefundChoiceItemViewHolder(
        val ui: KbtShiftsRefundClientChoiceItemBinding,
        private val onClick: (item: KbtRefundProblems) -> Unit,
    ) : RecyclerView.ViewHolder(ui.root) {
        /**
         * Captured once from the freshly inflated layout, before any bind recolours it, so the
         * selectable branch can restore the original colours later.
         */
        private val defaultDescriptionColors = ui.goodRefundDescription.textColors

        fun bind(item: KbtRefundProblems) = with(ui) {
            // The chevron is cleared first because only the selectable branch sets one; a reused
            // holder would otherwise keep it in the red or green states.
            goodRefundDescription.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Reject and NeedReqDesc render the same red "rejected" look, LoadDesc renders green
            // success, and every other status falls through to the selectable default.
            when (item.refundStatus) {
                is ClientStatus.Reject -> {
                    root.background = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.rounded_layout_danger
                    )
                    goodRefundTitle.text = item.goods?.name
                    goodRefundDescription.text = root.context.getText(R.string.kbt_refund_item_reject_good)
                    goodRefundDescription.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.basicRed
                        )
                    )
                    refundTypeTitle.setRefundTitle(item.isDefected)
                    // A disabled root does not perform clicks, so a listener left from an earlier
                    // bind does not fire for this row.
                    root.isEnabled = false
                }

                is ClientStatus.NeedReqDesc -> {
                    root.background = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.rounded_layout_danger
                    )
                    goodRefundTitle.text = item.goods?.name
                    goodRefundDescription.text = root.context.getText(R.string.kbt_refund_item_reject_good)
                    goodRefundDescription.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.basicRed
                        )
                    )
                    refundTypeTitle.setRefundTitle(item.isDefected)
                    root.isEnabled = false
                }

                is ClientStatus.LoadDesc -> {
                    // Unlike the red states, the green background goes on the inner container
                    // rather than on the root.
                    itemRefundContainer.background = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.rounded_layout_success
                    )
                    goodRefundTitle.text = item.goods?.name
                    goodRefundDescription.text =
                        root.context.getText(R.string.kbt_refund_item_success_good)
                    goodRefundDescription.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.basicGreen
                        )
                    )
                    refundTypeTitle.setRefundTitle(item.isDefected)
                    root.isEnabled = false
                }

                else -> {
                    // If getDrawable returns null, apply is skipped and a null end drawable is
                    // set, so the row shows no chevron.
                    val chevronIcon =
                        ContextCompat.getDrawable(root.context, R.drawable.ic_chevron_end)
                            ?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.labelSecondary
                                )
                            )
                        }

                    itemRefundContainer.background = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.rounded_layout_default
                    )
                    goodRefundDescription.text =
                        root.context.getText(R.string.kbt_refund_item_pick_up_good)
                    goodRefundDescription.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        chevronIcon,
                        null
                    )
                    goodRefundTitle.text = item.goods?.name
                    refundTypeTitle.setRefundTitle(item.isDefected)
                    // Restores the colours captured at creation, undoing any red or green set by a
                    // previous bind of this holder.
                    goodRefundDescription.setTextColor(defaultDescriptionColors)
                    root.isEnabled = true
                    // This branch is the only one that attaches a listener, and it passes the item
                    // bound here to onClick.
                    root.setOnClickListener {
                        onClick.invoke(item)
                    }
                }
            }
        }
    }
}
