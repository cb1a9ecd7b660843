/*
 * Defines what a map layer must provide: every marker as one MapObjectsAction, and a BoundingBox
 * for zooming that may be fitted around the user's location.
 */
package ru.wb.go.core.domain.map

import com.yandex.mapkit.geometry.BoundingBox
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.utils.map.MapObjectsAction

interface MapObject {
    /**
     * Get all objects
     */
    fun getAllObjects(): MapObjectsAction

    /**
     * Get Bounding Box for zoom
     */
    fun getZoomBounds(myLocation: GoPoint?, zoomRadius: Int = ZOOM_RADIUS, additionalObjects: GoPoint? = null): BoundingBox

    companion object {
        const val ZOOM_RADIUS = 30
    }
}
