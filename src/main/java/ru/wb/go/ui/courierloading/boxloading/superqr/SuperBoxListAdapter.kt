/*
 * Renders OfficeItem rows in a RecyclerView, with ItemsDiffCallback computing the updates when a
 * new list is submitted. Each row inflates item_office and shows the address and box text. Taps
 * are forwarded to itemListener.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R
import ru.wb.go.core.utils.preventDoubleClick

class SuperBoxListAdapter(val itemListener: ItemListener) :
    ListAdapter<OfficeItem, RecyclerView.ViewHolder>(ItemsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(layoutInflater.inflate(R.layout.item_office, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads from the list most recently submitted to the adapter.
        val item = getItem(position)
        (holder as ItemViewHolder).bind(item)
    }

    /**
     * Returning the position makes every row its own view type, so holders are never reused across
     * positions. onCreateViewHolder ignores the type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: OfficeItem) {
            // The views are looked up again on every bind.
            val officeName: TextView = itemView.findViewById(R.id.officeName)
            val boxCount: TextView = itemView.findViewById(R.id.boxCount)
            officeName.text = item.address
            boxCount.text = item.boxes
            // The listener is reset on each bind so it captures the current item. The double-click
            // guard runs on the view before the item is forwarded.
            itemView.setOnClickListener {
                it.preventDoubleClick()
                itemListener.clickItem(item)
            }
        }
    }

    /**
     * Supplied by the adapter's owner to receive the tapped item.
     */
    interface ItemListener {
        fun clickItem(item: OfficeItem)
    }
}
