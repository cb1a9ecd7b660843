/*
 * Keeps the loaded free orders for the courier map in one of three modes chosen by the order type
 * text: polygon orders for kbt or SKBT, multi-select box orders for box, and single-order offices
 * otherwise. loadList must run first; it places one marker per order at the centre of its
 * destination and refund offices, nudging coincident centres apart. Order and refund items are
 * mutated in place as they are selected, selectedOrder points at the focused item, and
 * selectedOfficeMarker remembers the last office marker. Most methods return a MapObjectsAction
 * listing only markers to draw or clear, and several throw unless an order is focused first.
 */
package ru.wb.go.core.ui.couriermap

import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarker.RefundClient
import ru.wb.go.core.domain.couriermap.map.MapMarker.Warehouse
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.map.MapEnclosingCircle
import ru.wb.go.core.domain.map.MapObject
import ru.wb.go.core.domain.map.MapObjectOrder
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.couriermap.model.OrderItem
import ru.wb.go.core.ui.couriermap.model.RefoundKbt
import ru.wb.go.core.ui.courierorders.OfficeAddressInfo
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

private const val OFFSET_MAP_DURATION = 0.05

class OrderMapObjects : MapObject, MapObjectOrder {

    /**
     * Order items keyed by order id text, in freeOrders order; the isSelected and activePolygon
     * flags on each item carry the multi-selection.
     */
    private var orders                  : MutableMap<String, OrderItem>         = mutableMapOf()
    /**
     * Source entities; other methods find them by comparing order id text with an item key.
     */
    private var freeOrders              : List<CourierOrderLocalDataEntity>     = emptyList()
    /**
     * The focused item, separate from the isSelected flags; it is one of the instances held in
     * orders, so edits through either are shared.
     */
    private var selectedOrder           : OrderItem?                            = null
    private var selectedWhMarker        : Warehouse?                            = null
    /**
     * Refund offices of all orders flattened in order; an office listed under two orders appears
     * twice.
     */
    private var refoundKbt              : List<RefoundKbt>                      = emptyList()
    /**
     * Marker positions after de-duplication, used to frame the map outside polygon mode.
     */
    private var orderPoints             : Set<GoPoint>                          = emptySet()
    /**
     * Mode text read by isKbtOrder and isBoxOrder.
     */
    private var orderType               : String                                = ""
    /**
     * Last office or refund marker passed through selectOffice, used to reset it when another one
     * is tapped.
     */
    private var selectedOfficeMarker    : MapMarker?                            = null

    companion object {
        val ORDER_ICON          = R.drawable.ic_order_item
        val SELECTED_ORDER_ICON = R.drawable.ic_selected_order_item
        val OFFICE_ICON_ON      = R.drawable.ic_sell_need_call
        val OFFICE_ICON_OFF     = R.drawable.ic_sell_need_call_selected
        val OFFICE_ICON_SHADOWED= R.drawable.ic_intransit_office_map_shadowed
        val REFUND_ICON_ON      = R.drawable.kbt_refund_without_status_selected
        val REFUND_ICON_OFF     = R.drawable.kbt_refund_without_status
    }

    /**
     * Resets the focus and rebuilds items, marker positions and refund items from the new list;
     * every fresh item starts unselected.
     */
    fun loadList(freeNewOrders: List<CourierOrderLocalDataEntity>, whMarker: Warehouse, orderType: String) {
        selectedOrder = null
        this.freeOrders = freeNewOrders
        selectedWhMarker = whMarker
        this.orderType = orderType
        val orderNumberPoints: MutableSet<GoPoint> = mutableSetOf()
        val newOrderMap: MutableMap<String, OrderItem> = mutableMapOf()

        // СОЗДАНИЕ ОТОБРАЖЕНИЯ ЗАКАЗА
        freeOrders.forEach {
            // Destination and refund offices together decide where the order's marker goes.
            val destinationsPoints: MutableSet<GoPoint> = mutableSetOf()
            it.dstOffices.forEach { dstOffices ->
                destinationsPoints.add(GoPoint(dstOffices.latitude, dstOffices.longitude))
            }
            it.refundOffices.forEach { rfoOffices ->
                destinationsPoints.add(GoPoint(rfoOffices.latitude, rfoOffices.longitude))
            }
            val zoomBox =
                MapEnclosingCircle().allCoordinatePointToBoundingBox(destinationsPoints)
            // Midpoint of the box corners, not an average of the points: offices at (55.0, 37.0),
            // (55.1, 37.0) and (55.2, 37.4) give (55.1, 37.2).
            val center = GoPoint(
                (zoomBox.northEast.latitude + zoomBox.southWest.latitude) / 2,
                (zoomBox.northEast.longitude + zoomBox.southWest.longitude) / 2
            )
            // Two orders with the same centre would stack their markers, so the later one is moved
            // off every point already taken, and the final point is recorded so later orders avoid
            // it too.
            val orderID = deDuplicateCoords(orderNumberPoints, center)
            orderNumberPoints.add(orderID)
            // A repeated order id replaces the earlier item, though the earlier point stays
            // reserved.
            newOrderMap[it.courierOrderLocalEntity.orderID.toString()] = OrderItem(
                keyID = it.courierOrderLocalEntity.orderID.toString(),
                point = orderID,
                route = it.courierOrderLocalEntity.route,
                gate = it.courierOrderLocalEntity.gate,
                gateCode = it.courierOrderLocalEntity.gateCode,
                isSelected = false,
                polygon = it.polygons.map { poly ->
                    Point(poly.lat, poly.longitude)
                }
            )
        }

        // Refund items are rebuilt unselected on every load, so earlier refund selections are
        // dropped.
        refoundKbt = freeOrders.flatMap {
            it.refundOffices
        }.map {
            RefoundKbt(
                keyID = it.id.toString(),
                point = GoPoint(it.latitude, it.longitude),
                isSelected = false,
                fullAddress = it.fullAddress
            )
        }

        orders = newOrderMap
        orderPoints = orderNumberPoints
    }

    /**
     * Counts loaded orders, a list that deleteSelectedOrders shrinks.
     */
    fun getOrderCount(): Int {
        return freeOrders.size
    }

    override fun getZoomBounds(
        myLocation: GoPoint?,
        zoomRadius: Int,
        additionalObjects: GoPoint?
    ): BoundingBox {
        // Outside polygon mode the frame is built from marker positions, around the location and
        // zoomRadius when one is known.
        return if (!isKbtOrder()) {
            if (myLocation != null) {
                MapEnclosingCircle().minimumBoundingBoxRelativelyMyLocation(
                    orderPoints,
                    myLocation,
                    zoomRadius
                )
            } else {
                MapEnclosingCircle().allCoordinatePointToBoundingBox(orderPoints)
            }
        } else {
            // In polygon mode the frame covers every polygon vertex of every order lying under 200
            // km from the location; with no location each distance counts as 0 and every vertex is
            // kept.
            MapEnclosingCircle().allCoordinatePointToBoundingBox(
                points = orders.flatMap { item ->
                    item.value.polygon.orEmpty()
                }.map {
                    GoPoint(it.latitude, it.longitude)
                }.filter {
                    val dst = myLocation?.let { it1 ->
                        distanceInKmBetweenEarthCoordinates(
                            goPointFrom = it1,
                            goPointTwo = it
                        )
                    } ?: 0.0
                    // A vertex 250 km away is dropped; if all are dropped, an empty set is framed.
                    dst < 200.0
                }.toSet()
            )
        }
    }

    /**
     * Great-circle distance by the haversine formula: points one degree of latitude apart on one
     * meridian give dLat of about 0.01745 rad, a of about 0.0000761, c of about 0.01745 and so
     * about 111.2 km.
     */
    private fun distanceInKmBetweenEarthCoordinates(goPointFrom: GoPoint, goPointTwo: GoPoint): Double {
        // Если мы имеем две точки с координатами (lat1, lon1) и (lat2, lon2),
        // то расстояние между ними, измеренное по дуге большого круга земного шара,
        // равно R*c, где R — средний радиус Земли (6371 км), c — центральный угол,
        // измеренный в радианах.

        val earthRadiusKm = 6371

        val dLat = degreesToRadians(goPointTwo.latitude - goPointFrom.latitude)
        val dLon = degreesToRadians(goPointTwo.longitude - goPointFrom.longitude)

        val lat1 = degreesToRadians(goPointFrom.latitude)
        val lat2 = degreesToRadians(goPointTwo.latitude)

        val a = sin(dLat / 2) * sin(dLat / 2) + sin(dLon / 2) * sin(dLon / 2) * cos(lat1) * cos(lat2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return earthRadiusKm * c
    }

    private fun degreesToRadians(degrees: Double): Double {
        return degrees * PI / 180
    }

    // Сдвигает точку на случайное ненулевое смещение, пока она совпадает с уже занятой
    private fun deDuplicateCoords(
        routePoints: Set<GoPoint>,
        orderPoint: GoPoint
    ): GoPoint {
        // Works on a copy and shifts cumulatively from the last tried point until it lands on a
        // free one.
        var updatePoint = orderPoint.copy()
        while (routePoints.contains(updatePoint)) {
            var offsetX: Double
            var offsetY: Double
            // Each axis moves by -0.0002 to 0.0002 degrees in steps of 0.0001; a pair summing to
            // zero, such as (0, 0) or (0.0001, -0.0001), is drawn again.
            do {
                offsetX = (-2..2).random() * 0.0001
                offsetY = (-2..2).random() * 0.0001
            } while (offsetX + offsetY == 0.0)
            updatePoint = updatePoint.copy(updatePoint.latitude + offsetX, updatePoint.longitude + offsetY)
        }
        return updatePoint
    }

    /**
     * Lists order markers under NumOrder and every refund marker under RefundClient, asking for
     * clustering.
     */
    override fun getAllObjects(): MapObjectsAction {
        val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
        val orderMarker: MutableMap<Any, MapMarker> = mutableMapOf()
        val refundClientMarker: MutableMap<Any, MapMarker> = mutableMapOf()
        // In box mode with a focused order, only orders sharing its gateCode are listed, so orders
        // from other gates are left out.
        if (selectedOrder != null && isBoxOrder()) {
            orders
                .filter {
                    it.value.gateCode == selectedOrder?.gateCode
                }.forEach {
                    orderMarker[it.value.keyID] =  it.value.convertToMapMarker(
                        ORDER_ICON,
                        isKbtOrder = isKbtOrder(),
                        isBoxOrder = isBoxOrder()
                    )
                }
        } else {
            orders.forEach {
                orderMarker[it.value.keyID] =  it.value.convertToMapMarker(
                    ORDER_ICON,
                    isKbtOrder = isKbtOrder(),
                    isBoxOrder = isBoxOrder()
                )
            }
        }

        // Refund markers are keyed by office id, so a refund office repeated across orders keeps a
        // single entry.
        refoundKbt.forEach {
            refundClientMarker[it.keyID] = it.convertToMapMarker()
        }

        objects[MapMarkerType.NumOrder] = orderMarker
        objects[MapMarkerType.RefundClient] = refundClientMarker

        return MapObjectsAction(
            mapMarkers = objects,
            onlyClear = false,
            isCluster = true
        )
    }
    /**
     * Throws NoSuchElementException when nothing is focused, since no id text equals null, or when
     * the focused order is missing from freeOrders.
     */
    override fun getSelectedOrderLocalEntity(): CourierOrderLocalEntity {
        return freeOrders
            .filter {
                it.courierOrderLocalEntity.orderID.toString() == selectedOrder?.keyID
            }
            .map {
                it.courierOrderLocalEntity
            }.first()
    }

    /**
     * Uses the isSelected flags, not the focus, and returns entities in freeOrders order.
     */
    fun getSelectedBoxOrdersLocalEntity(): List<CourierOrderLocalEntity> {
        val selectedOrderIDList = orders.mapNotNull {
            if (it.value.isSelected) it.value.keyID else null
        }

        return freeOrders
            .filter {
                it.courierOrderLocalEntity.orderID.toString() in selectedOrderIDList
            }
            .map {
                it.courierOrderLocalEntity
            }
    }

    fun getSelectedOrder(): OrderItem? {
        return selectedOrder
    }

    /**
     * True only when the focused order's entity has a non-empty gateCode; false with no focus.
     */
    fun checkIsRoutesCombiningAllowed(): Boolean {
        val gateCodeStr = freeOrders
            .firstOrNull {
                it.courierOrderLocalEntity.orderID.toString() == selectedOrder?.keyID
            }?.courierOrderLocalEntity?.gateCode

        return !(gateCodeStr == null || gateCodeStr.isEmpty())
    }

    /**
     * Same selection as getSelectedBoxOrdersLocalEntity; selectOrder counts its size to cap the
     * polygon selection.
     */
    fun getSelectedPolygonsLocalEntity(): List<CourierOrderLocalEntity> {
        val selectedPolygonList = orders.mapNotNull {
            if (it.value.isSelected) it.value.keyID else null
        }

        return freeOrders
            .filter {
                it.courierOrderLocalEntity.orderID.toString() in selectedPolygonList
            }
            .map {
                val refuns = it.refundOffices.size
                it.courierOrderLocalEntity
            }
    }

    /**
     * Clears every flag and the focus. Kbt mode returns the markers under NumOrder with onlyClear
     * and isUpdate set, box mode returns them under OrderOffice, and any other mode returns null
     * with nothing changed.
     */
    fun deselectAllOrders(): MapObjectsAction? {
        return if (isKbtOrder()) {
            val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
            val orderMarker: MutableMap<String, MapMarker> = mutableMapOf()

            selectedOrder = null

            orders.forEach {
                // Reactivating every polygon undoes the greying applied once twelve were selected.
                it.value.activePolygon = true
                it.value.isSelected = false
                orderConvert(orderMarker, it.value)
            }

            objects[MapMarkerType.NumOrder] = orderMarker

            MapObjectsAction(
                mapMarkers = objects,
                onlyClear = true,
                isUpdate = true
            )
        } else if (isBoxOrder()) {
            val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
            val orderMarker: MutableMap<String, MapMarker> = mutableMapOf()

            selectedOrder = null

            orders.forEach {
                it.value.activePolygon = true
                it.value.isSelected = false
                orderConvert(orderMarker, it.value)
            }

            objects[MapMarkerType.OrderOffice] = orderMarker

            MapObjectsAction(
                mapMarkers = objects,
                onlyClear = false
            )
        } else null
    }

    /**
     * Resets only the focused item and the focus, leaving the isSelected flags of other orders as
     * they are.
     */
    fun deselectOrder() {
        val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
        val orderMarker: MutableMap<String, MapMarker> = mutableMapOf()

        val order = selectedOrder?.keyID?.let {
            orders[it]
        }

        order?.activePolygon = true
        order?.isSelected = false

        if (order != null) {
            orderConvert(orderMarker, order)
        }
        selectedOrder = null

        objects[MapMarkerType.OrderOffice] = orderMarker

        MapObjectsAction(
            mapMarkers = objects,
            onlyClear = false
        )
    }

    /**
     * Writes into the caller's map, so a later call for the same key replaces the earlier marker.
     */
    private fun orderConvert(orderMarker: MutableMap<String, MapMarker>, item: OrderItem) {
        orderMarker[item.keyID] =  item.convertToMapMarker(
            ORDER_ICON,
            isKbtOrder = isKbtOrder(),
            isBoxOrder = isBoxOrder()
        )
    }

    /**
     * Toggles the tapped refund item and clears any other selected one, so at most one stays
     * selected: with A selected, tapping B returns A off and B on, and tapping B again returns B
     * off.
     */
    fun selectRefound(mapMarker: RefundClient) : MapObjectsAction {
        val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
        val refundClientMarker: MutableMap<Any, MapMarker> = mutableMapOf()

        refoundKbt.forEach { refoundItem ->
            if (mapMarker.objectID == refoundItem.keyID) {
                refoundItem.isSelected = !refoundItem.isSelected
                refundClientMarker[refoundItem.keyID] = refoundItem.convertToMapMarker()
            } else if (refoundItem.isSelected) {
                refoundItem.isSelected = false
                refundClientMarker[refoundItem.keyID] = refoundItem.convertToMapMarker()
            }
        }

        objects[MapMarkerType.RefundClient] = refundClientMarker

        return MapObjectsAction(
            mapMarkers = objects,
            onlyClear = false
        )
    }

    /**
     * Used by unselectOffice in polygon mode; only items that were selected appear in the action.
     */
    private fun deselectRefound() : MapObjectsAction {
        val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
        val refundClientMarker: MutableMap<Any, MapMarker> = mutableMapOf()

        refoundKbt.forEach { refoundItem ->
            if (refoundItem.isSelected) {
                refoundItem.isSelected = false
                refundClientMarker[refoundItem.keyID] = refoundItem.convertToMapMarker()
            }
        }

        objects[MapMarkerType.RefundClient] = refundClientMarker

        return MapObjectsAction(
            mapMarkers = objects,
            onlyClear = false
        )
    }

    /**
     * Kbt mode toggles the tapped polygon, with at most twelve selected; box mode adds the order
     * to the selection and shows its offices; other modes show the one order's offices.
     */
    fun selectOrder(objectID: String): MapObjectsAction {
        return if (isKbtOrder()) {
            val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
            val orderMarker: MutableMap<String, MapMarker> = mutableMapOf()

            // Counted before the toggle, so it is the size the tap starts from.
            val selectedPolygonSize = getSelectedPolygonsLocalEntity().size

            // The focus moves to the tapped item even when the cap below refuses the tap; an
            // unknown id leaves the focus null and returns no markers.
            selectedOrder = orders[objectID]

            // With twelve or more already selected, tapping an unselected polygon changes nothing.
            if (selectedOrder != null && !(selectedPolygonSize > 11 && selectedOrder?.isSelected == false)) {

                // Deselecting one of twelve frees a slot, so every other polygon is made active
                // again.
                if (selectedPolygonSize == 12 && selectedOrder?.isSelected == true) {
                    orders.forEach {
                        if (selectedOrder?.keyID != it.value.keyID) {
                            it.value.activePolygon = true
                            orderConvert(orderMarker, it.value)
                        }
                    }
                }

                // Selecting the twelfth marks every other unselected polygon inactive: with eleven
                // selected, a tap on a new one deactivates all the rest.
                if (selectedPolygonSize == 11 && selectedOrder?.isSelected == false) {
                    orders.filterNot {
                        it.value.isSelected
                    }.forEach { item ->
                        if (selectedOrder?.keyID != item.value.keyID) {
                            item.value.activePolygon = false
                            orderConvert(orderMarker, item.value)
                        }
                    }
                }


                // The focused item is the same instance as orders[objectID], so this flips its own
                // flag.
                orders[objectID]?.isSelected = !selectedOrder?.isSelected!!
                orderConvert(orderMarker, selectedOrder!!)

            }

            objects[MapMarkerType.NumOrder] = orderMarker

            // onlyClear and isUpdate are set here, unlike in the box and single branches.
            MapObjectsAction(
                mapMarkers = objects,
                onlyClear = true,
                isUpdate = true
            )
        } else if (isBoxOrder()) {
            // Needs the warehouse from loadList and an id present in freeOrders; if either is
            // missing, this throws.
            selectedOrder = orders[objectID]
            val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
            val ordersMarker = MapMarker.MyLocation()

            objects[MapMarkerType.MyLocation] = ordersMarker

            // WAREHOUSE
            objects[MapMarkerType.Warehouse] = mapOf(selectedWhMarker!!.objectID to selectedWhMarker)

            // OFFICE
            val officesMarker: MutableMap<Any, MapMarker> = mutableMapOf()
            // The tapped order's offices are drawn with the normal icon before the offices of
            // other selected orders.
            val clientPoints = freeOrders.first {
                it.courierOrderLocalEntity.orderID.toString() == objectID
            }.dstOffices

            clientPoints.forEach {
                val geoPoint = GoPoint(it.latitude, it.longitude)
                officesMarker[it.id.toLong()] = MapMarker.OrderOffice(
                    objectID = it.id.toString(),
                    point = geoPoint,
                    isSelected = false,
                    iconRes = OFFICE_ICON_OFF
                )
            }

            // Only selects: tapping an order that is already selected keeps it selected, and
            // unSelectBoxOrder is what removes it.
            if (orders[objectID]?.isSelected == false) {
                orders[objectID]?.isSelected = !selectedOrder?.isSelected!!
            }

            // Other selected orders' offices get the shadowed icon; markers are keyed by office
            // id, so an office shared with the tapped order ends up shadowed.
            orders.filter {
                it.value.isSelected
            }.filter {
                it.key != objectID
            }.forEach { entry ->
                val clientPoints = freeOrders.firstOrNull {
                    it.courierOrderLocalEntity.orderID.toString() == entry.key
                }?.dstOffices
                clientPoints?.forEach {
                    val geoPoint = GoPoint(it.latitude, it.longitude)
                    officesMarker[it.id.toLong()] = MapMarker.OrderOffice(
                        objectID = it.id.toString(),
                        point = geoPoint,
                        isSelected = false,
                        iconRes = OFFICE_ICON_SHADOWED
                    )
                }
            }

            objects[MapMarkerType.OrderOffice] = officesMarker

            MapObjectsAction(
                mapMarkers = objects,
                onlyClear = false
            )
        } else {
            // Single mode shows only the tapped order's offices and leaves every isSelected flag
            // untouched.
            selectedOrder = orders[objectID]
            val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
            val ordersMarker = MapMarker.MyLocation()

            objects[MapMarkerType.MyLocation] = ordersMarker

            // WAREHOUSE
            objects[MapMarkerType.Warehouse] = mapOf(selectedWhMarker!!.objectID to selectedWhMarker)

            // OFFICE
            val officesMarker: MutableMap<Any, MapMarker> = mutableMapOf()
            val clientPoints = freeOrders.first {
                it.courierOrderLocalEntity.orderID.toString() == objectID
            }.dstOffices

            clientPoints.forEach {
                val geoPoint = GoPoint(it.latitude, it.longitude)
                officesMarker[it.id.toLong()] = MapMarker.OrderOffice(
                    objectID = it.id.toString(),
                    point = geoPoint,
                    isSelected = false,
                    iconRes = OFFICE_ICON_OFF
                )
            }
            objects[MapMarkerType.OrderOffice] = officesMarker

            MapObjectsAction(
                mapMarkers = objects,
                onlyClear = false
            )
        }
    }

    /**
     * Sets the tapped order's flag to the opposite of the focused item's flag, moves the focus to
     * the last order still selected, and redraws offices as selectOrder does in box mode.
     */
    fun unSelectBoxOrder(selectedOrderMarker: MapMarker.NumOrder) : MapObjectsAction {

            // Needs a focus on entry, or the non-null assertion throws.
            orders[selectedOrderMarker.objectID]?.isSelected = !selectedOrder?.isSelected!!
            // If no order stays selected, the focus becomes null and the lookup below throws
            // NoSuchElementException, so at least one selection must remain.
            selectedOrder = orders.values.lastOrNull {
                it.isSelected
            }

            val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
            val ordersMarker = MapMarker.MyLocation()

            objects[MapMarkerType.MyLocation] = ordersMarker

            // WAREHOUSE
            objects[MapMarkerType.Warehouse] = mapOf(selectedWhMarker!!.objectID to selectedWhMarker)

            // OFFICE
            val officesMarker: MutableMap<Any, MapMarker> = mutableMapOf()

            val clientPoints = freeOrders.first {
                it.courierOrderLocalEntity.orderID.toString() == selectedOrder?.keyID
            }.dstOffices

            clientPoints.forEach {
                val geoPoint = GoPoint(it.latitude, it.longitude)
                officesMarker[it.id.toLong()] = MapMarker.OrderOffice(
                    objectID = it.id.toString(),
                    point = geoPoint,
                    isSelected = false,
                    iconRes = OFFICE_ICON_OFF
                )
            }

            // Shared office ids end with the shadowed icon, as in selectOrder.
            orders.filter {
                it.value.isSelected
            }.filter {
                it.key != selectedOrder?.keyID
            }.forEach { entry ->
                val clientPoints = freeOrders.firstOrNull {
                    it.courierOrderLocalEntity.orderID.toString() == entry.key
                }?.dstOffices

                clientPoints?.forEach {
                    val geoPoint = GoPoint(it.latitude, it.longitude)
                    officesMarker[it.id.toLong()] = MapMarker.OrderOffice(
                        objectID = it.id.toString(),
                        point = geoPoint,
                        isSelected = false,
                        iconRes = OFFICE_ICON_SHADOWED
                    )
                }
            }

            objects[MapMarkerType.OrderOffice] = officesMarker

            return MapObjectsAction(
                mapMarkers = objects,
                onlyClear = false
            )


    }

    /**
     * Polygon mode accepts two spellings; any text other than these and box falls to the
     * single-order mode.
     */
    private fun isKbtOrder(): Boolean {
        return orderType == "kbt" ||
                orderType == "SKBT"
    }

    private fun isBoxOrder(): Boolean {
        return orderType == "box"
    }

    /**
     * Returns the de-duplicated marker position, which may differ slightly from the centre of the
     * offices.
     */
    fun getFindGoPoint(route: String): GoPoint? {
        return orders.values.find { route == it.route }?.point
    }

    fun getOrderByRoute(route: String): OrderItem? {
        return orders.values.find { route == it.route }
    }

    /**
     * Null when no order has this route or its polygon is null.
     */
    fun getKbtPolygonBoundingBox(route: String): BoundingBox? {
        return getOrderByRoute(route)?.polygon?.map {
            GoPoint(it.latitude, it.longitude)
        }?.let {
            MapEnclosingCircle().allCoordinatePointToBoundingBox(it.toSet())
        }
    }

    /**
     * Throws without a focus. A single office gives a zero-size box, so in kbt mode it is widened
     * by 0.05 degrees on each side: an office at (55.75, 37.62) becomes (55.70, 37.57) to (55.80,
     * 37.67).
     */
    fun getObjectsBoundingBox(): BoundingBox {
        val officePoints = freeOrders.first {
            it.courierOrderLocalEntity.orderID.toString() == selectedOrder!!.keyID
        }.dstOffices.map {
            GoPoint(it.latitude, it.longitude)
        }.toSet()
        val point = MapEnclosingCircle().allCoordinatePointToBoundingBox(officePoints)

        return if (
            officePoints.size == 1 &&
            isKbtOrder()
        ) {
            BoundingBox(
                Point(point.southWest.latitude - 0.05, point.southWest.longitude - 0.05),
                Point(point.northEast.latitude + 0.05, point.northEast.longitude + 0.05)
            )
        } else {
            point
        }
    }

    /**
     * Drops the focus only; isSelected flags and markers stay as they are.
     */
    fun restoreOrders() {
        selectedOrder = null
    }

    /**
     * Returns 0 when nothing is focused or the focused order is gone.
     */
    fun getOfficeCount(): Int {
        return freeOrders.firstOrNull {
            it.courierOrderLocalEntity.orderID.toString() == selectedOrder?.keyID
        }?.dstOffices?.size ?: 0
    }

    /**
     * Sums the offices of the selected orders, so an office shared by two counts twice: orders
     * with 3 and 2 offices give 5.
     */
    fun getSelectedOfficesCount(): Int {
        var selectedOfficeCount = 0
        orders.filter {
            it.value.isSelected
        }.forEach {
            freeOrders.firstOrNull { localEntity ->
                localEntity.courierOrderLocalEntity.orderID.toString() == it.value.keyID
            }?.let { localEntity ->
                selectedOfficeCount += localEntity.dstOffices.size
            }
        }
        return selectedOfficeCount
    }

    /**
     * Parses each selected order's taskDistance text as an integer; text that is not a whole
     * number throws.
     */
    fun getSelectedOrdersTaskDistance(): Int {
        var taskDistance = 0

        getSelectedBoxOrdersLocalEntity().forEach {
            taskDistance += it.taskDistance.toInt()
        }

        return taskDistance
    }

    /**
     * Sums minBoxesCount over the orders flagged selected.
     */
    fun getSelectedOrdersCargoCount(): Int {
        var cargoCount = 0

        getSelectedBoxOrdersLocalEntity().forEach {
            cargoCount += it.minBoxesCount
        }

        return cargoCount
    }

    /**
     * Null when nothing is focused. Office markers are looked up in the focused order's
     * destination offices and every other marker in its refund offices; an id not found there
     * throws. The selected flag passed on is the inverse of the marker's current state.
     */
    fun getOfficeInfo(mapMarker: MapMarker): OfficeAddressInfo? {

        val findOrderRoute = selectedOrder?.let {
            freeOrders.firstOrNull {
                it.courierOrderLocalEntity.orderID.toString() == selectedOrder!!.keyID
            }
        } ?: return null

        if (mapMarker is MapMarker.OrderOffice) {
            val orderOffice = findOrderRoute.dstOffices.firstOrNull {
                it.id.toString() == mapMarker.objectID
            }!!
            return OfficeAddressInfo(
                mapMarker.iconRes,
                orderOffice.id,
                orderOffice.fullAddress,
                !mapMarker.isSelected,
                false,
                timeWork = orderOffice.workTimes,
                avgTime = orderOffice.avgDTime,
                latitude = orderOffice.latitude,
                longitude = orderOffice.longitude
            )
        } else {
            val refundOffice = findOrderRoute.refundOffices.firstOrNull {
                it.id.toString() == mapMarker.objectID
            }!!

            return OfficeAddressInfo(
                mapMarker.iconRes,
                refundOffice.id,
                refundOffice.fullAddress,
                !mapMarker.isSelected,
                false,
                timeWork = "",
                avgTime = 0,
                latitude = refundOffice.latitude,
                longitude = refundOffice.longitude
            )
        }
    }

    /**
     * Box mode lists the offices of every selected order; otherwise it lists only the focused
     * order's offices and throws without a focus.
     */
    fun getOfficeInfoList(): List<OfficeAddressInfo> {

        if (isBoxOrder()) {
            return getOrdersOfficeInfoList()
        }

        val findOrderRoute =
            freeOrders.firstOrNull {
                it.courierOrderLocalEntity.orderID.toString() == selectedOrder!!.keyID
            }!!
        return findOrderRoute.dstOffices.map {
            OfficeAddressInfo(
                OFFICE_ICON_OFF,
                it.id,
                it.fullAddress,
                false,
                false,
                timeWork = it.workTimes,
                avgTime = it.avgDTime,
                latitude = it.latitude,
                longitude = it.longitude
            )
        }
    }

    private fun getOrdersOfficeInfoList(): List<OfficeAddressInfo> {
        val selectedBoxOrdersLocalEntity = getSelectedBoxOrdersLocalEntity()
        // Each selected entity is found again in freeOrders by id and its offices flattened in
        // order, so an office shared by two orders is listed twice.
        val findOrderRoute = selectedBoxOrdersLocalEntity.mapNotNull { localOrderEntity ->
            freeOrders.firstOrNull {
                it.courierOrderLocalEntity.orderID.toString() == localOrderEntity.orderID.toString()
            }
        }.flatMap {
            it.dstOffices
        }.map {
            OfficeAddressInfo(
                OFFICE_ICON_OFF,
                it.id,
                it.fullAddress,
                false,
                false,
                timeWork = it.workTimes,
                avgTime = it.avgDTime,
                latitude = it.latitude,
                longitude = it.longitude
            )
        }

        return findOrderRoute
    }

    /**
     * For a tapped office or refund marker, the remembered marker of the same kind is reset in the
     * same action when its id differs, then the tapped one is drawn with the given state and icon.
     * A remembered marker of the other kind is not reset, and other marker types return an empty
     * action.
     */
    fun selectOffice(mapMarker: MapMarker, selected: Boolean): MapObjectsAction {
        val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()

        if (mapMarker is MapMarker.OrderOffice) {
            val orderClientMarker: MutableMap<Any, MapMarker> = mutableMapOf()

            val lastSelectedMarker = selectedOfficeMarker as? MapMarker.OrderOffice

            if (lastSelectedMarker != null) {
                if (lastSelectedMarker.objectID != mapMarker.objectID) {
                    val markerOrderClient = (lastSelectedMarker as MapMarker.OrderOffice).copy(
                        isSelected = false,
                        iconRes = OFFICE_ICON_OFF,
                    )
                    orderClientMarker[lastSelectedMarker.objectID] = markerOrderClient
                }
            }

            // Stores the incoming marker as given, while the refund branch stores the updated
            // copy.
            selectedOfficeMarker = mapMarker

            val marker = mapMarker.copy(
                isSelected = selected,
                iconRes = if (selected) OFFICE_ICON_ON else OFFICE_ICON_OFF
            )

            orderClientMarker[mapMarker.objectID] = marker
            objects[MapMarkerType.OrderOffice] = orderClientMarker

        }

        if (mapMarker is MapMarker.RefundClient) {
            val refundClientMarker: MutableMap<Any, MapMarker> = mutableMapOf()

            val lastSelectedMarker = selectedOfficeMarker as? RefundClient

            if (lastSelectedMarker != null) {
                if (lastSelectedMarker.objectID != mapMarker.objectID) {
                    val markerMarkerRefound = (lastSelectedMarker as RefundClient).copy(
                        isSelected = false,
                        iconRes = OFFICE_ICON_OFF,
                    )
                    refundClientMarker[lastSelectedMarker.objectID] = markerMarkerRefound
                }
            }

            val markerMarkerRefound = (mapMarker as RefundClient).copy(
                isSelected = selected,
                iconRes = if (selected) REFUND_ICON_ON else REFUND_ICON_OFF
            )

            selectedOfficeMarker = markerMarkerRefound

            refundClientMarker[mapMarker.objectID] = markerMarkerRefound

            objects[MapMarkerType.RefundClient] = refundClientMarker
        }


        return MapObjectsAction(
            mapMarkers = objects,
            onlyClear = false
        )
    }

    /**
     * Kbt mode clears refund items through their flags; other modes replay the remembered marker
     * as unselected, or return null when there is none.
     */
    fun unselectOffice(): MapObjectsAction? {
        return if (isKbtOrder()) {
            deselectRefound()
        } else {
            selectedOfficeMarker?.let { marker ->
                selectOffice(marker, false)
            }
        }
    }

    /**
     * Selects a destination office of the focused order by id. officeID must be numeric text
     * naming one of that order's offices and a focus must exist, or this throws;
     * selectedOfficeMarker is left unchanged.
     */
    fun selectOfficeByID(officeID: String): MapObjectsAction {
        val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
        val orderClientMarker: MutableMap<Any, MapMarker> = mutableMapOf()

        val lastSelectedMarker = selectedOfficeMarker as? MapMarker.OrderOffice
        if (lastSelectedMarker != null) {
            if (lastSelectedMarker.objectID != officeID) {
                val markerOrderClient = (lastSelectedMarker as MapMarker.OrderOffice).copy(
                    isSelected = false,
                    iconRes = OFFICE_ICON_OFF,
                )
                orderClientMarker[lastSelectedMarker.objectID] = markerOrderClient
            }
        }

        val findRoute = freeOrders.firstOrNull {
            it.courierOrderLocalEntity.orderID.toString() == selectedOrder!!.keyID
        }!!

        val orderOffice = findRoute.dstOffices.firstOrNull {
            it.id == officeID.toInt()
        }!!

        orderClientMarker[officeID] = MapMarker.OrderOffice(
            objectID = officeID,
            point = GoPoint(orderOffice.latitude, orderOffice.longitude),
            isSelected = true,
            iconRes = OFFICE_ICON_ON
        )

        objects[MapMarkerType.OrderOffice] = orderClientMarker

        return MapObjectsAction(
            mapMarkers = objects,
            onlyClear = false
        )
    }

    /**
     * Removes every selected order from items and freeOrders and returns their markers with
     * onlyClear set; the filter lambda collects markers and ids as it decides. With A and C
     * selected out of A, B and C, the action holds A and C and only B remains.
     */
    fun deleteSelectedOrders(): MapObjectsAction {
        val objects: MutableMap<MapMarkerType, Any> = mutableMapOf()
        val orderMarker: MutableMap<Any, MapMarker> = mutableMapOf()
        val deleteIdList = mutableListOf<String>()
        orders.filter {
            if (it.value.isSelected) {
                orderMarker[it.value.keyID] = it.value.convertToMapMarker(
                    ORDER_ICON,
                    isKbtOrder = isKbtOrder(),
                    isBoxOrder = isBoxOrder()
                )
                deleteIdList.add(it.value.keyID)
                return@filter false
            } else {
                return@filter true
            }
        }.let {
            objects[MapMarkerType.NumOrder] = orderMarker
            orders = it.toMutableMap()
        }

        freeOrders = freeOrders.filter {
            if (deleteIdList.contains(it.courierOrderLocalEntity.orderID.toString())) {
                false
            } else {
                true
            }
        }

        // The focus is cleared, since the focused order may have been removed.
        selectedOrder = null

        return MapObjectsAction(
            mapMarkers = objects,
            onlyClear = true
        )
    }

    /**
     * Searches freeOrders and returns the first match without changing the focus.
     */
    fun getSelectedOrderLocalEntityByRoute(route: String): CourierOrderLocalEntity? {
        return freeOrders
            .filter {
                it.courierOrderLocalEntity.route == route
            }
            .map {
                it.courierOrderLocalEntity
            }
            .firstOrNull()
    }
}
