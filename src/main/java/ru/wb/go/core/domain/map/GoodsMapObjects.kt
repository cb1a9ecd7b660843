/*
 * Keeps the map state for one goods delivery: warehouse markers, client markers keyed by address
 * UID, the point set used for zooming and the summary counts in initData. loadList must run first,
 * because clients, order, whMarker, boxes and initData are lateinit and every other method reads
 * them. After that, the selection methods change selectedAddressID or the warehouse markers and
 * return a MapObjectsAction. That action holds only the markers to redraw, except getAllObjects,
 * which returns the whole set. setNewStatus edits one client in place and rebuilds initData
 * through updateClients.
 */
package ru.wb.go.core.domain.map

import com.yandex.mapkit.geometry.BoundingBox
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.utils.map.MapObjectsAction

class GoodsMapObjects : MapObject {

    /**
     * Keyed by addressUID. If two clients share an address UID, the later one in the loaded list
     * replaces the earlier one.
     */
    private lateinit var clients: MutableMap<String, KbtClientItem>
    lateinit var order: OrderEntity
    lateinit var initData: InitData
        private set
    lateinit var whMarker: MapMarker.Warehouse
    private lateinit var boxes: List<GoodsLoadedBoxEntity>
    private var refundBoxes: List<GoodsRefundEntity> = emptyList()

    var selectedWh: MapMarker.Warehouse? = null
    /**
     * Stays the same when loadList is given an empty list, so sub-warehouses from an earlier load
     * are kept.
     */
    private var subWhMarkers: List<MapMarker.Warehouse> = emptyList()
    // выбранный адрес
    var selectedAddressID: String? = null
    /**
     * Filled by generateOffsetCoordinate in loadList and read only by getZoomBounds. Before any
     * load it is empty.
     */
    private var points: Set<GoPoint> = emptySet()
    private var clientCount = 0
    /**
     * Set if any client has clientStatus SoldBad. It is recomputed in loadList and updateClients.
     */
    private var errorDelivery = false

    override fun getZoomBounds(
        myLocation: GoPoint?,
        zoomRadius: Int,
        additionalObjects: GoPoint?
    ): BoundingBox {
        // With a known location, the box is built around the client points relative to that
        // location. Otherwise it covers all client points.
        return if (myLocation != null) {
            MapEnclosingCircle().minimumBoundingBoxRelativelyMyLocation(
                points,
                myLocation,
                -1
            )
        } else {
            MapEnclosingCircle().allCoordinatePointToBoundingBox(points)
        }
    }

    override fun getAllObjects(): MapObjectsAction {
        val allObjects: MutableMap<MapMarkerType, Any> = mutableMapOf()
        // установка всех точек ПВЗ
        val whMarkers: MutableMap<String, MapMarker> = mutableMapOf()
        // The main warehouse goes in first, so a sub-warehouse with the same objectID replaces it
        // in this map.
        whMarkers[whMarker.objectID] = whMarker
        subWhMarkers.forEach {
            whMarkers[it.objectID] = it
        }
        allObjects[MapMarkerType.Warehouse] = whMarkers

        val clientMakers: MutableMap<String, MapMarker> = mutableMapOf()
        // Only the client that equals getSelectedClient() gets a selected marker. When nothing is
        // selected, that call returns null and every marker is drawn unselected.
        clients.forEach { (_, client) ->
            clientMakers[client.client.addressUID] = client.convertToMarker(
                client.client == getSelectedClient()
            )
        }
        allObjects[MapMarkerType.Client] = clientMakers

        return MapObjectsAction(allObjects, onlyClear = false, isUpdate = true)
    }

    fun loadList(
        whMarker: MapMarker.Warehouse,
        subWhMarkers: List<MapMarker.Warehouse> = emptyList(),
        order: OrderEntity,
        clients: List<ClientEntity>,
        boxes: List<GoodsLoadedBoxEntity>,
        refundBoxes: List<GoodsRefundEntity>?
    ) {
        // Counts the raw list, duplicates included. updateClients later counts the deduplicated
        // map instead.
        this.clientCount = clients.size

        // Any previous client or warehouse selection is dropped on every reload.
        selectedAddressID = null
        selectedWh = null
        this.whMarker = whMarker
        if (subWhMarkers.isNotEmpty()) {
            this.subWhMarkers = subWhMarkers
        }
        this.order = order
        // boxes and refundBoxes must be assigned before the loop below, because getClientType
        // reads them for each client.
        this.boxes = boxes
        this.refundBoxes = refundBoxes ?: emptyList()

        this.errorDelivery = false

        val listPoint = ArrayList<GoPoint>()
        val clientIterator = clients.iterator()
        var isNoCall = false
        val newClient: MutableMap<String, KbtClientItem> = mutableMapOf()

        while (clientIterator.hasNext()) {
            // добавим точку
            val item = clientIterator.next()
            listPoint.add(item.goPoint)
            // isNoCall becomes true if at least one client has the NoCall status value.
            if (item.status == ClientStatus.NoCall.value) isNoCall = true
            newClient[item.addressUID] = KbtClientItem(item, getClientType(item))
            errorDelivery = errorDelivery || item.clientStatus == ClientStatus.SoldBad
        }
        // Coordinates come from all clients in list order. Clients that share exact coordinates
        // are spread apart so their markers do not overlap.
        points = generateOffsetCoordinate(listPoint)
        this.clients = newClient
        val countFinished = clients.count { it.isStatusFinished() }
        // The finished count and total use the raw list, so duplicate address UIDs are counted
        // twice here.
        initData = InitData(countFinished, clients.size, isNoCall)
    }

    /**
     * A loaded box matching the address plus a refund matching the user gives REFUND_AND_SELL. A
     * refund alone gives REFUND. Anything else gives SELL, including a box match with no refund.
     */
    private fun getClientType(client: ClientEntity) = if (boxes.any {
            client.addressUID == it.addressUID
        } && refundBoxes.any { client.userUID == it.userId })
        ClientType.REFUND_AND_SELL
    else if (refundBoxes.any { client.userUID == it.userId }) {
        ClientType.REFUND
    } else {
        ClientType.SELL
    }

    /**
     * Нужно проверить координаты. Если координаты одинаковые, то нужны изменить у некоторых элементов
     * Если у двух или более точек одинаковые координаты, то первую оставим,
     * а остальные точки поместим рядом
     */
    private fun generateOffsetCoordinate(listPoint: List<GoPoint>): Set<GoPoint> {
        // Groups points by their exact latitude and longitude pair. The map keeps the order in
        // which each pair first appears.
        val mapPoints = listPoint.groupBy {
            it.latitude to it.longitude
        }.toMutableMap()
        // определяем точки с одинаковыми координатами
        val mapPointsSame = mapPoints.filter { it.value.size > 1 }
        if (mapPointsSame.isEmpty()) {
            return listPoint.toSet()
        }
        val mapPointUpdate: MutableMap<Pair<Double, Double>, List<GoPoint>> = mutableMapOf()
        mapPointsSame.keys.forEach {
            val listSame = mapPoints[it].orEmpty()
            mapPointUpdate[it] = listSame.mapIndexed { index, goPoint ->
                val offset = (2..10).random()
                if (index == 0) {
                    goPoint.copy()
                } else {
                    goPoint.copy(
                        latitude = goPoint.latitude + (0.0001 * offset),
                        longitude = goPoint.longitude + (0.0001 * offset)
                    )
                }
            }
        }
        // обновляем данные
        mapPointUpdate.forEach {
            // Putting a list back under an existing key keeps that key's position in the map, so
            // the flattened result keeps group order.
            mapPoints[it.key] = it.value
        }
        // возвращаем данные
        val listPoints = mapPoints.values.flatten()
        return listPoints.toSet()
    }

    /**
     * Recomputes the counts from the clients map after one entry has changed, so the total is the
     * number of distinct address UIDs.
     */
    private fun updateClients() {
        clientCount = 0
        errorDelivery = false
        var isNoCall = false

        clients.forEach {
            if (it.value.client.status == ClientStatus.NoCall.value) isNoCall = true
            clientCount++
            errorDelivery = errorDelivery || it.value.client.clientStatus == ClientStatus.SoldBad
        }

        val countFinished = clients.values.count { it.client.isStatusFinished() }
        initData = InitData(countFinished, clientCount, isNoCall)
    }

    /**
     * Получим маркер, нужно убрать выбранную точке
     */
    fun getSelectedClient(mapMarker: MapMarker.Client): MapObjectsAction {
        // Called when a client marker is tapped. If the tapped marker is already selected, the
        // current selection is only cleared. Otherwise the old selection is drawn as unselected
        // and the tapped client as selected. selectedAddressID takes the tapped objectID even when
        // no client has that ID. The !! calls require the stored ID to be in clients.
        val allObjects: MutableMap<MapMarkerType, Any> = mutableMapOf()

        val pointMarkers = mutableMapOf<String, MapMarker>()
        // получим маркер, нужно убрать выбранную точке
        if (mapMarker.isSelected) {
            // нужно убрать выбранную точке
            selectedAddressID?.let {
                val client = clients[it]!!
                pointMarkers[it] = client.convertToMarker(false)
            }
            selectedAddressID = null
        } else {
            selectedAddressID?.let {
                val client = clients[it]!!
                pointMarkers[it] = client.convertToMarker(false)
            }
            val client = clients[mapMarker.objectID]
            // отмеченный адрес на карте
            client?.let {
                pointMarkers[it.client.addressUID] = it.convertToMarker(true)
            }
            selectedAddressID = mapMarker.objectID
        }

        allObjects[MapMarkerType.Client] = pointMarkers
        return MapObjectsAction(allObjects, onlyClear = false)
    }

    /**
     * Marks the given client as selected only if it exists. The previously selected marker is not
     * included, so it is not redrawn as unselected.
     */
    fun setSelectedClient(addressUID: String): MapObjectsAction {
        val allObjects: MutableMap<MapMarkerType, Any> = mutableMapOf()
        // установка отмеченной точке клиента
        val client = clients[addressUID]
        val pointMarkers = mutableMapOf<String, MapMarker>()
        client?.let {
            selectedAddressID = addressUID
            pointMarkers[addressUID] = it.convertToMarker(true) // активную
        }
        allObjects[MapMarkerType.Client] = pointMarkers
        return MapObjectsAction(allObjects, onlyClear = false)
    }

    fun setSelectedWh(mapMarker: MapMarker.Warehouse? = null): MapObjectsAction {
        val allObjects: MutableMap<MapMarkerType, Any> = mutableMapOf()
        // получим маркер, нужно убрать выбранную точке ПВЗ
        val warehouseMarkers = mutableMapOf<String, MapMarker>()
        // Works as a toggle. A marker becomes selected only when it was unselected and its
        // objectID matches the argument. A null argument, a repeated tap or a finished return
        // turns it off.
        whMarker = when {
            whMarker.isReturnFinished -> whMarker.copy(
                isSelected = false,
                iconRes = WarehouseMapObjects.WH_ICON_OFF
            )

            mapMarker == null && whMarker.isSelected -> whMarker.copy(
                isSelected = false,
                iconRes = WarehouseMapObjects.WH_ICON_OFF
            )

            whMarker.isSelected && whMarker.objectID == mapMarker?.objectID -> whMarker.copy(
                isSelected = false,
                iconRes = WarehouseMapObjects.WH_ICON_OFF
            )

            !whMarker.isSelected && whMarker.objectID == mapMarker?.objectID -> whMarker.copy(
                isSelected = true,
                iconRes = WarehouseMapObjects.WH_ICON_ON
            )

            else -> whMarker.copy(
                isSelected = false,
                iconRes = WarehouseMapObjects.WH_ICON_OFF
            )
        }
        // Sub-warehouses follow the same rules but keep their icon. For example, if main A is
        // selected and sub B is tapped, A turns off and B turns on. Tapping B again leaves nothing
        // selected.
        subWhMarkers = subWhMarkers.map { warehouse ->
            when {
                warehouse.isReturnFinished -> warehouse.copy(isSelected = false)
                mapMarker == null && warehouse.isSelected -> warehouse.copy(isSelected = false)
                warehouse.isSelected && mapMarker?.objectID == warehouse.objectID -> warehouse.copy(
                    isSelected = false
                )

                !warehouse.isSelected && mapMarker?.objectID == warehouse.objectID -> warehouse.copy(
                    isSelected = true
                )

                else -> warehouse.copy(isSelected = false)
            }
        }
        warehouseMarkers[whMarker.objectID] = whMarker
        subWhMarkers.forEach {
            warehouseMarkers[it.objectID] = it
        }
        // The main warehouse takes priority. Otherwise the first selected sub-warehouse is used,
        // or null.
        selectedWh = if (whMarker.isSelected)
            whMarker
        else
            subWhMarkers.firstOrNull { it.isSelected }

        allObjects[MapMarkerType.Warehouse] = warehouseMarkers
        return MapObjectsAction(allObjects, onlyClear = false, isUpdate = true)
    }

    fun unselectClient(): MapObjectsAction {
        val allObjects: MutableMap<MapMarkerType, Any> = mutableMapOf()
        // получим маркер, нужно убрать выбранную точку
        val pointMarkers = mutableMapOf<String, MapMarker>()
        // нужно убрать выбранную точке
        selectedAddressID?.let {
            // Throws if the stored address ID is missing from clients.
            val client = clients[it]!!
            pointMarkers[it] = client.convertToMarker(false)
        }
        selectedAddressID = null

        allObjects[MapMarkerType.Client] = pointMarkers
        return MapObjectsAction(allObjects, onlyClear = false)
    }

    /**
     * Returns null when nothing is selected or clients is empty. It throws if clients is non-empty
     * and the selected ID is not in it.
     */
    fun getSelectedClient(): ClientEntity? = selectedAddressID?.let {
        if (this@GoodsMapObjects.clients.isNotEmpty()){
            this@GoodsMapObjects.clients[it]!!.client
        }else
            null
    }

    fun setNewStatus(transferDate: String, answer: String, rejectReason: String): MapObjectsAction {
        // Needs a selected client that is present in clients, or the !! calls throw. Only status,
        // transferDate and rejectReason change on the copied entity.
        val client = clients[selectedAddressID!!]!!.client.copy(
            status = answer,
            transferDate = transferDate,
            rejectReason = rejectReason
        )
        clients[selectedAddressID!!] = KbtClientItem(
            client = client,
            clientType = getClientType(client)
        )

        // Must run after the replacement so that initData reflects the new status, for example in
        // the finished count.
        updateClients()
        val allObjects: MutableMap<MapMarkerType, Any> = mutableMapOf()

        val pointMarkers = mutableMapOf<String, MapMarker>()
        // а кликнутая точки - активную
        selectedAddressID?.let {
            // Only the edited client is returned, redrawn as selected.
            pointMarkers[it] = clients[it]!!.convertToMarker(true)
        }
        allObjects[MapMarkerType.Client] = pointMarkers
        return MapObjectsAction(allObjects, onlyClear = false)
    }
}
