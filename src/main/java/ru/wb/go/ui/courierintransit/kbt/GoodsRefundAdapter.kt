/*
 * Shows refund strings, or a single placeholder row when the list is null or empty. The hasData
 * flag, set only in setData, drives both getItemCount and getItemViewType. Calling submitList
 * directly leaves hasData unchanged. Layout IDs serve as view types, so onCreateViewHolder
 * inflates the viewType directly.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R

class GoodsRefundAdapter : ListAdapter<String, RecyclerView.ViewHolder>(CatalogItemDiffCallback()) {

    private companion object {
        val TYPE_REFUND = R.layout.item_refund_adapter
        val TYPE_REFUND_NO_DATA = R.layout.kbt_shifts_refund_status_no_data_item
    }

    private var hasData: Boolean = true

    /**
     * With no data the count is 1 even though the list is empty, so setData(null) gives one
     * placeholder row.
     */
    override fun getItemCount(): Int = if (hasData) super.getItemCount() else 1

    fun setData(data: List<String>?) {
        // hasData is set before submitList, so the count and the view type switch together with
        // the new data.
        hasData = !data.isNullOrEmpty()
        submitList(data ?: emptyList())
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasData) {
            TYPE_REFUND
        } else {
            TYPE_REFUND_NO_DATA
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the refund layout gets the placeholder holder.
        return if (viewType == TYPE_REFUND) {
            val view =
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)

            CatalogItemViewHolder(view)
        } else {
            val warningEmptyView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            WarningEmptyItemViewHolder(warningEmptyView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CatalogItemViewHolder -> {
                // Only the refund holder reads from the list. The placeholder holder binds
                // nothing.
                val item = getItem(position)
                holder.bind(item)
            }

            is WarningEmptyItemViewHolder -> {
                // Заглушка
            }

            else -> throw IllegalArgumentException("Неверный тип ViewHolder")
        }
    }

}
