/*
 * Closed base type for preview entries, each carrying one media file.
 */
package ru.wb.go.ui.driverexamination.accepttransport.photolist.model

import ru.wb.go.core.utils.chat.MediaStoreFile

sealed class PhotoPreview(val mediaStoreFile: MediaStoreFile)
