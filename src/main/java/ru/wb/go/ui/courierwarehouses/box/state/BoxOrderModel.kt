/*
 * Holds one box order's route name with an optional route id, selected route, map objects and
 * numbered marker.
 */
package ru.wb.go.ui.courierwarehouses.box.state

import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.utils.map.MapObjectsAction

data class BoxOrderModel(
    val route: String,
    val routeId: Long? = null,
    val selectedRoute: String? = null,
    val objects: MapObjectsAction? = null,
    val mapMarker: MapMarker.NumOrder? = null
)
