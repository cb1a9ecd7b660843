/*
 * Binds one catalog row by having Glide load the given string as an image source into the row's
 * image view.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.kbtshifts.R

class CatalogItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: String) {
        // The view is looked up again on every bind, not kept in a field.
        val catalogItemImageView = itemView.findViewById<ImageView>(R.id.catalogItemImage)
        Glide.with(itemView.context).load(item).into(catalogItemImageView)
    }
}
