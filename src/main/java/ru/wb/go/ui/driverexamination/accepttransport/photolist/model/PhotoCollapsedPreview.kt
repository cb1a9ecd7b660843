/*
 * A preview entry with one shown file plus a list of collapsed files.
 */
package ru.wb.go.ui.driverexamination.accepttransport.photolist.model

import ru.wb.go.core.utils.chat.MediaStoreFile

class PhotoCollapsedPreview(
    mediaStoreFile: MediaStoreFile,
    val collapsedFiles: List<MediaStoreFile>
) : PhotoPreview(mediaStoreFile)
