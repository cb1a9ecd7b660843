/*
 * Reserves a KBT task for the given local order and routes, logs the request and its result, marks
 * the courier as working, clears the loader and tells the map to navigate to the timer. If this
 * fails, a blocked account switches the warehouse state to Blocked and refreshes the token. Any
 * other exception is passed to anchorTaskError. The loader is completed on both the success and
 * the failure path.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.network.exceptions.user.BlockAccountException
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState

internal class OrderConfirmedTask(
    private val viewModel: CourierWarehousesKbtViewModel,
    private val courierOrder: CourierOrderLocalEntity?,
    private val routes: List<String>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val orderType = courierOrder?.orderType.orEmpty()
            viewModel.sendYaSingleLog(viewModel.screenTAG, "Request reserve $orderType")
            // A null order sends an empty order type and an ID of 0 to the reserve call.
            val order = viewModel.reserveKBTTaskUseCase.reserve(orderType, courierOrder?.orderID ?: 0L, routes)
            viewModel.sendGoogleAid(viewModel.screenTAG, "Get reserve $orderType order=$order")

            viewModel.locationUseCase.isCourierWorking.value = true

            viewModel.setLoader(WaitLoader.Complete)
            // Because postValue is used, the navigation state is delivered to observers on the
            // main thread later, not at once.
            viewModel.ordersMapState.postValue(OrdersMapState.NavigateToTimer(isKtask = true, isSuperVisor = false))
        } catch (e: Exception) {
            Log.e(scope::class.java.simpleName, e.stackTraceToString())
            when (e) {
                is BlockAccountException -> {
                    viewModel.warehouseState.value = CourierWarehouseItemState.Blocked(
                        wbID = viewModel.tokenManager.wbID(),
                        deliveryType = "kbt",
                    )
                    viewModel.tokenManager.refreshToken()
                }
                else -> viewModel.anchorTaskError(e)
            }
            viewModel.setLoader(WaitLoader.Complete)
        }
    }
}
