/*
 * Carries a request to zoom the map to a bounding box, with optional padding.
 */
package ru.wb.go.core.ui.couriermap

import com.yandex.mapkit.geometry.BoundingBox

data class ZoomToBoundingBoxOffsetY(
    val boundingBox: BoundingBox,
    val animate: Boolean,
    val boundingBoxPadding: Float?,
)
