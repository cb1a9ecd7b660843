package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.utils.wifi.hasLocationPermission
import ru.wb.go.core.ui.base.BaseError

internal suspend fun finishDeliveryInViewModelScope(screenTAG: String, activity: FragmentActivity, viewModel: KbtShiftsIntransitViewModel) = with(viewModel) {
    try {
        // Refund and sell statuses go out before clients are marked offline and read back. Any
        // failure skips the remaining steps and goes to performErrorValidation.
        goodsInteractor.sendGoodsRefundStatus()
        goodsInteractor.sentGoodsSellStatus()
        goodsInteractor.updateClientsToOffline()
        val clients = goodsInteractor.readClients()
        clients.forEach {
            // Timers are keyed by address UID, not user UID.
            clientTimerManager.deleteClientTimer(it.addressUID)
        }
        sendYaLog(
            screenTAG,
            clients.map {
                "finish client Id - ${it.userUID}" to "finish call status - ${it.status} status - ${it.status}"
            },
        )
        val isAllWarehousesFinished = mapObjects.isAllWarehousesFinished()
        // With the geo check switched off by remote config, or with the courier nearer to the
        // order's warehouse than the allowed distance, finishing depends only on every warehouse
        // being finished.
        if (remoteConfigInteractor.isKbtIgnoreCheckGeoWarehousesUnload() ||
            mapObjects.order.goPoint?.let {
                it.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false) < deviceManager.getMaxDistanceWH()
            } == true
        ) {
            if (isAllWarehousesFinished) {
                doFinish()
            } else {
                _baseError.value = BaseError(
                    title = resourceProvider.getKBTDialogNotCanEndTaskTitle(),
                    message = resourceProvider.getKBTDialogNotCanEndTaskDescription(),
                    buttonText = resourceProvider.getUnderstandButton(),
                )
            }
        } else {
            // Too far from the order's warehouse, or its point is unknown. With location
            // permission the far-from-warehouse error shows the order's source address; without
            // it, location access is requested.
            val hasLocationPermission = activity.hasLocationPermission()
            if (hasLocationPermission == LocationPermissionResult.Ok) {
                _baseError.value = BaseError(
                    title = resourceProvider.getUserFarAwayFromWarehouseErrorMsg(),
                    message = mapObjects.order.srcAddress,
                    buttonText = resourceProvider.getUnderstandButton(),
                )
            } else {
                lockLocationRequestUseCase(activity)
            }
        }
    } catch (e: Exception) {
        Log.e(screenTAG, e.stackTraceToString())
        performErrorValidation(e)
    }
}
