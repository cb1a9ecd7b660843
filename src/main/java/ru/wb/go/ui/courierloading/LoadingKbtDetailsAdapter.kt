/*
 * Shows large-item rows with a box number, client address and a delete checkbox. A tap on the
 * checkbox hands that row's item to the constructor callback. The adapter never changes the
 * selection itself: the checkbox shows model.selected, so a new checked state appears once the
 * owner submits an updated list. Diffing uses LoadingKbtDetailsCallback, and with no
 * getItemViewType override all rows share one view type, so holders are reused.
 */
package ru.wb.go.ui.courierloading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.wb.go.R
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.databinding.CourierLoadingKbtDetailsItemBinding

class LoadingKbtDetailsAdapter(
    val onCourierKbtDetailsItem: (CourierKbtDetailsItem) -> Unit
) : ListAdapter<CourierKbtDetailsItem, BaseViewHolder<CourierKbtDetailsItem>>(
    LoadingKbtDetailsCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CourierKbtDetailsItem> {
        val binding = CourierLoadingKbtDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadingKbtDetailsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<CourierKbtDetailsItem>, position: Int) {
        (holder as LoadingKbtDetailsViewHolder).bind(getItem(position))
    }

    inner class LoadingKbtDetailsViewHolder(
        val binding: CourierLoadingKbtDetailsItemBinding
    ) : BaseViewHolder<CourierKbtDetailsItem>(binding.root) {
        override fun bind(model: CourierKbtDetailsItem) {
            binding.root.tag = model
            binding.boxNumber.text = model.boxNumber
            binding.clientAddress.text = model.address
            // The listener reads the item from this tag, so after a holder is rebound a click
            // reports the row currently shown.
            binding.checkDelete.tag = model
            binding.checkDelete.isChecked = model.selected
            // Each bind replaces the previous listener, so one holder never keeps listeners from
            // earlier rows.
            binding.checkDelete.setOnClickListener { view ->
                val orderId = view.tag as CourierKbtDetailsItem
                // The listener is attached only to checkDelete, so this branch is the one that
                // runs.
                when (view.id) {
                    R.id.checkDelete -> {
                        onCourierKbtDetailsItem(orderId)
                    }
                }
            }
        }
    }
}
