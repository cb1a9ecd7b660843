/*
 * Shows a list of strings in a RecyclerView, one inflated box_item row per entry, with each string
 * written into that row's boxID text view. List updates go through ListAdapter diffing with
 * ItemOfficeDiffCallback.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.wb.go.R

class SuperBoxOfficeAdapter
    : ListAdapter<String, RecyclerView.ViewHolder>(ItemOfficeDiffCallback()) {
    
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(inflater.inflate(R.layout.box_item, parent, false))
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val itemViewHolder = holder as ItemViewHolder
        val currentItem = getItem(position)
        itemViewHolder.bind(currentItem)
        
    }
    
    // Returning the position gives every row its own view type, so RecyclerView never reuses a
    // holder from one position for a different position.
    override fun getItemViewType(position: Int): Int {
        return position
    }
    
    
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        
        fun bind(item: String) {
            itemView.findViewById<TextView>(R.id.boxID).text = item
            
        }
        
    }
    
}
