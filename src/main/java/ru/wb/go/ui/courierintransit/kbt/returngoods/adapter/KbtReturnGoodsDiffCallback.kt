/*
 * Diffs return goods rows: a row is matched by sticker and rebound only when info changes, so a
 * change outside info leaves the bound row as it is.
 */
package ru.wb.go.ui.courierintransit.kbt.returngoods.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem

class KbtReturnGoodsDiffCallback : DiffUtil.ItemCallback<ReturnGoodsItem>() {
    override fun areItemsTheSame(oldItem: ReturnGoodsItem, newItem: ReturnGoodsItem): Boolean {
        return oldItem.sticker == newItem.sticker
    }

    override fun areContentsTheSame(oldItem: ReturnGoodsItem, newItem: ReturnGoodsItem): Boolean {
        return oldItem.info == newItem.info
    }
}
