/*
 * Holds one map item's data (route, address, costs as strings, box count, reserve time and
 * destination offices) and turns it into a map marker for drawing.
 */
package ru.wb.go.core.ui.couriermap

import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MarkerDrawType
import ru.wb.go.core.domain.courierwarehouses.model.MapItem
import ru.wb.go.core.domain.db.courierlocal.CourierOrderDstOfficeLocalEntity
import ru.wb.go.core.ui.R

data class MSOrderItem(
    override val keyID: String,
    override val point: GoPoint,
    val route: String,
    val address: String,
    val minCost: String,
    val subCostNinetyTruck: String?,
    val subCostFiveTonTruck: String?,
    val subCostGAZEL: String?,
    val reservedDuration: Int,
    val minBoxesCount: Int,
    val dstOffices: List<CourierOrderDstOfficeLocalEntity>
) : MapItem() {
    /**
     * Keeps the item's key and point, and draws the route text as a counter label on the
     * backgroundLevel1 colour; costs, address and offices do not reach the marker.
     */
    fun convertToMapMarker(selected: Boolean, iconRes: Int): MapMarker {
        return MapMarker.MSOrder(
            keyID, point, selected, iconRes,
            drawType = MarkerDrawType.Counter(route, R.color.backgroundLevel1)
        )
    }
}
