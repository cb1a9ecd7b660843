/*
 * Keeps the map state for a KBT shift and builds the marker updates the map draws. The state is
 * the loaded clients keyed by addressUID, the clients grouped by warehouse, the selected warehouse
 * and the selected client address. loadList must run before getAllObjects, the selection methods
 * and setNewStatus, because clients, boxes and initData are lateinit. initWarehouses must run
 * before getAllObjects and isAllWarehousesFinished. getAllObjects returns every visible client
 * marker, while the selection methods return only the markers whose selected state changed.
 */
package ru.wb.go.feature.kbtshifts.domain

import com.yandex.mapkit.geometry.BoundingBox
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.map.ClientType
import ru.wb.go.core.domain.map.InitData
import ru.wb.go.core.domain.map.MapEnclosingCircle
import ru.wb.go.core.domain.map.MapObject
import ru.wb.go.core.domain.models.KBTShiftsWarehouseState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.feature.kbtshifts.domain.model.KbtShiftPreloadOffice

class KbtShiftsMapObjects : MapObject {

    private var selectedWarehouse: KbtShiftPreloadOffice? = null
    private lateinit var boxes: List<GoodsLoadedBoxEntity>
    private var refundBoxes = listOf<GoodsRefundEntity>()
    private var errorDelivery = false
    /**
     * Keyed by addressUID, so if two clients share an address, the later one in loadList replaces
     * the earlier one.
     */
    private lateinit var clients: MutableMap<String, KbtShiftsClientItem>
    private var clientCount = 0
    /**
     * Client coordinates used for zoom bounds; points with identical coordinates are already
     * shifted apart by generateOffsetCoordinate.
     */
    private var points = setOf<GoPoint>()
    private lateinit var allWarehousesWithClients: Map<KbtShiftPreloadOffice, List<ClientEntity>>
    lateinit var order: OrderEntity
    var selectedAddressID: String? = null
    lateinit var initData: InitData
        private set

    /**
     * With a known location, the box is fitted around points relative to that location; without
     * one, it simply encloses all points.
     */
    override fun getZoomBounds(myLocation: GoPoint?, zoomRadius: Int, additionalObjects: GoPoint?): BoundingBox =
        myLocation?.let { MapEnclosingCircle().minimumBoundingBoxRelativelyMyLocation(points, it, -1) }
            ?: MapEnclosingCircle().allCoordinatePointToBoundingBox(points)

    override fun getAllObjects(): MapObjectsAction {
        val markers = mutableMapOf<MapMarkerType, Any>()
        val markersClients = mutableMapOf<String, MapMarker>()

        // Skips clients whose warehouse has isEverythingReturned set; the one matching
        // getSelectedClient is drawn as selected.
        clients.filter { !isClientAlreadyUnloaded(it.value.client) }.forEach { c ->
            markersClients[c.value.client.addressUID] = c.value.convertToMarker(c.value.client == this.getSelectedClient())
        }

        markers[MapMarkerType.Client] = markersClients

        return MapObjectsAction(markers, false, true)
    }

    /**
     * Each warehouse gets the clients whose warehouseID equals its officeID, so a client with no
     * matching warehouse appears in no list.
     */
    fun initWarehouses(clients: List<ClientEntity>, warehouses: List<KbtShiftPreloadOffice>) {
        allWarehousesWithClients = warehouses.associateWith { warehouse ->
            clients.filter { client -> client.warehouseID == warehouse.officeID }
        }
    }

    fun setSelectedWarehouse(warehouse: KbtShiftPreloadOffice?) {
        selectedWarehouse = warehouse
    }

    fun resetSelectedWarehouse() {
        selectedWarehouse = null
    }

    fun getSelectedWh(): KbtShiftPreloadOffice? {
        return selectedWarehouse
    }

    fun isAllWarehousesFinished(): Boolean {
        val warehouses = allWarehousesWithClients.keys.toList()
        // The isNotEmpty check is needed because all() is true on an empty list; with no
        // warehouses the result is false.
        return warehouses.isNotEmpty() && warehouses.all {
            it.state == KBTShiftsWarehouseState.Completed
        }
    }

    fun isWarehouseMultitask(): Boolean {
        // Also gives true when no warehouse is selected or the selected one is unknown, since the
        // lookup then returns null.
        val list = allWarehousesWithClients[selectedWarehouse]

        return list.isNullOrEmpty()
    }

    fun loadList(
        order: OrderEntity,
        clients: List<ClientEntity>,
        boxes: List<GoodsLoadedBoxEntity>,
        refundBoxes: List<GoodsRefundEntity>?,
    ) {
        this.order = order
        this.clientCount = clients.size
        // Selection is cleared because the previously selected address may not exist in the new
        // client list.
        selectedAddressID = null
        this.boxes = boxes
        this.refundBoxes = refundBoxes ?: emptyList()
        this.errorDelivery = false
        val listCoord = mutableListOf<GoPoint>()
        val clientsMap = mutableMapOf<String, KbtShiftsClientItem>()
        var clientsVal = false
        clients.forEach {
            listCoord.add(it.goPoint)
            // clientsVal ends true if at least one client has the NoCall status value.
            if (it.status == ClientStatus.NoCall.value) clientsVal = true
            clientsMap[it.addressUID] = KbtShiftsClientItem(it, getClientType(it))
            // Accumulates with or, so a single client with clientStatus SoldBad makes
            // errorDelivery true for the whole load.
            errorDelivery = errorDelivery or (it.clientStatus == ClientStatus.SoldBad)
        }
        points = generateOffsetCoordinate(listCoord)
        this.clients = clientsMap
        val clientsFinished = clients.count { it.isStatusFinished() }
        val clientsAll = clients.size
        // InitData gets the finished count, the total count and the NoCall flag; for example, 5
        // clients with 2 finished give InitData(2, 5, …).
        initData = InitData(clientsFinished, clientsAll, clientsVal)
    }

    private fun isClientAlreadyUnloaded(client: ClientEntity): Boolean {
        val warehouse =
            allWarehousesWithClients.keys.find { warehouse -> warehouse.officeID == client.warehouseID }

        // A client whose warehouse is not found counts as not unloaded and stays on the map.
        return warehouse?.isEverythingReturned ?: false
    }

    private fun getClientType(client: ClientEntity): ClientType =
        when {
            // REFUND_AND_SELL needs both a loaded box at the client's address and a refund for the
            // client's user. A refund alone gives REFUND, and anything else falls to SELL.
            boxes.any { client.addressUID == it.addressUID }
                    && refundBoxes.any { client.userUID == it.userId } -> ClientType.REFUND_AND_SELL
            refundBoxes.any { client.userUID == it.userId } -> ClientType.REFUND
            else -> ClientType.SELL
        }

    // Смещает точки с совпадающими координатами, чтобы маркеры не перекрывались
    private fun generateOffsetCoordinate(listCoord: List<GoPoint>): Set<GoPoint> {
        // Groups by the exact latitude and longitude pair, so only exactly equal coordinates count
        // as overlapping.
        val groupPoints = listCoord.groupBy { Pair(it.latitude, it.longitude) }
        val groupPointsMutable = groupPoints.toMutableMap()
        val errorsList = groupPointsMutable.filter { it.value.size > 1 }
        // Without any overlapping group, the input is returned as a set unchanged.
        if (errorsList.isEmpty()) return listCoord.toSet()

        val errorsListFixed =
            errorsList.map {
                it.key to
                        it.value.mapIndexed { index, point ->
                            val multiValue = (2..10).random().toDouble()
                            // The first point of each group keeps its original position, and only
                            // the others are moved.
                            if (index == 0) {
                                return@mapIndexed point.copy()
                            } else {
                                return@mapIndexed point.copy(
                                    latitude = point.latitude + multiValue * 0.0001,
                                    longitude = point.longitude + multiValue * 0.0001
                                )
                            }
                        }
            }

        // Overwrites only the overlapping groups; single-point groups keep their original lists.
        errorsListFixed.forEach { groupPointsMutable[it.first] = it.second }


        // Flattens all groups back into one set in the groupBy key order.
        val ret = mutableSetOf<GoPoint>()
        groupPointsMutable.forEach {
            ret.addAll(it.value)
        }
        return ret
    }

    /**
     * Recomputes the same counters as loadList from the current clients map after a status change.
     */
    private fun updateClients() {
        clientCount = 0
        var clientsVal = false
        errorDelivery = false
        clients.forEach { client ->
            if (client.value.client.status == ClientStatus.NoCall.value) clientsVal = true
            clientCount += 1
            errorDelivery =
                errorDelivery or (client.value.client.clientStatus == ClientStatus.SoldBad)
        }
        val clientsFinished = clients.count { it.value.client.isStatusFinished() }
        initData = InitData(clientsFinished, clientCount, clientsVal)
    }

    /**
     * Acts as a toggle. Tapping the already selected marker deselects the current client. Tapping
     * another marker deselects the old one and selects the new one. Only those markers are
     * returned.
     */
    fun getSelectedClient(mapMarker: MapMarker.Client): MapObjectsAction {

        val markers = mutableMapOf<MapMarkerType, Any>()
        val markersClients = mutableMapOf<String, MapMarker>()

        if (mapMarker.isSelected) {
            selectedAddressID?.let { selectedClient ->
                markersClients[selectedClient] =
                    clients[selectedClient]!!.convertToMarker(false)
            }
            selectedAddressID = null
        } else {
            selectedAddressID?.let { oldSelectedClient ->
                markersClients[oldSelectedClient] =
                    clients[oldSelectedClient]!!.convertToMarker(false)
            }
            clients[mapMarker.objectID]?.let { newSelectedClient ->
                markersClients[newSelectedClient.client.addressUID] =
                    newSelectedClient.convertToMarker(true)
            }
            // The tapped objectID is stored even when it is not a key in clients.
            selectedAddressID = mapMarker.objectID
        }
        markers[MapMarkerType.Client] = markersClients

        return MapObjectsAction(markers, false)
    }

    /**
     * An unknown addressUID leaves the selection unchanged and returns an empty client marker map.
     * Only the newly selected marker is included, not the previous one.
     */
    fun setSelectedClient(addressUID: String): MapObjectsAction {

        val markers = mutableMapOf<MapMarkerType, Any>()
        val markersClients = mutableMapOf<String, MapMarker>()
        clients[addressUID]?.let { newSelectedClient ->
            selectedAddressID = addressUID
            markersClients[addressUID] =
                newSelectedClient.convertToMarker(true)
        }
        markers[MapMarkerType.Client] = markersClients

        return MapObjectsAction(markers, false)
    }

    fun unselectClient(): MapObjectsAction {

        val markers = mutableMapOf<MapMarkerType, Any>()
        val markersClients = mutableMapOf<String, MapMarker>()

        // Throws if the selected address is missing from clients, because of the non-null
        // assertion.
        selectedAddressID?.let { selectedClient ->
            markersClients[selectedClient] =
                clients[selectedClient]!!.convertToMarker(false)
        }
        selectedAddressID = null

        markers[MapMarkerType.Client] = markersClients


        return MapObjectsAction(markers, false)
    }

    /**
     * Returns null when nothing is selected or no clients are loaded.
     */
    fun getSelectedClient(): ClientEntity? =
        selectedAddressID?.let {
            if (clients.isNotEmpty()) {
                clients[it]!!.client
            } else {
                null
            }
        }


    /**
     * Requires a selected client present in clients; otherwise the non-null assertions throw.
     */
    fun setNewStatus(transferDate: String, answer: String, rejectReason: String): MapObjectsAction {
        val selectedClientNull = selectedAddressID!!
        val clientNew = clients[selectedClientNull]!!.client.copy(
            status = answer,
            transferDate = transferDate,
            rejectReason = rejectReason
        )
        // The client type is recomputed, because the item is rebuilt from the copied entity.
        clients[selectedClientNull] = KbtShiftsClientItem(clientNew, getClientType(clientNew))
        // Must run after the replacement so that initData counts the new status.
        updateClients()

        val markers = mutableMapOf<MapMarkerType, Any>()
        val markersClients = mutableMapOf<String, MapMarker>()

        selectedAddressID?.let { selectedClient ->
            markersClients[selectedClient] =
                clients[selectedClient]!!.convertToMarker(true)
        }


        markers[MapMarkerType.Client] = markersClients

        return MapObjectsAction(markers, false)
    }
}
