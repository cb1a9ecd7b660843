/*
 * Immutable screen state holding an optional string for each PhotoType, plus loading and
 * end-of-work flags.
 */
package ru.wb.go.ui.unload_office.photos

import ru.wb.go.core.domain.photo.PhotoType

data class PvzPhotosState(
    val photos: Map<PhotoType, String?> = emptyMap(),
    val isLoading: Boolean = false,
    val endWork: Boolean = false
)
