/*
 * Shows a driver's money movements as a RecyclerView list. Submitted DriverFundPresentation items
 * are compared by ReturnBoxDiffCallback to find changed rows. onCreateViewHolder inflates one row
 * layout, and onBindViewHolder hands the item at a position to the holder, which writes time,
 * comment and sum into text views.
 */
package ru.wb.go.core.ui.driverslist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.wb.go.core.domain.driverslist.model.DriverFundPresentation
import ru.wb.go.core.ui.R

class DriverFlowOfFundsListAdapter :
    ListAdapter<DriverFundPresentation, RecyclerView.ViewHolder>(ReturnBoxDiffCallback()) {

    inner class DriverTaskListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up again on every bind. The sum color comes from the item's colorRes,
         * which must be a color resource id or getColor throws.
         */
        fun bind(item: DriverFundPresentation) {
            val time: TextView = itemView.findViewById(R.id.time)
            val comment: TextView = itemView.findViewById(R.id.comment)
            val sum: TextView = itemView.findViewById(R.id.sum)
            time.text = item.time
            comment.text = item.comment
            sum.text = item.sum
            sum.setTextColor(ContextCompat.getColor(itemView.context, item.colorRes))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = DriverTaskListItemViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.driver_flow_of_funds_item_layout, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        (holder as DriverTaskListItemViewHolder).bind(currentItem)
    }

    override fun getItemViewType(position: Int): Int = position

    class ReturnBoxDiffCallback : DiffUtil.ItemCallback<DriverFundPresentation>() {

        /**
         * Rows are matched by id, so an item whose id changes is treated as a removal plus an
         * insertion rather than an update.
         */
        override fun areItemsTheSame(
            oldItem: DriverFundPresentation,
            newItem: DriverFundPresentation
        ): Boolean = oldItem.id == newItem.id

        /**
         * Hash codes are compared first and equality is checked only when they match; any field
         * that differs causes the row to be rebound.
         */
        override fun areContentsTheSame(
            oldItem: DriverFundPresentation,
            newItem: DriverFundPresentation
        ): Boolean = (oldItem.hashCode() == newItem.hashCode()) && (oldItem == newItem)
    }
}
