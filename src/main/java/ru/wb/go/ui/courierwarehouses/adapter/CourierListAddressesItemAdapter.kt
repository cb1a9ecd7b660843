/*
 * Lists office addresses, each showing its full address, an icon chosen by isUnspentTimeWork, its
 * working hours with day-range labels tinted, and its average delivery time. Tapping a row passes
 * that item and its bind-time position to dismiss. Items are kept in a set that addItems or clear
 * replace. Neither method notifies the adapter, so rows change only after the caller triggers a
 * notify.
 */
package ru.wb.go.ui.courierwarehouses.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R
import ru.wb.go.core.ui.courierorders.OfficeAddressInfo
import ru.wb.go.core.ui.courierorders.getAvgDTime
import ru.wb.go.databinding.AddressDetailLayoutItemBinding

class CourierListAddressesItemAdapter(
    val dismiss: (OfficeAddressInfo, Int) -> Unit,
) : RecyclerView.Adapter<CourierListAddressesItemAdapter.CustomViewHolder>() {

    /**
     * A set, so items that compare equal show only once. Each row is fetched with elementAt, which
     * walks the set from the start on every call.
     */
    var items: Set<OfficeAddressInfo> = mutableSetOf()

    override fun getItemCount(): Int = items.size

    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: AddressDetailLayoutItemBinding

        init {
            binding = AddressDetailLayoutItemBinding.bind(itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.address_detail_layout_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.binding.addressDetail.text = items.elementAt(position).fullAddress
        holder.binding.iconAddress.setImageResource(
            if (items.elementAt(position).isUnspentTimeWork) {
                R.drawable.ic_order_item_point
            } else {
                R.drawable.ic_sell_need_call_selected
            }
        )
        // The position is captured when the row is bound. If the set is replaced without a rebind,
        // a tap reports the old position and looks up the item through it.
        holder.binding.root.setOnClickListener {
            dismiss(items.elementAt(position), position)
        }
        with(holder.binding.timeWorkDetail) {
            // Only these literal labels are tinted. For "пн - пт: 9-18, сб - вс: 10-16", both
            // labels get the secondary color, and "пн - вс:" is skipped because it does not
            // appear.
            setText(
                setTextWithSpan(
                    context,
                    items.elementAt(position).timeWork,
                    listOf("пн - вс:", "пн - пт:", "сб - вс:")
                ),
                TextView.BufferType.SPANNABLE
            )
        }

        holder.binding.avgDeliveryTime.text =
            items.elementAt(position).getAvgDTime()
    }

    private fun setTextWithSpan(context: Context, text: String, spanTexts: List<String>): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder(text)
        val color = ResourcesCompat.getColor(context.resources, R.color.labelSecondary, null)

        for (spanText in spanTexts) {
            // indexOf finds only the first occurrence, so a label that repeats in the text is
            // tinted once.
            val startIndex = text.indexOf(spanText)
            if (startIndex != -1) {
                val endIndex = startIndex + spanText.length
                val colorSpan = ForegroundColorSpan(color)
                spannableBuilder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return spannableBuilder
    }

    fun addItems(itemsFormFragment: List<OfficeAddressInfo>) {
        // toMutableSet keeps first-seen order and drops later duplicates, so the row count can be
        // smaller than the input list.
        items = itemsFormFragment.toMutableSet()
    }

    fun clear() {
        items = mutableSetOf()
    }
}
