/*
 * Shows return goods in a RecyclerView, inflating one row layout per item and filling two text
 * fields from each item's sticker and info. ListAdapter compares submitted lists with
 * KbtReturnGoodsDiffCallback, so callers hand over whole new lists.
 */
package ru.wb.go.ui.courierintransit.kbt.returngoods.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R
import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem
import android.view.View

class ReturnKbtGoodsAdapter :
    ListAdapter<ReturnGoodsItem, RecyclerView.ViewHolder>(KbtReturnGoodsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        KbtReturnGoodsItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.kbt_shifts_return_goods_item, parent, false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as KbtReturnGoodsItemViewHolder).bind(getItem(position))
    }

    /**
     * Using the position as the view type gives every row its own type, so a row's holder is
     * reused only for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class KbtReturnGoodsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each TextView id is paired with the item field it shows, and the view is looked up by id
         * on every bind.
         */
        fun bind(item: ReturnGoodsItem) {
            mapOf(

                R.id.returnGoodsSticker to item.sticker,
                R.id.returnGoodsInfo to item.info,

            ).forEach { map ->
                itemView.findViewById<TextView>(map.key).text = map.value
            }
        }
    }
}
