/*
 * Shows ListBoxItem rows in a RecyclerView and diffs submitted lists with ListBoxDiffCallback.
 * onCreateViewHolder inflates box_list_item for each view type. onBindViewHolder passes the item
 * at that position to the holder, which looks up its three views again on every bind and fills
 * them. Returned boxes show hiddenBoxID and a blue-tinted icon, and other boxes show boxID and a
 * green one.
 */
package ru.wb.go.ui.unload_office.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R

class ListBoxAdapter :
    ListAdapter<ListBoxItem, RecyclerView.ViewHolder>(ListBoxDiffCallback()) {

    /**
     * Using the position as the view type gives every row its own type, so a holder is only reused
     * for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.box_list_item, parent, false)
        return ReturnBoxItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ReturnBoxItemViewHolder).bind(item)
    }

    inner class ReturnBoxItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ListBoxItem) {
            val boxID: TextView = itemView.findViewById(R.id.boxID)
            val boxDeliveryInfo: TextView = itemView.findViewById(R.id.boxDeliveryInfo)
            val boxIcon: AppCompatImageView = itemView.findViewById(R.id.boxIcon)

            boxID.text = if (item.isRet) item.hiddenBoxID else item.boxID
            boxDeliveryInfo.text = item.boxDeliveryInfo
            // A null delivery info uses GONE, so the row collapses instead of keeping an empty
            // line.
            if (item.boxDeliveryInfo != null) {
                boxDeliveryInfo.visibility = View.VISIBLE
            } else {
                boxDeliveryInfo.visibility = View.GONE
            }
            // Only selected boxes show the icon, and its tint tells returns (blue) from other
            // boxes (green).
            if (!item.selected) {
                boxIcon.visibility = View.GONE
            } else {
                boxIcon.visibility = View.VISIBLE
                if (!item.isRet) {
                    boxIcon.setColorFilter(
                        itemView.resources.getColor(
                            R.color.basicGreen,
                            null
                        )
                    )
                } else {
                    boxIcon.setColorFilter(
                        itemView.resources.getColor(
                            R.color.basicBlue,
                            null
                        )
                    )
                }
            }
        }
    }
}
