/*
 * Reloads the warehouses for the map. It first resets the map to its initial warehouse state and
 * shows a wait loader. It then either marks the courier blocked or fetches, stores and plots the
 * warehouses. The loader is completed and the map updated after either branch. Errors are logged
 * and passed to performErrorValidation, and the loader is not completed in that case.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState

internal class RefreshWhTask(
    private val viewModel: CourierWarehousesKbtViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.ordersMapState.postValue(OrdersMapState.InitWH(false))
            viewModel.setLoader(WaitLoader.Wait)
            if (viewModel.interactor.isFreeTaskBlock()) {
                viewModel.warehouseState.value = CourierWarehouseItemState.Blocked(
                    wbID = viewModel.tokenManager.wbID(),
                    deliveryType = "kbt",
                )
            } else {
                val isDemoMode = viewModel.interactor.isDemoMode()
                val warehouses = viewModel.interactor.getWarehouses(isDemoMode, viewModel.userManager.getDeliveryType())
                viewModel.saveWarehouseToDB(warehouses)
                viewModel.warehousesOnMap.putOffices(warehouses)
                // An empty list is still saved and put on the map before the NoOrders state is
                // set.
                if (warehouses.isEmpty()) {
                    viewModel.warehouseState.value = CourierWarehouseItemState.NoOrders()
                }
            }
            viewModel.setLoader(WaitLoader.Complete)
            viewModel.updateWarehousesOnMap()
        } catch (e: Exception) {
            Log.e(scope::class.java.simpleName, e.stackTraceToString())
            viewModel.performErrorValidation(e)
        }
    }

}
