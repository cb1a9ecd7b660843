/*
 * Binds a catalog row by having Glide load the item string as an image source into
 * catalogItemImage, looked up on every bind.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.wb.go.R

internal class CatalogItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: String) {
        val imageView = itemView.findViewById<ImageView>(R.id.catalogItemImage)
        Glide.with(itemView.context)
            .load(item)
            .into(imageView)
    }
}
