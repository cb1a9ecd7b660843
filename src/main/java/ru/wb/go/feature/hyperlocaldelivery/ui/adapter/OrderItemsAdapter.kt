/*
 * Shows each order item's id and marks items that have a load time as loaded: green text and a
 * visible state icon. Items whose loadedAt is empty get the layout's own text colour back and no
 * icon. Diffing uses OrderItemModelDiffCallback, and every row inflates R.layout.order_item into
 * the single ReturnBoxItemViewHolder.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.domain.model.OrderItemModel

class OrderItemsAdapter : ListAdapter<OrderItemModel, RecyclerView.ViewHolder>(
    OrderItemModelDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_item, parent, false)
        return ReturnBoxItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ReturnBoxItemViewHolder).bind(item)
    }

    /**
     * A distinct view type per position keeps holders tied to one position, but the bound item
     * there can still change after a diff.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    inner class ReturnBoxItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Read once at creation, before bind recolours anything, so the unloaded branch can
         * restore the inflated layout's colours, including state-dependent ones.
         */
        private val defaultTextColors = view.findViewById<TextView>(R.id.orderItemNumber).textColors

        fun bind(item: OrderItemModel) {
            with (itemView) {
                val orderItemNumber = findViewById<TextView>(R.id.orderItemNumber)
                val orderItemState = findViewById<ImageView>(R.id.orderItemState)

                // Both branches set text, colour and visibility, so a row rebound from loaded to
                // unloaded loses its green text and icon.
                if (item.loadedAt.isNotEmpty()) {
                    orderItemNumber.text = item.id
                    orderItemNumber.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.basicGreen
                        )
                    )
                    orderItemState.visibility = View.VISIBLE
                } else {
                    orderItemNumber.text = item.id
                    orderItemNumber.setTextColor(defaultTextColors)
                    orderItemState.visibility = View.GONE
                }
            }
        }

    }

}
