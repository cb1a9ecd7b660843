/*
 * Shows BulletItem lists in a RecyclerView, inflating one numbered list row per item and letting
 * DiffUtil compare submitted lists.
 */
package ru.wb.go.ui.driverexamination.medical.instruction.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.wb.go.databinding.ItemCommonNumberedListBinding
import ru.wb.go.ui.driverexamination.medical.instruction.adapter.model.BulletItem

internal class BulletListAdapter : ListAdapter<BulletItem, NumberedBulletViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberedBulletViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = ItemCommonNumberedListBinding.inflate(inflater, parent, false)
        return NumberedBulletViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NumberedBulletViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<BulletItem>() {
        override fun areItemsTheSame(oldItem: BulletItem, newItem: BulletItem): Boolean {
            // Identity is the label text alone, so two items with equal labels count as the same
            // item.
            return oldItem.label == newItem.label
        }

        override fun areContentsTheSame(oldItem: BulletItem, newItem: BulletItem): Boolean {
            // Relies on BulletItem's equals to decide whether a row needs rebinding.
            return oldItem == newItem
        }
    }
}
