/*
 * A photo preview that shows one media file on its own.
 */
package ru.wb.go.ui.driverexamination.accepttransport.photolist.model

import ru.wb.go.core.utils.chat.MediaStoreFile

class DefaultPhotoPreview(mediaStoreFile: MediaStoreFile) : PhotoPreview(mediaStoreFile)
