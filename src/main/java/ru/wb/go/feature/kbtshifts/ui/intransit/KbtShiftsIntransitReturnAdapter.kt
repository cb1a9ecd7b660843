/*
 * Shows a RecyclerView list of return goods, where each row displays one ReturnGoodsItem's sticker
 * and info text. New lists come in through ListAdapter.submitList, and KbtReturnGoodsDiffCallback
 * compares them with the current list to decide which rows change.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.kbtshifts.R
import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem
import ru.wb.go.ui.courierintransit.kbt.returngoods.adapter.KbtReturnGoodsDiffCallback

class KbtShiftsIntransitReturnAdapter :
    ListAdapter<ReturnGoodsItem, RecyclerView.ViewHolder>(KbtReturnGoodsDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.kbt_shifts_return_goods_item, parent, false)
        // The cast in onBindViewHolder holds only because this is the sole holder type the adapter
        // creates.
        return KbtReturnGoodsItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as KbtReturnGoodsItemViewHolder).bind(item)
    }

    /**
     * Using the position as the view type gives each row its own type, so a holder is never reused
     * at another position. For example, ten items make ten types, each with its own inflated view.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class KbtReturnGoodsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ReturnGoodsItem) {
            // The views are looked up again on every bind because the holder keeps no references
            // to them.
            val stickerView = itemView.findViewById<TextView>(R.id.returnGoodsSticker)
            val infoView = itemView.findViewById<TextView>(R.id.returnGoodsInfo)

            stickerView.text = item.sticker
            infoView.text = item.info
        }
    }
}
