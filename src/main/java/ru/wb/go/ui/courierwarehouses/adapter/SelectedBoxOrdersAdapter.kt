/*
 * Shows box orders as route labels. Rows whose route equals their selectedRoute get a highlight
 * background, and the others get the plain one. Tapping a row hands its model to onItemClick. The
 * list is diffed through BoxOrdersDiffCallback.
 */
package ru.wb.go.ui.courierwarehouses.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R
import ru.wb.go.ui.courierwarehouses.box.state.BoxOrderModel

internal class SelectedBoxOrdersAdapter(
    private val onItemClick: (BoxOrderModel) -> Unit,
) : ListAdapter<BoxOrderModel, RecyclerView.ViewHolder>(BoxOrdersDiffCallback()) {

    /**
     * Returning the position makes every row its own view type. A holder is therefore reused only
     * for the same position, and a new one is inflated for each new position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectedBoxOrdersItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.box_order_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectedBoxOrdersItemViewHolder).bind(getItem(position))
    }

    inner class SelectedBoxOrdersItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(boxOrderModel: BoxOrderModel) {
            // The view is looked up on every bind because the holder keeps no reference to it.
            itemView.findViewById<TextView>(R.id.boxOrderRoute).apply {
                // Both branches set the background, so a recycled view never keeps the highlight
                // from an earlier bind.
                if (boxOrderModel.route == boxOrderModel.selectedRoute) {
                    background =
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_multiple_box_order_item_background
                        )
                } else {
                    background =
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_order_item
                        )
                }
                text = boxOrderModel.route
            }

            // The listener is replaced on each bind, so a tap reports the model most recently
            // bound to this row.
            itemView.setOnClickListener {
                onItemClick(boxOrderModel)
            }
        }
    }
}
