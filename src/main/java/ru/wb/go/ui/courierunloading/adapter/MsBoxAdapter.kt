/*
 * Shows a list of MsBoxEntity rows in a RecyclerView, each as one box ID line with a status image.
 * ListAdapter and MsBoxDiffCallback work out row changes whenever a new list is submitted.
 * onCreateViewHolder inflates one layout, and onBindViewHolder hands the item at that position to
 * the holder's bind. A box counts as delivered when deliveredAt is non-empty; it then shows green
 * text and a visible image.
 */
package ru.wb.go.ui.courierunloading.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R
import ru.wb.go.core.domain.db.courier.MsBoxEntity

class MsBoxAdapter : ListAdapter<MsBoxEntity, RecyclerView.ViewHolder>(MsBoxDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.return_box_item, parent, false)
        return ReturnBoxItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder builds only ReturnBoxItemViewHolder
        // instances.
        val item = getItem(position)

        (holder as ReturnBoxItemViewHolder).bind(item)
    }

    /**
     * Each position becomes its own view type, so a recycled holder is reused only for the same
     * position.
     */
    override fun getItemViewType(position: Int) = position

    inner class ReturnBoxItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Read once from the fresh layout, so bind can restore the original colours after a row
         * was shown green.
         */
        private val defaultTextColors =
            view.findViewById<TextView>(R.id.returnBoxInformation).textColors

        fun bind(item: MsBoxEntity) = with(itemView) {
            val textItem = findViewById<TextView>(R.id.returnBoxInformation)
            val statusImage = findViewById<ImageView>(R.id.returnBoxState)
            // Null and empty deliveredAt both mean not delivered. Each branch sets the text, the
            // colour and the visibility, so a reused row keeps no stale styling.
            if (item.deliveredAt.isNullOrEmpty()) {
                textItem.text = item.boxID
                textItem.setTextColor(defaultTextColors)
                statusImage.visibility = View.GONE
            } else {
                textItem.text = item.boxID
                textItem.setTextColor(ContextCompat.getColor(context, R.color.basicGreen))
                statusImage.visibility = View.VISIBLE
            }
        }
    }
}
