/*
 * Binds a RecyclerView row that stands for several photos folded into one tile. The row shows one
 * preview image from its media store URI and a plus-sign counter of the folded files.
 */
package ru.wb.go.ui.driverexamination.accepttransport.photolist.viewholder

import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.databinding.ItemSelfParkTransportPhotoCollapsedPreviewBinding
import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.PhotoCollapsedPreview

class PhotoCollapsedPreviewViewHolder(
    private val binding: ItemSelfParkTransportPhotoCollapsedPreviewBinding
) : BaseViewHolder<PhotoCollapsedPreview>(binding.root) {

    override fun bind(model: PhotoCollapsedPreview) {
        binding.previewImageView.setImageURI(model.mediaStoreFile.uri)
        // The count comes from collapsedFiles, so a list of three files shows "+3" and an empty
        // list shows "+0".
        binding.counterTextView.text = "+${model.collapsedFiles.size}"
    }
}
