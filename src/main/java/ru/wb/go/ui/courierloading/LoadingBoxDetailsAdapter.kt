/*
 * Shows warehouse rows in a RecyclerView, each with its full address and box count. Lists handed
 * to the ListAdapter are diffed by LoadingBoxDetailsCallback. onCreateViewHolder inflates a row
 * binding and wraps it in the inner holder, and onBindViewHolder writes the item at that position
 * into the holder's two text views.
 */
package ru.wb.go.ui.courierloading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.databinding.CourierLoadingBoxDetailsItemBinding

class LoadingBoxDetailsAdapter : ListAdapter<CourierBoxDetailsItem, BaseViewHolder<CourierBoxDetailsItem>>(
    LoadingBoxDetailsCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CourierBoxDetailsItem> {
        val binding = CourierLoadingBoxDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadingBoxDetailsViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns LoadingBoxDetailsViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<CourierBoxDetailsItem>, position: Int) {
        (holder as LoadingBoxDetailsViewHolder).bind(getItem(position))
    }

    /**
     * Using the position as the view type gives every row its own type, such as type 3 for
     * position 3, so a holder is never recycled into another position and onCreateViewHolder runs
     * once per position.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class LoadingBoxDetailsViewHolder(
        val binding: CourierLoadingBoxDetailsItemBinding
    ) : BaseViewHolder<CourierBoxDetailsItem>(binding.root) {
        override fun bind(model: CourierBoxDetailsItem) {
            binding.fullAddressWarehouse.text = model.fullAddress
            binding.boxCount.text = model.boxCount
        }
    }
}
