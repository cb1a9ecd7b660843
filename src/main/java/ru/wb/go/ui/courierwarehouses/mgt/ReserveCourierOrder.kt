/*
 * Reserves a task for the given order and routes, logs the request and the result, marks the
 * courier as working, and sends the map to the timer screen. A blocked-account failure shows the
 * blocked state and refreshes the token. Any other failure goes to anchorTaskError. The loader is
 * completed on every path.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import android.util.Log

import kotlinx.coroutines.CoroutineScope

import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.network.exceptions.user.BlockAccountException
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState

internal suspend fun CoroutineScope.reserveCourierOrder(
    viewModel: CourierWarehousesMGTViewModel,
    order: CourierOrderLocalEntity?,
    routes: List<String>
) = try {
    // A null order gives an empty type here and a zero id below, and the reserve call still runs
    // with them.
    val deliveryType = order?.orderType.orEmpty()
    viewModel.sendYaSingleLog(viewModel.screenTAG, "Request reserve $deliveryType")

    val orderId = order?.orderID ?: 0L
    val reservedOrder = viewModel.reserveKBTTaskUseCase.reserve(
        deliveryType,
        orderId,
        routes
    )

    viewModel.sendGoogleAid(
        viewModel.screenTAG,
        "Get reserve $deliveryType order=$reservedOrder"
    )

    // This is set only after reserve returns, so a failed reservation leaves the flag untouched.
    viewModel.locationUseCase.isCourierWorking.value = true
    viewModel.setLoader(WaitLoader.Complete)
    viewModel.ordersMapState.postValue(
        OrdersMapState.NavigateToTimer(
            isKtask = true,
            isSuperVisor = false
        )
    )
} catch (ex: Exception) {
    Log.e(javaClass.simpleName, ex.stackTraceToString())
    if (ex is BlockAccountException) {
        // Only the account id and the task type are passed, the rest keeps its defaults
        viewModel.warehouseState.value =
            CourierWarehouseItemState.Blocked(
                wbID = viewModel.tokenManager.wbID(),
                deliveryType = "SKBT"
            )
        viewModel.tokenManager.refreshToken()
    } else viewModel.anchorTaskError(ex)
    viewModel.setLoader(WaitLoader.Complete)
}
