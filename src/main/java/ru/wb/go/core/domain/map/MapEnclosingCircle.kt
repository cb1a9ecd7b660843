package ru.wb.go.core.domain.map

import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import ru.wb.go.core.domain.couriermap.map.GoPoint

/**
 * Прямоугольные области карты, охватывающие набор точек.
 */
class MapEnclosingCircle {

    /** Область, в которую входят все точки. */
    fun allCoordinatePointToBoundingBox(points: Collection<GoPoint>): BoundingBox {
        val valid = points.filter { it.isValid() }
        return BoundingBox(
            Point(valid.minOfOrNull { it.latitude } ?: 0.0, valid.minOfOrNull { it.longitude } ?: 0.0),
            Point(valid.maxOfOrNull { it.latitude } ?: 0.0, valid.maxOfOrNull { it.longitude } ?: 0.0),
        )
    }

    /**
     * Область вокруг [myLocation] с точками не дальше [zoomRadius] км от неё; если таких нет,
     * берётся ближайшая точка. Отрицательный радиус — все точки.
     */
    fun minimumBoundingBoxRelativelyMyLocation(
        points: Collection<GoPoint>,
        myLocation: GoPoint,
        zoomRadius: Int,
    ): BoundingBox {
        if (!myLocation.isValid()) return allCoordinatePointToBoundingBox(points)
        val valid = points.filter { it.isValid() }
        val nearby = if (zoomRadius < 0) valid else valid.filter { it.getDistanceToPoint(myLocation, true) <= zoomRadius }
        val included = nearby.ifEmpty { listOfNotNull(valid.minByOrNull { it.getDistanceToPoint(myLocation, false) }) }
        return allCoordinatePointToBoundingBox(included + myLocation)
    }
}
