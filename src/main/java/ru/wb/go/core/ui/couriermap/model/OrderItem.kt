/*
 * Holds one order point on the courier map and turns it into a numbered order marker. The
 * order-kind flags that the caller passes decide which icon is used and how the route label is
 * drawn.
 */
package ru.wb.go.core.ui.couriermap.model

import com.yandex.mapkit.geometry.Point
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MarkerDrawType
import ru.wb.go.core.domain.courierwarehouses.model.MapItem
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.couriermap.OrderMapObjects

/**
 * isSelected and activePolygon are mutable, so each marker captures their values at conversion
 * time.
 */
data class OrderItem(
    override val keyID: String,
    override val point: GoPoint,
    val route: String,
    val gate: String,
    val gateCode: String?,
    var isSelected: Boolean,
    var activePolygon: Boolean = true,
    val polygon: List<Point>?
) : MapItem() {
    /**
     * A selected box order always gets the shared selected-order icon, whatever iconRes is passed.
     * A Kbt order draws its route label in the custom style. Any other order draws it as a counter
     * on the backgroundLevel1 colour.
     */
    fun convertToMapMarker(iconRes: Int, isKbtOrder: Boolean, isBoxOrder: Boolean): MapMarker.NumOrder = MapMarker.NumOrder(
        objectID = keyID,
        point = point,
        isSelected = isSelected,
        iconRes = if (isSelected && isBoxOrder) OrderMapObjects.SELECTED_ORDER_ICON else iconRes,
        drawType = if (isKbtOrder) MarkerDrawType.Custom(route) else MarkerDrawType.Counter(route, R.color.backgroundLevel1),
        polygon = polygon,
        isActivePolygon = activePolygon
    )
}
