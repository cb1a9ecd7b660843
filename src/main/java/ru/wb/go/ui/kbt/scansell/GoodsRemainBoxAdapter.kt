/*
 * Shows a fixed list of loaded boxes in a RecyclerView, one row per box with its id as text.
 * onBindViewHolder styles each row from the box's selected flag: a visible scan icon and green
 * text when it is true, and a hidden icon with the primary label colour otherwise. The adapter has
 * no method to change the list.
 */
package ru.wb.go.ui.kbt.scansell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.databinding.GoodsScanSellBoxesItemBinding

class GoodsRemainBoxAdapter(
    private val context: Context,
    private val items: List<GoodsLoadedBoxEntity>
) : RecyclerView.Adapter<GoodsRemainBoxAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = inflater.inflate(R.layout.goods_scan_sell_boxes_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.boxNumber.text = items[position].boxId.toString()
        // Because selected is compared with true, a null flag falls into the unselected branch.
        if (items[position].selected == true) {
            holder.binding.scanIco.visibility = View.VISIBLE
            holder.binding.boxNumber.setTextColor(colorGreen())
        } else {
            // Both branches set the icon and the colour, because recycled holders keep the
            // previous row's state.
            holder.binding.scanIco.visibility = View.INVISIBLE
            holder.binding.boxNumber.setTextColor(colorBlack())
        }
    }

    private fun colorGreen(): Int {
        return ContextCompat.getColor(context, R.color.basicGreen)
    }

    private fun colorBlack(): Int {
        return ContextCompat.getColor(context, R.color.labelPrimary)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        var binding: GoodsScanSellBoxesItemBinding = GoodsScanSellBoxesItemBinding.bind(rootView)
    }
}
