/*
 * Shows the boxes of a return unloading as a list. ListAdapter diffs each submitted list with
 * RefundBoxDiffCallback, every row is inflated from ReturnBoxItemBinding, and
 * ReturnBoxItemViewHolder.bind fills it.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.databinding.ReturnBoxItemBinding

class RefundBoxAdapter : ListAdapter<LocalBoxEntity, BaseViewHolder<LocalBoxEntity>>(RefundBoxDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LocalBoxEntity> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ReturnBoxItemBinding.inflate(layoutInflater, parent, false)
        return ReturnBoxItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<LocalBoxEntity>, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * Each position gets its own view type, so RecyclerView never hands a holder made for one
     * position to another position; onCreateViewHolder ignores the type and builds the same
     * holder.
     */
    override fun getItemViewType(position: Int): Int = position
}
