/*
 * ListAdapter of route strings, each bound into one PolygonOrderItemBinding chip. submitList diffs
 * them on a background thread with the inline string callback.
 */
package ru.wb.go.ui.courierwarehouses.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.databinding.PolygonOrderItemBinding

/**
 * Route numbers of the selected orders, one chip each.
 */
class SelectedPolygonOrderListItemAdapter :
    ListAdapter<String, SelectedPolygonOrderListItemAdapter.PolygonOrderViewHolder>(
        object : DiffUtil.ItemCallback<String>() {
            /**
             * Text is both key and content, so the differ cannot tell duplicate strings in one
             * list apart.
             */
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PolygonOrderViewHolder(
        PolygonOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: PolygonOrderViewHolder, position: Int) {
        // Only the route text is bound; the holder keeps its binding for reuse.
        holder.binding.polygonRoute.text = getItem(position)
    }

    class PolygonOrderViewHolder(val binding: PolygonOrderItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
