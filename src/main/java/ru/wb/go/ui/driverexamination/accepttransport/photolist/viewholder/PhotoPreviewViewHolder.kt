/*
 * Binds a RecyclerView row for one ordinary photo preview. Only the image is set, from the model's
 * media store URI, and the row has no counter or other state.
 */
package ru.wb.go.ui.driverexamination.accepttransport.photolist.viewholder

import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.databinding.ItemSelfParkTransportPhotoPreviewBinding
import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.DefaultPhotoPreview

class PhotoPreviewViewHolder(
    private val binding: ItemSelfParkTransportPhotoPreviewBinding
) : BaseViewHolder<DefaultPhotoPreview>(binding.root) {

    override fun bind(model: DefaultPhotoPreview) {
        binding.previewImageView.setImageURI(model.mediaStoreFile.uri)
    }
}
