/*
 * Shows a list of MsBoxEntity rows, each as a box ID with its loading time formatted as HH:mm:ss.
 * ListAdapter computes list changes with MsBoxDiffCallback, onCreateViewHolder inflates one row
 * layout, and bind fills that row from the item.
 */
package ru.wb.go.ui.courierloading.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.utils.time.TimeFormatterImpl

class MsLoadingBoxAdapter :
    ListAdapter<MsBoxEntity, RecyclerView.ViewHolder>(MsBoxDiffCallback()) {

    /**
     * Returning the position gives every row its own view type, so RecyclerView's pool never hands
     * one position's holder to another position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.mgtm_loading_list_item, parent, false)
        return ReturnBoxItemViewHolder(itemView)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ReturnBoxItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReturnBoxItemViewHolder).bind(getItem(position))
    }

    inner class ReturnBoxItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: MsBoxEntity) {
            val barcodeTv = itemView.findViewById<TextView>(R.id.mgtmSticker)
            val motivationTv = itemView.findViewById<TextView>(R.id.mgtmStickerLoadingDate)
            barcodeTv.text = item.boxID
            val timeFormatter = TimeFormatterImpl()
            // A null loadingAt is passed as an empty string.
            val date = timeFormatter.dateTimeWithoutTimezoneFromString(item.loadingAt ?: "")
            motivationTv.text = timeFormatter.format(date, "HH:mm:ss")
        }
    }
}
