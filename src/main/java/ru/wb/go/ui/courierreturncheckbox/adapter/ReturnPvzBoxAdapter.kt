/*
 * Shows a list of strings in a RecyclerView, one row per string, each row inflated from the same
 * item layout with its string put into a single TextView. List updates go through ListAdapter
 * diffing with ReturnBoxDiffCallback.
 */
package ru.wb.go.ui.courierreturncheckbox.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.wb.go.R

class ReturnPvzBoxAdapter :
    ListAdapter<String, RecyclerView.ViewHolder>(
        ReturnBoxDiffCallback()
    ) {
    /**
     * Each position reports itself as its own view type, so RecyclerView only reuses a holder for
     * that same position, although every type uses one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.return_box_item_pvz, parent, false)
        return ReturnBoxItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ReturnBoxItemViewHolder.
        val returnBoxHolder = holder as ReturnBoxItemViewHolder
        val returnBoxItem = getItem(position)
        returnBoxHolder.bind(returnBoxItem)
    }

    inner class ReturnBoxItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: String) {
            itemView.findViewById<TextView>(R.id.returnBoxInformation).setText(item)
        }
    }
}
