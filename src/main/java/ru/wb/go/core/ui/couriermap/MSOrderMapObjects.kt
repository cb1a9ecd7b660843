/*
 * Holds the free orders shown on the courier map and turns them into order markers, one per order
 * whose destination offices all sit at a single point. loadList must run first: it replaces the
 * order list, resets the selection and rebuilds both the marker map and the set of every
 * destination point, which getZoomBounds frames. The selection is a local entity found by order id
 * in the full list, and the getters read the marker map through it. deleteSelectedOrder removes
 * the selected order from the markers only, so the full list still resolves it.
 */
package ru.wb.go.core.ui.couriermap

import com.yandex.mapkit.geometry.BoundingBox
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderDstOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.map.MapEnclosingCircle
import ru.wb.go.core.domain.map.MapObject
import ru.wb.go.core.domain.map.MapObjectOrder
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.ui.R

class MSOrderMapObjects : MapObject, MapObjectOrder {

    private var freeOrders: List<CourierOrderLocalDataEntity> = emptyList()
    /**
     * Marker items keyed by order id text; only single-point orders get one, so this can be
     * smaller than freeOrders.
     */
    private var orders = mapOf<String, MSOrderItem>()
    /**
     * Every destination point of every loaded order, including orders that got no marker item.
     */
    private var orderPoints: Set<GoPoint> = emptySet()
    private var selectedLocalOrder: CourierOrderLocalEntity? = null
    private var selectedWhMarker: MapMarker.Warehouse? = null

    fun loadList(freeNewOrders: List<CourierOrderLocalDataEntity>, whMarker: MapMarker.Warehouse) {
        selectedLocalOrder = null
        freeOrders = freeNewOrders
        selectedWhMarker = whMarker
        val orderList = mutableMapOf<String, MSOrderItem>()
        val orderPointList = mutableSetOf<GoPoint>()
        freeOrders.forEach { order ->
            val office = mutableSetOf<GoPoint>()
            // Ends up holding the last office iterated; when all offices share one point, the
            // address comes from the last of them.
            lateinit var orderOffice: CourierOrderDstOfficeLocalEntity
            order.dstOffices.forEach {
                orderOffice = it
                office.add(
                    GoPoint(
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                )
                orderPointList.add(
                    GoPoint(
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                )
            }
            // если заказ для одного магазина отрисовываем
            if (office.size == 1) {
                // An order with offices at two distinct points, or with none, gets no item; two
                // offices at identical coordinates still make one point and are drawn.
                orderList[order.courierOrderLocalEntity.orderID.toString()] = MSOrderItem(
                    keyID = order.courierOrderLocalEntity.orderID.toString(),
                    point = office.first(),
                    route = order.courierOrderLocalEntity.route,
                    address = orderOffice.fullAddress,
                    minCost = order.courierOrderLocalEntity.minCost,
                    subCostNinetyTruck = order.courierOrderLocalEntity.subCostNinetyTruck,
                    subCostFiveTonTruck = order.courierOrderLocalEntity.subCostFiveTonTruck,
                    subCostGAZEL = order.courierOrderLocalEntity.subCostGAZEL,
                    reservedDuration = order.courierOrderLocalEntity.reservedDuration,
                    minBoxesCount = order.courierOrderLocalEntity.minBoxesCount,
                    dstOffices = order.dstOffices
                )
            }
        }
        orders = orderList
        orderPoints = orderPointList
    }

    override fun getZoomBounds(
        myLocation: GoPoint?,
        zoomRadius: Int,
        additionalObjects: GoPoint?,
    ): BoundingBox {
        // With a location the box is built around it and zoomRadius; otherwise it covers all
        // destination points.
        return if (myLocation != null) MapEnclosingCircle().minimumBoundingBoxRelativelyMyLocation(
            orderPoints,
            myLocation,
            zoomRadius
        )
        else MapEnclosingCircle().allCoordinatePointToBoundingBox(orderPoints)
    }

    override fun getAllObjects(): MapObjectsAction {
        val resultMap = mutableMapOf<MapMarkerType, Any>()
        val orderList = mutableMapOf<String, MapMarker>()
        orders.forEach {
            // The cast throws if the item's conversion yields a different marker type.
            orderList[it.value.keyID] =
                it.value.convertToMapMarker(selected = false, iconRes = ORDER_ICON) as MapMarker.MSOrder
        }
        resultMap[MapMarkerType.MSOrder] = orderList
        return MapObjectsAction(resultMap, onlyClear = false, isCluster = true)
    }

    override fun getSelectedOrderLocalEntity(): CourierOrderLocalEntity {
        // Throws when nothing is selected or the last selection lookup found no match.
        return selectedLocalOrder!!
    }

    fun selectOrder(
        selectedOrderMarker: MapMarker.MSOrder
    ) {
        // выбранный маркер
        selectedLocalOrder = freeOrders.find {
            // Compares the order id as text with the marker id; no match clears the selection to
            // null.
            it.courierOrderLocalEntity.orderID.toString() == selectedOrderMarker.objectID
        }?.courierOrderLocalEntity
    }

    fun selectOrderById(
        objectID: String
    ) {
        // выбранный маркер
        selectedLocalOrder = freeOrders.find {
            it.courierOrderLocalEntity.orderID.toString() == objectID
        }?.courierOrderLocalEntity
    }

    /**
     * Counts drawn items only, not every loaded order.
     */
    fun getOrderCount(): Int {
        return orders.size
    }

    fun deleteSelectedOrder(): MapObjectsAction {
        val resultMap = mutableMapOf<MapMarkerType, Any>()
        val orderList = mutableMapOf<String, MapMarker>()
        orders = orders.filterNot {
            // Evaluated per entry, so with no selection this throws only while items remain;
            // freeOrders is left as it was.
            it.value.keyID == getSelectedOrderLocalEntity().orderID.toString()
        }
        orders.forEach {
            orderList[it.value.keyID] =
                it.value.convertToMapMarker(selected = false, iconRes = ORDER_ICON) as MapMarker.MSOrder
        }
        resultMap[MapMarkerType.MSOrder] = orderList
        // The returned action lists the remaining markers; the selection is cleared only after the
        // filter has used it.
        selectedLocalOrder = null
        return MapObjectsAction(resultMap, onlyClear = false, isCluster = true)
    }

    fun getOrderAddress(): String {
        // With no selection the key is built from null, matches no item, and the result is an
        // empty string.
        return orders[selectedLocalOrder?.orderID.toString()]?.address ?: ""
    }

    fun getSelectedMSOrderItem(): MSOrderItem? {
        return orders[selectedLocalOrder?.orderID.toString()]
    }

    /**
     * Formats seconds as hours and minutes, dropping leftover seconds: 3725 gives 1 hour and 2
     * minutes, 120 gives 2 minutes with no hours part, and anything under 60 gives a dash.
     */
    fun getAvgDTime(avgDTime: Int): String {
        if (avgDTime < 60) return "-"
        val hours = avgDTime / 3600
        val minutes = (avgDTime % 3600) / 60
        val sb = StringBuilder()
        if (hours > 0) {
            sb.append("$hours ч. ")
        }
        sb.append("$minutes мин.")
        return sb.toString()
    }

    fun getOrderByRoute(route: String): MSOrderItem? {
        return orders.values.find {
            it.route == route
        }
    }

    fun getSelectedOrderTaskDistance(): Int? {
        // Null when nothing is selected or the distance text is not a whole number.
        return selectedLocalOrder?.taskDistance?.toIntOrNull()
    }

    fun getSelectedOrderLocalEntityByRoute(route: String): CourierOrderLocalEntity? {
        // Searches the full list, so it also finds orders without a marker; the selection is not
        // changed.
        return freeOrders.filter {
            it.courierOrderLocalEntity.route == route
        }.map { it.courierOrderLocalEntity }.firstOrNull()
    }

    companion object {
        val ORDER_ICON = R.drawable.ic_order_item
    }
}
