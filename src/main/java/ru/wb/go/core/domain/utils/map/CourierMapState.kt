/*
 * A sealed set of map commands: show objects, move or zoom the camera to a point or bounding box,
 * clear the map, or show the manager bar. An exhaustive when over it needs one branch per
 * subclass.
 */
package ru.wb.go.core.domain.utils.map

import com.yandex.mapkit.geometry.BoundingBox
import ru.wb.go.core.domain.couriermap.map.GoPoint

/** Команды карте курьера */
sealed class CourierMapState {

    data class ShowObjects(val action: MapObjectsAction) : CourierMapState()

    data class NavigateToPoint(val point: GoPoint, val angle: Float) : CourierMapState()

    data class NavigateToPointZoom(val point: GoPoint, val zoom: Double) : CourierMapState()

    data class ZoomToBoundingBox(val bounds: BoundingBox, val isCurrentRoad: Boolean) : CourierMapState()

    data class ZoomToBoundingBoxOffsetY(
        val boundingBox: BoundingBox,
        val animate: Boolean,
        val offsetY: Float,
    ) : CourierMapState()

    object ClearMap : CourierMapState()

    object ShowManagerBar : CourierMapState()
}
