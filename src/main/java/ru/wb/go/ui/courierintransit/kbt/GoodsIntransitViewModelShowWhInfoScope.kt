/*
 * Handles a tap on a warehouse map marker during delivery: it loads the return goods and the
 * loaded warehouse for the marker's object ID, then either emits a finished-warehouse dialog or
 * updates the map selection and emits a dialog that closes or shows the warehouse info. All shared
 * state is reached through the passed view model. Any exception, including a missing warehouse, is
 * logged and handed to the view model's error handling instead of propagating.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.ui.courierintransit.state.KbtIntransitDialogState

internal class GoodsIntransitViewModelShowWhInfoScope(
    private val viewModel: GoodsIntransitViewModel,
    private val mapMarker: MapMarker.Warehouse,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val returnGoods = viewModel.goodsInteractor.getReturnGoodsByCurrentTask(
                mapMarker.objectID.toLong()
            )
            // A null warehouse makes the non-null assertion throw NullPointerException, which
            // lands in the catch block below.
            val loadedWarehouse = viewModel.goodsInteractor.getLoadedWarehouse(
                mapMarker.objectID.toLong()
            )!!
            // No return goods for the current task, or a finished return, ends the flow early with
            // the finished dialog, and the map selection is left unchanged.
            if (returnGoods.isEmpty() || loadedWarehouse.isReturnFinished) {
                viewModel.dialogState.emit(
                    KbtIntransitDialogState.ShowWhFinishedDialog(loadedWarehouse.name)
                )
                return
            }
            // The distance from the last known location to the marker is turned into a string, and
            // the resource provider builds the display text from it.
            val distanceToPoint = mapMarker
                .point
                .getDistanceToPoint(viewModel.locationUseCase.getLastLocationPoint(), true)
                .toString()
            val distance = viewModel.whResourceProvider.getDistance(distanceToPoint)
            // The cleared client selection is pushed to the map first, then the warehouse
            // selection, as two separate ShowObjects states.
            val markersEvent = viewModel.goodsMapObjects.unselectClient()
            viewModel.courierInteractor.mapState(
                CourierMapState.ShowObjects(markersEvent)
            )
            val warehouseMarkerEvent = viewModel.goodsMapObjects.setSelectedWh(mapMarker)
            viewModel.courierInteractor.mapState(
                CourierMapState.ShowObjects(warehouseMarkerEvent)
            )
            // isSelected is read from the marker passed in, after setSelectedWh has been called
            // with it.
            if (mapMarker.isSelected) {
                // если данный объект был выбран, то его нужно закрыть
                viewModel.dialogState.emit(
                    KbtIntransitDialogState.CloseWhInfoDialog
                )
            } else {
                val clients = viewModel.goodsInteractor.readClients()
                // all on an empty client list is true, so with no clients the info dialog allows
                // completion.
                val isFinished = clients.all { it.isStatusFinished() }
                // In this branch isSelected is always false. The object ID is narrowed to Int
                // here, while the lookups above use Long, and routes is left empty.
                val warehouseItem = WarehouseItem(
                    officeID = mapMarker.objectID.toInt(),
                    name = loadedWarehouse.name,
                    address = loadedWarehouse.fullAddress,
                    point = mapMarker.point,
                    isSelected = mapMarker.isSelected,
                    routes = "",
                    whContactsInfo = loadedWarehouse.whContactInfo
                )
                viewModel.dialogState.emit(
                    KbtIntransitDialogState.ShowWhInfo(
                        selectedWH = warehouseItem,
                        distance = distance,
                        isCanComplete = isFinished
                    )
                )
            }
        } catch (e: Exception) {
            // The log tag is the runtime class name of the caller's coroutine scope, not of this
            // class.
            Log.e(scope::class.java.simpleName, e.stackTraceToString())
            viewModel.performErrorValidation(e)
            viewModel.sendYaErrorLog(viewModel.screenTAG, e)
        }
    }
}
