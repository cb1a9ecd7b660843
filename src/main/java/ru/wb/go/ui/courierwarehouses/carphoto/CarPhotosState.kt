/*
 * Holds screen state: one string per PhotoType, plus loading and endWork flags.
 */
package ru.wb.go.ui.courierwarehouses.carphoto

import ru.wb.go.core.domain.photo.PhotoType

data class CarPhotosState(
    val photos: Map<PhotoType, String> = emptyMap(),
    val isLoading: Boolean = false,
    val endWork: Boolean = false,
)
