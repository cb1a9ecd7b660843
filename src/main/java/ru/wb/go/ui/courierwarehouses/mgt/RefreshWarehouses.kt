/*
 * Reloads warehouses for the map. It shows a loader, then either marks the courier blocked or
 * fetches, stores and plots the warehouses, and finally completes the loader and redraws the map.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import android.util.Log

import kotlinx.coroutines.CoroutineScope

import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState

internal suspend fun CoroutineScope.refreshWarehouses(viewModel: CourierWarehousesMGTViewModel) =
    try {
        viewModel.ordersMapState.postValue(OrdersMapState.InitWH(isDeliveryBox = false))
        viewModel.setLoader(WaitLoader.Wait)

        // The blocked branch does no fetch, so the map keeps the offices it already holds.
        if (viewModel.interactor.isFreeTaskBlock()) {
            // Only the account id and the task type are passed, the rest keeps its defaults
            viewModel.warehouseState.value =
                CourierWarehouseItemState.Blocked(
                    wbID = viewModel.tokenManager.wbID(),
                    deliveryType = "SKBT"
                )
        } else {
            val warehouses = viewModel.interactor.getWarehouses(
                isDemoMode = viewModel.interactor.isDemoMode(),
                deliveryType = viewModel.getDeliveryType()
            )

            viewModel.saveWarehouseToDB(items = warehouses)
            viewModel.warehousesOnMap.putOffices(offices = warehouses)
            // An empty list is still saved and plotted above. Only then is the no-orders state
            // set.
            if (warehouses.isEmpty())
                viewModel.warehouseState.value =
                    CourierWarehouseItemState.NoOrders()
        }
        // Reached only when nothing above threw. On an exception, the loader is left for the error
        // handler.
        viewModel.setLoader(WaitLoader.Complete)
        viewModel.updateWarehousesOnMap()
    } catch (ex: Exception) {
        Log.e(javaClass.simpleName, ex.stackTraceToString())
        viewModel.performErrorValidation(ex)
    }
