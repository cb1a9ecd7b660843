/*
 * Shows a fixed list of loaded box entities in a RecyclerView, one row per box, using the
 * kbt_shifts_scan_sell_boxes_item layout. Each row shows the box id as text. A box whose selected
 * flag is true gets a visible scan icon and green text, and every other box gets a hidden icon and
 * primary-label text.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsScanSellBoxesItemBinding
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity

class KbtShiftsRemainBoxAdapter(
    private val context: Context,
    private val items: List<GoodsLoadedBoxEntity>
) : RecyclerView.Adapter<KbtShiftsRemainBoxAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.kbt_shifts_scan_sell_boxes_item, parent, false))

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.boxNumber.text = item.boxId.toString()

        // Both branches set the icon and the text color because recycled holders keep what a
        // previous item set. INVISIBLE, unlike GONE, keeps the icon's layout space, so the row
        // layout does not shift between states.
        if (item.selected) {
            holder.binding.scanIco.visibility = View.VISIBLE
            holder.binding.boxNumber.setTextColor(colorGreen())
        } else {
            holder.binding.scanIco.visibility = View.INVISIBLE
            holder.binding.boxNumber.setTextColor(colorBlack())
        }
    }

    /**
     * Colors are looked up from the context on each bind rather than cached.
     */
    private fun colorGreen(): Int = ContextCompat.getColor(context, R.color.basicGreen)
    private fun colorBlack(): Int = ContextCompat.getColor(context, R.color.labelPrimary)

    /**
     * The binding is created once per holder, so binds reuse it instead of searching the views
     * again.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: KbtShiftsScanSellBoxesItemBinding = KbtShiftsScanSellBoxesItemBinding.bind(v)
    }

}
