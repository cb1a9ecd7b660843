/*
 * Handles a tap on a warehouse map marker inside the view model's coroutine scope. It refreshes
 * the marker, finds the matching loaded warehouse and its distance, and clears any selected client
 * on the map. It then either closes the warehouse dialog or emits one filled with the warehouse's
 * details.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitDialogState

internal fun showWhInfoInViewModelScope(screenTAG: String, mapMarker: MapMarker.Warehouse, viewModel: KbtShiftsIntransitViewModel) = with(viewModel) {
    viewModelScope.launch {
        try {
            updateWarehouseMapMarker(mapMarker)
            // first throws when no loaded warehouse has an officeID whose string equals the
            // marker's objectID, so an unmatched marker goes to the catch block and no dialog
            // state is emitted.
            val kbtWarehouse = interactor.readKbtLoadedWarehouses().first {
                it.officeID.toString() == mapMarker.objectID
            }
            // The distance runs from the marker to the last known location, with km = false, and
            // its string form goes to the resource provider for display.
            val distance = whResourceProvider.getDistance(
                mapMarker.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), km = false).toString()
            )
            // The client is unselected on both branches, before any dialog state is emitted.
            courierInteractor.mapState(
                CourierMapState.ShowObjects(
                    action = mapObjects.unselectClient()
                )
            )
            // если склад уже выбран - закрываем диалог
            if (mapMarker.isSelected) {
                dialogState.emit(KbtShiftsIntransitDialogState.CloseWhInfoDialog)
            } else {
                // objectID.toInt() throws for a non-numeric id, which also lands in the catch
                // block.
                dialogState.emit(
                    KbtShiftsIntransitDialogState.ShowWhInfo(
                        selectedWH = WarehouseItem(
                            officeID = mapMarker.objectID.toInt(),
                            name = kbtWarehouse.name,
                            address = kbtWarehouse.address,
                            point = mapMarker.point,
                            isSelected = false,
                            routes = "",
                            whContactsInfo = kbtWarehouse.whContactsInfo,
                        ),
                        distance = distance,
                        isWarehouseMultitask = mapObjects.isWarehouseMultitask(),
                        routeList = courierInteractor.getOrder().route,
                        warehouseState = kbtWarehouse.state,
                    )
                )
            }
        } catch (e: Exception) {
            // Each error is logged, passed to performErrorValidation, then reported with
            // screenTAG.
            Log.e(this::class.java.simpleName, e.stackTraceToString())
            performErrorValidation(e)
            sendYaErrorLog(screenTAG, e)
        }
    }
}
