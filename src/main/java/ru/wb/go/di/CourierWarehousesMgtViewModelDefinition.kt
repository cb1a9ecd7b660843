/*
 * Builds the MGT courier-warehouses view model by resolving every dependency from a Koin scope.
 * The named arguments tie each inferred scope.get() type to its constructor parameter.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierwarehouses.mgt.CourierWarehousesMGTViewModel

/**
 * The Function2 shape matches Koin's definition type, a Scope receiver plus ParametersHolder, so
 * an instance can be used wherever a definition lambda is expected.
 */
class CourierWarehousesMgtViewModelDefinition :
    Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call creates a fresh instance and ignores parameters.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel = CourierWarehousesMGTViewModel(
        interactor = scope.get(),
        carInfoUseCase = scope.get(),
        resourceProvider = scope.get(),
        deviceManager = scope.get(),
        userManager = scope.get(),
        tokenManager = scope.get(),
        lockLocationRequestUseCase = scope.get(),
        interactorIntransit = scope.get(),
        locationUseCase = scope.get(),
        selectedCountryUseCase = scope.get(),
        warehousesOnMap = scope.get(),
        ordersOnMap = scope.get(),
        returnOfficeOnMap = scope.get(),
        refreshTokenRepository = scope.get(),
        reserveKBTTaskUseCase = scope.get(),
        sharedWorker = scope.get(),
        errorDelegate = scope.get(),
        yandexLogUseCaseDelegate = scope.get(),
    )
}
