/*
 * Finishes a delivery task: it sends refund and sell statuses, marks clients offline, clears their
 * timers and logs them. It then checks the courier's distance to the warehouse before finishing,
 * sending the courier to a return warehouse, or showing an error. Any exception is logged and
 * passed to performErrorValidation.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.util.Log
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.utils.wifi.hasLocationPermission
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.ui.courierintransit.state.KbtNavState

internal suspend fun GoodsIntransitViewModel.finishDeliveryScope(
    scope: CoroutineScope,
    activity: FragmentActivity
) {
    try {
        goodsInteractor.sendGoodsRefundStatus()
        goodsInteractor.sentGoodsSellStatus()
        // The offline update's result is dropped, and the client list is read back so later steps
        // see the stored state.
        val clients = goodsInteractor.updateClientsToOffline()
            .let { goodsInteractor.readClients() }

        // These steps run before the geo check, so statuses are sent and timers cleared even when
        // the method returns early below.
        clients.forEach { client ->
            clientTimerManager.deleteClientTimer(
                client.addressUID
            )
        }

        val logData = clients.map { client ->
            "finish client Id - ${client.userUID}" to
            "finish call status - ${client.status} status - ${client.status}"
        }
        sendYaLog(screenTAG, logData)

        val distanceToWhFromUser = goodsMapObjects.whMarker.point.getDistanceToPoint(
            locationUseCase.getLastLocationPoint(),
            false
        )

        // проверка что пользователь пришел на склад
        val isUserNearWarehouse =
            distanceToWhFromUser < deviceManager.getMaxDistanceWH()

        val isAllClientsFinished = goodsInteractor.readClients().all { it.isStatusFinished() }

        val isAllNeedToReturnToWh = goodsInteractor.readClients().all { it.isNeedToReturnToWH() }

        val isAllReturnsWarehouseFinished = goodsInteractor.checkAllReturnWarehousesFinished()

        // The remote-config flag turns the distance check off; otherwise a distance of 350 against
        // a maximum of 300 stops here.
        if (!isUserNearWarehouse && !remoteConfigInteractor.isKbtIgnoreCheckGeoWarehousesUnload()) {
            if (activity.hasLocationPermission() != LocationPermissionResult.Ok) {
                lockLocationRequestUseCase.invoke(activity)
                return
            } else {
                _baseError.value = BaseError(
                    title = resourceProvider.getUserFarAwayFromWarehouseErrorMsg(),
                    message = goodsMapObjects.order.srcAddress,
                    buttonText = resourceProvider.getUnderstandButton(),
                )
                return
            }
        }

        // `all` on an empty list is true, so with no clients both flags hold. Pending returns
        // where only some clients need the warehouse still finish through the last branch.
        if (isAllClientsFinished) {
            if (isAllReturnsWarehouseFinished) {
                doFinish()
            } else if (isAllNeedToReturnToWh) {
                val whId = goodsMapObjects.selectedWh?.objectID ?: ""
                navigationState.value = KbtNavState.KbtDeliveryReturnToWh(
                    orderId = whId
                )
            } else {
                doFinish()
            }
        } else {
            _baseError.value = BaseError(
                title = resourceProvider.getKBTDialogNotCanEndTaskTitle(),
                message = resourceProvider.getKBTDialogNotCanEndTaskDescription(),
                buttonText = resourceProvider.getUnderstandButton()
            )
        }
    } catch (e: Exception) {
        Log.e(scope.javaClass.simpleName, e.stackTraceToString())
        performErrorValidation(e)
    }
}
