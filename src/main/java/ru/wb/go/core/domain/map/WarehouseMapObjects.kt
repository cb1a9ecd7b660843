/*
 * Holds a map's warehouse markers and tracks at most one selected warehouse, turning selection
 * changes into MapObjectsAction updates. putOffices replaces the whole set and clears the
 * selection, and getAllObjects renders every warehouse unselected. clickWarehouseMarker and
 * closeCard return only the markers whose state changed, keyed by officeID string. The selected
 * WarehouseItem is taken from the warehouses map and its isSelected flag is set in place, so both
 * refer to the same instance.
 */
package ru.wb.go.core.domain.map

import com.yandex.mapkit.geometry.BoundingBox
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.utils.map.MapObjectsAction

class WarehouseMapObjects: MapObject {

    private var selectedWarehouse: WarehouseItem? = null
    /**
     * Keyed by the marker objectID that clickWarehouseMarker looks up.
     */
    private var warehouses: Map<String, WarehouseItem> = emptyMap()

    override fun getAllObjects(): MapObjectsAction {
        // Every marker is built with selected false and the off icon, even while selectedWarehouse
        // is set.
        val whs = warehouses.mapValues { it.value.convertToMapMarker(false, WH_ICON_OFF) }
        return MapObjectsAction(mutableMapOf(MapMarkerType.Warehouse to whs), false, true)
    }

    override fun getZoomBounds(myLocation: GoPoint?, zoomRadius: Int, additionalObjects: GoPoint?): BoundingBox {
        // A linked set counts duplicate coordinates once and keeps insertion order.
        val whPoints = warehouses.values.mapTo(linkedSetOf()) { it.point }
        return if (myLocation != null) {
            MapEnclosingCircle().minimumBoundingBoxRelativelyMyLocation(whPoints, myLocation, zoomRadius)
        } else {
            MapEnclosingCircle().allCoordinatePointToBoundingBox(whPoints)
        }
    }

    fun putOffices(offices: Map<String, WarehouseItem>) {
        // The old selection is dropped because it may not be in the new map.
        selectedWarehouse = null
        warehouses = offices
    }

    fun getSelected(): WarehouseItem? = selectedWarehouse

    /**
     * A warehouse must be selected first; otherwise the !! throws.
     */
    fun getSelectedMarker() = getSelected()!!.convertToMapMarker(true, WH_ICON_ON) as MapMarker.Warehouse

    /**
     * When a warehouse is selected, sets its isSelected flag and writes its rebuilt marker into
     * whs under its officeID string. Deselecting also clears selectedWarehouse.
     */
    private fun updateSelectedState(whs: MutableMap<String, MapMarker>, selected: Boolean) {
        val whWas = selectedWarehouse
        if (whWas != null) {
            whWas.isSelected = selected
            whs[whWas.officeID.toString()] = whWas.convertToMapMarker(selected, if (selected) WH_ICON_ON else WH_ICON_OFF)
        }
        if (!selected) {
            selectedWarehouse = null
        }
    }

    fun closeCard(): MapObjectsAction {
        selectedWarehouse?.apply { isSelected = false }
        val whs = mutableMapOf<MapMarkerType, MutableMap<String, MapMarker>>()
        val whsMapMarker = mutableMapOf<String, MapMarker>()
        // Requires a selection, otherwise the !! throws; the result holds just that marker
        // reverted to the off icon.
        whsMapMarker[selectedWarehouse!!.officeID.toString()] = selectedWarehouse!!.convertToMapMarker(false, WH_ICON_OFF)
        whs[MapMarkerType.Warehouse] = whsMapMarker
        selectedWarehouse = null
        return MapObjectsAction(
            whs,
            false,
        )
    }

    fun clickWarehouseMarker(mapMarker: MapMarker): MapObjectsAction {
        val whs = mutableMapOf<MapMarkerType, MutableMap<String, MapMarker>>()
        val whsMapMarker = mutableMapOf<String, MapMarker>()
        // Example: with A selected, clicking B yields {A: off, B: on}, so the result holds up to
        // two markers.
        if (!mapMarker.isSelected) {
            if (selectedWarehouse != null) {
                updateSelectedState(whsMapMarker, false)
            }
            // An objectID missing from warehouses leaves the selection null and adds no marker.
            selectedWarehouse = warehouses[mapMarker.objectID]
            updateSelectedState(whs = whsMapMarker, selected = true)
        } else {
            // Clicking the already selected marker toggles it off.
            updateSelectedState(whs = whsMapMarker, selected = false)
        }
        whs[MapMarkerType.Warehouse] = whsMapMarker
        return MapObjectsAction(
            whs,
            false
        )
    }

    fun isEmpty(): Boolean = warehouses.isEmpty()

    companion object {
        val WH_ICON_OFF: Int = R.drawable.ic_courier_map_warehouse_map
        val WH_ICON_ON: Int = R.drawable.ic_courier_map_warehouse_select
    }

}
