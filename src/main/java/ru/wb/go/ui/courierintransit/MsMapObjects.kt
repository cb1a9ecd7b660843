/*
 * Supplies the map layer for one order being carried to a destination office. loadList stores the
 * warehouse marker, the order and the office, and every other member reads that state.
 * getAllObjects turns this state into a warehouse marker and a numbered order marker at the
 * office. getZoomBounds fits the camera to the warehouse and office points. loadList must run
 * first, because the lateinit fields throw UninitializedPropertyAccessException if they are read
 * before they are set.
 */
package ru.wb.go.ui.courierintransit

import com.yandex.mapkit.geometry.BoundingBox
import ru.wb.go.R
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.couriermap.map.MarkerDrawType
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.map.MapEnclosingCircle
import ru.wb.go.core.domain.map.MapObject
import ru.wb.go.core.domain.map.MapObjectOrder
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.ui.couriermap.model.OrderItem

class MsMapObjects : MapObject, MapObjectOrder {

    companion object {
        val DST_ICON: Int = R.drawable.ic_order_item
    }

    private lateinit var order: OrderEntity.MsOrder
    private lateinit var whMarker: MapMarker.Warehouse

    private var freeOrders: List<CourierOrderLocalDataEntity> = emptyList()
    private var selectedOrder: OrderItem? = null

    // точки для построения зума относительно моего местонахождения
    private var msPoints: Set<GoPoint> = emptySet()

    private lateinit var dstWh: LocalOfficeEntity

    fun getDstWH() = dstWh

    /**
     * With a known location, the box is built around it using zoomRadius; without one, it just
     * encloses the stored points. Before loadList runs, msPoints is still empty.
     */
    override fun getZoomBounds(myLocation: GoPoint?, zoomRadius: Int, additionalObjects: GoPoint?): BoundingBox =
        if (myLocation != null) MapEnclosingCircle().minimumBoundingBoxRelativelyMyLocation(msPoints, myLocation, zoomRadius)
        else MapEnclosingCircle().allCoordinatePointToBoundingBox(msPoints)

    /**
     * The warehouse marker is keyed by the order's srcId and the order marker by its taskID, so
     * each type map holds exactly one entry. The order marker sits at the office coordinates and
     * is drawn as a counter showing order.route.
     */
    override fun getAllObjects(): MapObjectsAction =
        MapObjectsAction(
            mutableMapOf(
                MapMarkerType.Warehouse to
                        mapOf(
                            order.srcId.toString() to whMarker
                        ),
                MapMarkerType.NumOrder to mapOf(
                    order.taskID.toString() to MapMarker.NumOrder(
                        objectID = order.taskID.toString(),
                        point = GoPoint(dstWh.latitude, dstWh.longitude),
                        isActivePolygon = true,
                        iconRes = DST_ICON,
                        isSelected = false,
                        drawType = MarkerDrawType.Counter(order.route, R.color.backgroundLevel1),
                    )
                )
            ),
            false,
            true
        )

    /**
     * Picks the free order whose orderID, as a string, equals the selected item's keyID. first()
     * throws NoSuchElementException when nothing matches, including when selectedOrder is null.
     */
    override fun getSelectedOrderLocalEntity(): CourierOrderLocalEntity =
        freeOrders.filter { it.courierOrderLocalEntity.orderID.toString() == selectedOrder?.keyID }
            .map { it.courierOrderLocalEntity }
            .first()

    fun loadList(
        whMarker: MapMarker.Warehouse,
        order: OrderEntity.MsOrder,
        office: LocalOfficeEntity
    ) {
        this.whMarker = whMarker
        this.order = order
        this.dstWh = office
        // Being a set, this holds a single point if the warehouse and office coordinates are
        // equal.
        msPoints = setOf(whMarker.point, dstWh.goPoint)
    }

    fun getDistance(lastLocationPoint: GoPoint) =
        lastLocationPoint.getDistanceToPoint(dstWh.goPoint, false)

}
