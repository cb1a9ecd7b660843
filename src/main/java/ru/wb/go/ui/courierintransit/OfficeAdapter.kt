/*
 * Shows a list of offices in a RecyclerView, binding each row from an OfficeItem and forwarding
 * taps to the supplied ItemListener. ListAdapter diffs each new list with OfficeItemDiffCallback.
 * Every row uses the same layout, which onCreateViewHolder inflates.
 */
package ru.wb.go.ui.courierintransit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R
import ru.wb.go.core.utils.preventDoubleClick

class OfficeAdapter(
    val itemListener: ItemListener
) : ListAdapter<OfficeItem, RecyclerView.ViewHolder>(
    OfficeItemDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.courier_intransit_delegate_complete_layout, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Returning the position makes each row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder.
        val viewHolder = holder as ItemViewHolder
        viewHolder.bind(getItem(position))
    }

    interface ItemListener {
        fun clickItem(item: OfficeItem)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: OfficeItem) {
            // The views are looked up on every bind instead of being cached in the holder.
            val icon = itemView.findViewById<ImageView>(R.id.icon)
            val address = itemView.findViewById<TextView>(R.id.address)
            val deliveryTotal = itemView.findViewById<TextView>(R.id.deliveryTotalCountItem)
            val returnDeliveryTotalTitle =
                itemView.findViewById<TextView>(R.id.returnDeliveryTotalCountTitleItem)
            val returnDeliveryTotal =
                itemView.findViewById<TextView>(R.id.returnDeliveryTotalCountItem)
            val workTime = itemView.findViewById<TextView>(R.id.workTime)
            val avgTime = itemView.findViewById<TextView>(R.id.avgDTime)

            address.text = item.address.trim()
            deliveryTotal.text = item.boxes
            // Both return-box views are set in each branch, so a reused row never keeps its
            // previous item's state. GONE also removes the space they take up.
            if (item.returnBoxes != null) {
                returnDeliveryTotalTitle.visibility = View.VISIBLE
                returnDeliveryTotal.visibility = View.VISIBLE
                returnDeliveryTotal.text = item.returnBoxes
            } else {
                returnDeliveryTotalTitle.visibility = View.GONE
                returnDeliveryTotal.visibility = View.GONE
            }
            workTime.text = item.workTime.trim()
            avgTime.text = item.avgDTime

            icon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    item.icon
                )
            )

            itemView.setOnClickListener {
                // Throttles repeated taps before the outer adapter's listener receives the bound
                // item.
                it.preventDoubleClick()
                this@OfficeAdapter.itemListener.clickItem(item)
            }
        }
    }
}
