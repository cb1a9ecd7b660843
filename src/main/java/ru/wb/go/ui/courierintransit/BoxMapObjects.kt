/*
 * Builds and holds the map state of one box order in transit. loadList turns the order's offices
 * into list items keyed by office ID, sums delivered and total boxes, and collects office points
 * for zooming. The other methods read that state to produce office list rows, zoom bounds and
 * MapObjectsAction updates for the warehouse and office markers. Office selection is mutable:
 * toggleSelectionOffice and unselectOffice flip the selected flag on the stored item and return
 * only the markers that changed. loadList must run before the methods that read the lateinit
 * fields, or Kotlin throws UninitializedPropertyAccessException.
 */
package ru.wb.go.ui.courierintransit

import com.yandex.mapkit.geometry.BoundingBox
import ru.wb.go.R
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.db.courierlocal.getAvgDTime
import ru.wb.go.core.domain.map.MapEnclosingCircle
import ru.wb.go.core.domain.map.MapObject
import ru.wb.go.core.domain.map.MapObjectOrder
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.ui.couriermap.model.OrderItem

class BoxMapObjects : MapObject, MapObjectOrder {

    lateinit var order: OrderEntity.BoxOrder
    /**
     * Keyed by the office ID as a string, so a map marker's objectID can be used directly for
     * lookup.
     */
    private lateinit var items: Map<String, IntransitOfficeItem>
    /**
     * Summed over every office in loadList, together with boxCount below.
     */
    var deliveredBoxCount = 0
    var boxCount = 0

    /**
     * Set to true once any loaded office is partly delivered, and never cleared in the shown code.
     */
    private var _isErrorDelivery = false
    val isErrorDelivery get() = _isErrorDelivery

    lateinit var whMarker: MapMarker.Warehouse
    private var offices: List<LocalOfficeEntity>? = null
    /**
     * A set, so offices that share a point add it only once.
     */
    private var points = setOf<GoPoint>()

    private var selectedOrder: OrderItem? = null
    private var freeOrders = listOf<CourierOrderLocalDataEntity>()
    /**
     * The office currently shown as selected on the map; at most one item at a time.
     */
    var selectedItem: IntransitOfficeItem? = null

    fun loadList(
        whMarker: MapMarker.Warehouse,
        order: OrderEntity.BoxOrder,
        offices: List<LocalOfficeEntity>
    ) {
        this.whMarker = whMarker
        this.order = order
        this.offices = offices
        val listPoint = mutableSetOf<GoPoint>()
        val items = mutableMapOf<String, IntransitOfficeItem>()
        offices.forEach {
            listPoint.add(it.goPoint)
            // The first branch wins. For example, 5 of 5 delivered gives Complete, 0 of 5 gives
            // Undelivered, and 3 of 5 gives Alarm. An office with 0 boxes and 0 delivered matches
            // the first branch and becomes Complete.
            val status =
                when (it.deliveredBoxes) {
                    it.countBoxes -> IntransitOfficeState.Complete
                    0 -> IntransitOfficeState.Undelivered
                    else -> IntransitOfficeState.Alarm
                }

            this.boxCount += it.countBoxes
            this.deliveredBoxCount += it.deliveredBoxes

            val item = IntransitOfficeItem(
                officeID = it.officeId.toLong(),
                address = it.address,
                deliveryCount = it.deliveredBoxes.toString(),
                fromCount = it.countBoxes.toString(),
                timeWork = it.workTimes,
                selected = false,
                avgDTime = it.getAvgDTime(),
                point = it.goPoint,
                state = status
            )
            // If two offices share an ID, the later one replaces the earlier item, but both still
            // add to the box totals above.
            items[it.officeId.toString()] = item
            // Partial delivery means more than zero delivered but not equal to the count. For
            // example, 2 of 4 sets the flag, while 0 of 4 and 4 of 4 leave it as it is.
            _isErrorDelivery =
                _isErrorDelivery
                        || (it.deliveredBoxes > 0 && it.deliveredBoxes != it.countBoxes)

        }
        this.points = listPoint
        this.items = items
    }

    /**
     * Compares only the totals. For example, offices at 5/5 and 0/2 give 5 against 7, which is
     * false.
     */
    fun isDeliveryOk() = boxCount == deliveredBoxCount

    /**
     * Builds one row per stored item, with boxes shown as delivered over total, for example "3 /
     * 5". Return boxes are looked up by office ID in the given map.
     */
    fun getOfficeItems(officesReturnBoxes: Map<Long, Int>): List<OfficeItem> {
        val list = mutableListOf<OfficeItem>()
        items.forEach {
            list.add(
                OfficeItem(
                    officeID = it.value.officeID,
                    icon = it.value.createIcon(),
                    address = it.value.address,
                    boxes = "${it.value.deliveryCount} / ${it.value.fromCount}",
                    workTime = it.value.timeWork,
                    returnBoxes = officesReturnBoxes[it.value.officeID].toString(),
                    avgDTime = it.value.avgDTime
                )
            )
        }
        return list
    }

    /**
     * Uses only the office points, not the warehouse. With a known location the box is fitted
     * around it using zoomRadius; without one it encloses all points.
     */
    override fun getZoomBounds(
        myLocation: GoPoint?,
        zoomRadius: Int,
        additionalObjects: GoPoint?,
    ): BoundingBox =
        if (myLocation != null)
            MapEnclosingCircle().minimumBoundingBoxRelativelyMyLocation(
                points = points,
                myLocation = myLocation, zoomRadius = zoomRadius
            )
        else MapEnclosingCircle().allCoordinatePointToBoundingBox(points = points)


    /**
     * Returns only the warehouse marker, clustered.
     */
    fun getSelectedWh() = MapObjectsAction(
        mapMarkers = mutableMapOf(
            MapMarkerType.Warehouse to mapOf(
                whMarker.objectID to whMarker
            )
        ),
        onlyClear = false,
        isCluster = true
    )

    /**
     * Returns the warehouse marker plus one OrderOffice marker per stored item, keyed by office
     * ID, reflecting each item's current selected flag.
     */
    override fun getAllObjects() =
        MapObjectsAction(
            mapMarkers = mutableMapOf(
                MapMarkerType.Warehouse to mapOf(whMarker.objectID to whMarker),
                MapMarkerType.OrderOffice to items.map {
                    it.value.officeID.toString() to it.value.convertToMapMarker()
                }.toMap()

            ),
            onlyClear = false,
            isCluster = true
        )

    override fun getSelectedOrderLocalEntity() =
        freeOrders.filter {
            it.courierOrderLocalEntity.orderID.toString() == selectedOrder?.keyID
        }.map { it.courierOrderLocalEntity }.first()

    // Marker of the office, always returned as unselected
    fun getMapMarker(officeID: String): MapMarker? {
        return items[officeID]?.convertToMapMarker()?.copy(isSelected = false)
    }

    /**
     * If the tapped marker is already selected, this only clears the current selection. Otherwise
     * it clears the previous selection and selects the office matching the marker's objectID. If
     * that is the same office, its entry in oldObjects is overwritten by the selected version. An
     * unknown objectID leaves only the deselection in the result.
     */
    fun toggleSelectionOffice(mapMarker: MapMarker): MapObjectsAction {
        val oldObjects = mutableMapOf<String, MapMarker>()

        if (mapMarker.isSelected) {
            selectedItem?.let {
                it.selected = false
                oldObjects[it.officeID.toString()] = it.convertToMapMarker()
                selectedItem = null
            }
        } else {
            selectedItem?.let {
                it.selected = false
                selectedItem = null
                oldObjects[it.officeID.toString()] = it.convertToMapMarker()

            }

            items[mapMarker.objectID]?.let { selectedOffice ->
                selectedOffice.selected = true
                oldObjects[selectedOffice.officeID.toString()] = selectedOffice.convertToMapMarker()
                selectedItem = selectedOffice
            }

        }
        // Only the changed office markers are returned, so the map can update them in place rather
        // than redraw everything.
        return MapObjectsAction(
            mapMarkers = mutableMapOf(
                MapMarkerType.OrderOffice to oldObjects
            ),
            onlyClear = false
        )
    }

    /**
     * Requires an existing selection; with none, the !! throws a NullPointerException.
     */
    fun unselectOffice(): MapObjectsAction {
        val oldObjects = mutableMapOf<String, MapMarker>()
        selectedItem!!.also {
            it.selected = false
            oldObjects[it.officeID.toString()] = it.convertToMapMarker()
            selectedItem = null
        }
        return MapObjectsAction(
            mapMarkers = mutableMapOf(
                MapMarkerType.OrderOffice to oldObjects
            ),
            onlyClear = false
        )
    }

    companion object {
        val OFFICE_COMPLETE = R.drawable.ic_sell_loaded

        val OFFICE_COMPLETE_S = R.drawable.ic_sell_loaded_selected

        val OFFICE_ALARM = R.drawable.ic_sold_bad

        val OFFICE_ALARM_S = R.drawable.ic_sold_bad_selected

        val OFFICE_UNDELIVERED = R.drawable.ic_sell_need_call_selected

        val OFFICE_UNDELIVERED_S = R.drawable.ic_sell_need_call
    }
}
