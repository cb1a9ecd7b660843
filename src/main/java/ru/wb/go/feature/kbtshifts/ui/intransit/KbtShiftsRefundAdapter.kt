/*
 * Shows refund entries as a list of strings, or a single placeholder row when there is nothing to
 * show. setData sets the hasData flag and submits the list. The item count, view type and holder
 * choice all branch on that flag.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.kbtshifts.R
import ru.wb.go.ui.courierintransit.kbt.CatalogItemDiffCallback

class KbtShiftsRefundAdapter : ListAdapter<String, RecyclerView.ViewHolder>(CatalogItemDiffCallback()) {

    /**
     * This starts true, so before setData is called the adapter's initially empty list gives zero
     * rows, not the placeholder.
     */
    private var hasData: Boolean = true

    /**
     * When hasData is false the count is forced to 1 so the placeholder row appears. Both
     * setData(null) and setData(emptyList()) give one row.
     */
    override fun getItemCount(): Int {
        return if (hasData) super.getItemCount()
        else 1
    }

    fun setData(data: List<String>?) {
        hasData = data?.isNotEmpty() ?: false
        submitList(data ?: emptyList())
    }

    /**
     * The layout resource id serves as the view type, and onCreateViewHolder compares against it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasData) R.layout.item_refund_adapter
        else R.layout.kbt_shifts_refund_status_no_data_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_refund_adapter) {
            CatalogItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        } else {
            WarningEmptyItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        }
    }

    /**
     * getItem is reached only through catalog holders, which are created only while hasData is
     * true. The placeholder binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CatalogItemViewHolder -> holder.bind(getItem(position))
            is WarningEmptyItemViewHolder -> {}
            else -> throw IllegalArgumentException("Неверный тип ViewHolder")
        }
    }
}
