package ru.wb.go.core.ui.couriermap

import com.yandex.mapkit.geometry.BoundingBox

/**
 * Событие перехода на нужную область карты
 */
data class ZoomToBoundingBox(
    val boundingBox: BoundingBox,
    val animate: Boolean
)
