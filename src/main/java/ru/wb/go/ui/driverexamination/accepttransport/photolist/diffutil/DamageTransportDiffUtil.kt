/*
 * Tells ListAdapter which photo previews are the same entry and whether their content changed.
 */
package ru.wb.go.ui.driverexamination.accepttransport.photolist.diffutil

import androidx.recyclerview.widget.DiffUtil

import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.DefaultPhotoPreview
import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.PhotoCollapsedPreview
import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.PhotoPreview

class DamageTransportDiffUtil : DiffUtil.ItemCallback<PhotoPreview>() {
    /**
     * && binds tighter than ||, so items match only when they are the same subclass with the same
     * uri, and collapsed groups also need equal file counts; a group growing from 3 to 4 files
     * counts as a new item.
     */
    override fun areItemsTheSame(
        oldItem: PhotoPreview,
        newItem: PhotoPreview
    ): Boolean = (oldItem is DefaultPhotoPreview && newItem is DefaultPhotoPreview) &&
            oldItem.mediaStoreFile.uri == newItem.mediaStoreFile.uri ||
            (oldItem is PhotoCollapsedPreview && newItem is PhotoCollapsedPreview &&
                    oldItem.mediaStoreFile.uri == newItem.mediaStoreFile.uri &&
                    oldItem.collapsedFiles.size == newItem.collapsedFiles.size)

    override fun areContentsTheSame(
        oldItem: PhotoPreview,
        newItem: PhotoPreview
    ): Boolean = oldItem == newItem
}
