/*
 * Lists a driver's tasks in a RecyclerView. DriverTaskPresentation items arrive through
 * ListAdapter submissions, and DriverTaskDiffCallback decides what changed. Each row copies eight
 * preformatted string fields into the text views of driver_task_item_layout.
 */
package ru.wb.go.core.ui.driverslist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.wb.go.core.domain.driverslist.model.DriverTaskPresentation
import ru.wb.go.core.ui.R

class DriverTaskListAdapter :
    ListAdapter<DriverTaskPresentation, RecyclerView.ViewHolder>(DriverTaskDiffCallback()) {

    inner class DriverTaskListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * No formatting happens here: times, total sum, route id, delivered and returned counts
         * and money appear exactly as the presentation model holds them, so a change of format
         * belongs where those strings are built.
         */
        fun bind(item: DriverTaskPresentation) {
            val startTime: TextView = itemView.findViewById(R.id.start_time)
            val endTime: TextView = itemView.findViewById(R.id.end_time)
            val commonSum: TextView = itemView.findViewById(R.id.common_sum)
            val idTaskRouteId: TextView = itemView.findViewById(R.id.id_task_route_id)
            val deliveredAmount: TextView = itemView.findViewById(R.id.delivered_amount)
            val returnedAmount: TextView = itemView.findViewById(R.id.returned_amount)
            val delivered: TextView = itemView.findViewById(R.id.delivered)
            val returned: TextView = itemView.findViewById(R.id.returned)

            startTime.text = item.startTime
            endTime.text = item.endTime
            commonSum.text = item.commonSum
            idTaskRouteId.text = item.idTaskRouteId
            deliveredAmount.text = item.deliveredAmount
            returnedAmount.text = item.returnedAmount
            delivered.text = item.deliveredMoney
            returned.text = item.returnedMoney
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        DriverTaskListItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.driver_task_item_layout, parent, false)
        )

    /**
     * The cast holds because onCreateViewHolder only creates DriverTaskListItemViewHolder; adding
     * another holder type there would make this line throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        (holder as DriverTaskListItemViewHolder).bind(currentItem)
    }

    override fun getItemViewType(position: Int): Int = position

}
