/*
 * Renders the hyper-local trip steps, such as warehouse and client stops, as list rows, where each
 * row's icon and colours come from the item's two flags. ListAdapter diffs new lists through
 * SimpleDiffCallback. onCreateViewHolder inflates the binding, onBindViewHolder casts to the
 * single holder type, and bind fills texts, picks colours and wires the comment tap. A comment tap
 * goes to onCommentClick with the comment text, and only when the comment is non-null.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.databinding.HyperLocalOrderReceivedItemBinding
import ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model.HyperLocalOrderTripInfoItem

class HyperLocalOrderTripInfoAdapter(
    private val onClick: (String) -> Unit,
    private val onCommentClick: (String) -> Unit
) :
    ListAdapter<HyperLocalOrderTripInfoItem, RecyclerView.ViewHolder>(SimpleDiffCallback()) {

    /**
     * Every row uses the same layout whatever viewType is, so the cast in onBindViewHolder always
     * holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = HyperLocalOrderReceivedItemBinding.inflate(inflater, parent, false)
        return SimpleItemViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = getItem(position)
        (holder as SimpleItemViewHolder).bind(info)
    }

    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for the same
     * position and never across positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Declared inner so that bind can reach the adapter's onCommentClick, which is not passed into
     * the holder.
     */
    inner class SimpleItemViewHolder(
        val binding: HyperLocalOrderReceivedItemBinding,
        private val onClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HyperLocalOrderTripInfoItem) {
            // Picks one of four icons from the two flags: a finished warehouse step gets the
            // complete point, and an unfinished client step falls through to the default client
            // icon.
            val iconPoint = when {
                item.isWarehouseStep && item.isComplete -> R.drawable.ic_point_hyper_local_route_info_complete
                item.isWarehouseStep && !item.isComplete -> R.drawable.ic_point_hyper_local_route_info_active
                !item.isWarehouseStep && item.isComplete -> R.drawable.ic_client_disabled
                else -> R.drawable.ic_client_default
            }
            // Completed steps are greyed out: all three colours become labelTertiary, so the whole
            // row looks muted. Otherwise the title texts use labelPrimary, the description uses
            // labelSecondary, and the icons use basicPurple.
            val mainColor =
                if (item.isComplete) R.color.labelTertiary else R.color.labelPrimary
            val other =
                if (item.isComplete) R.color.labelTertiary else R.color.basicPurple
            val mainColorSecondary =
                if (item.isComplete) R.color.labelTertiary else R.color.labelSecondary


            binding.imagePoint.setDrawableWithColor(iconPoint)

            binding.arrivedBefore.text = item.arrivedBefore
            binding.countdownTimer.text = item.countDownTimer
            binding.destinationTitle.text = item.destinationTitle
            binding.destinationDescription.text =
                item.destinationDescription
            binding.comment.text = item.comment

            binding.countdownTimer.hide()

            binding.arrivedBefore.setColor(mainColor)
            binding.countdownTimer.setColor(mainColor)
            binding.destinationTitle.setColor(mainColor)
            binding.destinationDescription.setColor(mainColorSecondary)
            binding.comment.setColor(mainColor)

            // getColor turns the colour resource into an ARGB int, because setColorFilter needs a
            // colour value and not a resource id.
            binding.imagePhone.setColorFilter(binding.root.context.getColor(other))
            binding.imageRouteIcon.setColorFilter(binding.root.context.getColor(other))

             binding.setPointsToItems()
             // The tap does nothing when item.comment is null, so rows without a comment still
             // take taps but pass nothing on.
             binding.comment.setDelayClickListener {
                 item.comment?.let {
                     onCommentClick.invoke(it)
                 }
             }
        }
    }
}
