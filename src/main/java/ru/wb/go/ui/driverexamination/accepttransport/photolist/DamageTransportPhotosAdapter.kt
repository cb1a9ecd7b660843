/*
 * Shows photo previews in a RecyclerView, using one of two item layouts depending on whether an
 * entry is a single photo or a collapsed group. ListAdapter applies list updates through
 * DamageTransportDiffUtil. getItemViewType picks a layout from the item's subclass,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder passes the item to it.
 * Clicks report the tapped position to the constructor callback.
 */
package ru.wb.go.ui.driverexamination.accepttransport.photolist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.wb.go.R
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.ItemSelfParkTransportPhotoCollapsedPreviewBinding
import ru.wb.go.databinding.ItemSelfParkTransportPhotoPreviewBinding
import ru.wb.go.ui.driverexamination.accepttransport.photolist.diffutil.DamageTransportDiffUtil
import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.DefaultPhotoPreview
import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.PhotoCollapsedPreview
import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.PhotoPreview
import ru.wb.go.ui.driverexamination.accepttransport.photolist.viewholder.PhotoCollapsedPreviewViewHolder
import ru.wb.go.ui.driverexamination.accepttransport.photolist.viewholder.PhotoPreviewViewHolder

class DamageTransportPhotosAdapter(private val onClick: (Int) -> Unit) :
    ListAdapter<PhotoPreview, BaseViewHolder<PhotoPreview>>(DamageTransportDiffUtil()) {

    /**
     * Layout resource ids double as view type codes, since each is a distinct int that maps to one
     * holder kind.
     */
    companion object {
        private val DEFAULT_HOLDER = R.layout.item_self_park_transport_photo_preview
        private val COLLAPSED_HOLDER = R.layout.item_self_park_transport_photo_collapsed_preview
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<PhotoPreview> {
        val vh: BaseViewHolder<PhotoPreview> = when (viewType) {
            DEFAULT_HOLDER -> {
                val binding = ItemSelfParkTransportPhotoPreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Generics are erased at runtime, so this cast is never checked; binding stays
                // correct only because getItemViewType pairs each subclass with its holder.
                @Suppress("UNCHECKED_CAST")
                (PhotoPreviewViewHolder(binding) as BaseViewHolder<PhotoPreview>)
            }
            COLLAPSED_HOLDER -> {
                val binding = ItemSelfParkTransportPhotoCollapsedPreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                @Suppress("UNCHECKED_CAST")
                (PhotoCollapsedPreviewViewHolder(binding) as BaseViewHolder<PhotoPreview>)
            }
            else -> throw IllegalStateException()
        }

        // The position is read when the click happens, not at bind time, so it follows items moved
        // by later list updates.
        vh.itemView.setDelayClickListener {
            onClick(vh.absoluteAdapterPosition)
        }

        return vh
    }

    override fun onBindViewHolder(holder: BaseViewHolder<PhotoPreview>, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    /**
     * PhotoPreview is sealed, so this when needs no else branch, and a new subclass fails to
     * compile here until it gets a view type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DefaultPhotoPreview -> DEFAULT_HOLDER
        is PhotoCollapsedPreview -> COLLAPSED_HOLDER
    }
}
