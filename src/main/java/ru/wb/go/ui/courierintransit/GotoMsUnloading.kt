package ru.wb.go.ui.courierintransit

import androidx.fragment.app.FragmentActivity

import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.utils.wifi.hasLocationPermission
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.utils.WaitLoader

suspend fun CourierIntransitViewModel.gotoMsUnloading(activity: FragmentActivity) {
    // Reaching exactly maxDistanceWh already counts as too far, so unloading is blocked at the
    // limit.
    if (msMapObjects.getDistance(locationUseCase.getLastLocationPoint()) >= maxDistanceWh) {
        // When too far, a missing location permission is requested before any far-away message is
        // shown.
        if (activity.hasLocationPermission() != LocationPermissionResult.Ok) {
            // Вызываем показ диалога о согласии с предоставлением разрешения
            lockLocationRequestUseCase.invoke(activity)
        } else {
            // Показываем экран с сообщением, что далеко от склада
            _baseError.postValue(
                BaseError(
                    resourceProvider.getUserFarAwayFromWarehouseErrorMsg(),
                    msMapObjects.getDstWH().address,
                    resourceProvider.getUnderstandButton()
                )
            )
        }
    } else {
        // Если находимся рядом с маркетом, то стартуем выгрузку
        try {
            setLoader(WaitLoader.Wait)
            val order = interactor.getOrder()
            interactor.sendMsWarehouseTime(
                order.taskID_2,
                order.orderType,
                order.srcId,
                timeManager.formattedDateTime()
            )
            setLoader(WaitLoader.Complete)
        } catch (e: Exception) {
            // The loader is cleared on failure too, so it never stays in the wait state.
            setLoader(WaitLoader.Complete)
            performErrorValidation(e)
            return
        }
        // Runs only after the warehouse time has been sent.
        initArrivedTime()
    }
}
