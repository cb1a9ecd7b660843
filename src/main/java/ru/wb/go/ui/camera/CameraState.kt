package ru.wb.go.ui.camera

import android.net.Uri

import ru.wb.go.core.domain.photo.PhotoType

/**
 * Immutable camera screen state; every field defaults to null or false.
 */
data class CameraState(
    val photoType: PhotoType? = null,
    val photoDescription: String? = null,
    val uri: Uri? = null,
    val isFlashEnabled: Boolean = false,
)
