package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierwarehouses.mgt.CourierWarehousesMGTViewModel

/**
 * Same dependency set as the KBT definition, including reserveKBTTaskUseCase. It is typed to
 * ViewModel, so the concrete class is not visible to callers.
 */
class CourierWarehousesMgtViewModelDefinition :
    Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Argument order is free because arguments are named. Each get() resolves by parameter type,
     * and an unregistered type fails only when the view model is created.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel = CourierWarehousesMGTViewModel(
        courierWarehousesInteractor = scope.get(),
        carInfoUseCase = scope.get(),
        courierWarehousesResourceProvider = scope.get(),
        deviceManager = scope.get(),
        userManager = scope.get(),
        tokenManager = scope.get(),
        lockLocationRequestUseCase = scope.get(),
        courierIntransitInteractor = scope.get(),
        locationUseCase = scope.get(),
        getSelectedCountryUseCase = scope.get(),
        warehouseMapObjects = scope.get(),
        orderMapObjects = scope.get(),
        returnOfficeMapObjects = scope.get(),
        refreshTokenRepository = scope.get(),
        reserveKBTTaskUseCase = scope.get(),
        sharedWorker = scope.get(),
        errorValidationDelegate = scope.get(),
        yandexLogDelegate = scope.get(),
    )
}
