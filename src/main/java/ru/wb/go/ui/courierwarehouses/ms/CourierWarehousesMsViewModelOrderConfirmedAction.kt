/*
 * Reserves a courier order at the selected warehouse, then sends the user either to a car photo
 * step or to the timer. A blocked account switches the warehouse state to Blocked and refreshes
 * the token, and any other exception goes to the view model's task error handler. The loader is
 * marked complete on every path.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.network.exceptions.user.BlockAccountException
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState

internal class CourierWarehousesMsViewModelOrderConfirmedAction(
    private val courierOrder: CourierOrderLocalEntity,
    private val model: CourierWarehousesMsViewModel,
) {
    suspend fun invoke() =
        try {
            val type = courierOrder.orderType
            model.sendYaSingleLog(
                model.screenTAG,
                "Request reserve $type"
            )

            // The !! on the selected warehouse throws if none is selected, and that exception
            // lands in the generic catch below.
            val move = model.reserveMSTaskUseCase.reserve(
                courierOrder.orderID,
                type,
                model.warehousesOnMap.getSelected()!!.officeID,
                model.carInfoUseCase.carInfo().carNumber,
            )

            model.sendGoogleAid(model.screenTAG, "Get reserve $type order=${move.id}")

            model.locationUseCase.isCourierWorking.value = true  // Way to save courier work state
            model.setLoader(WaitLoader.Complete)

            // The flag defaults to false, so with no stored value the flow goes on to the timer.
            if (model.sharedWorker.load(
                    "CAR_AUDIT_NEEDED",
                    false
                )
            ) { // If there is the need in mandatory car audit
                model.sendYaMetricLog("Ask for car photo" to model.tokenManager.wbID())
                model.ordersMapState.postValue(OrdersMapState.AskForCarPhoto)
            } else { // Continue order performing
                model.ordersMapState.postValue(
                    OrdersMapState.NavigateToTimer(
                        true,
                        true
                    )
                )
            }
        } catch (b : BlockAccountException) {
            // This catch comes before the generic one, so a blocked account is handled here rather
            // than reported as a task error.
            model.warehouseState.setValue(CourierWarehouseItemState.Blocked(wbID = model.tokenManager.wbID(), deliveryType = "MGTM"))
            model.tokenManager.refreshToken()
        } catch (e: Exception) {
            model.anchorTaskError(e)
        } finally {
            model.setLoader(WaitLoader.Complete)
        }
}
