package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierwarehouses.kbt.CourierWarehousesKbtViewModel

/**
 * Has the shape Koin expects of a definition (scope plus parameters to instance), so an instance
 * can be registered directly. Declared as returning ViewModel, so callers see only the base type.
 */
class CourierWarehousesKbtViewModelDefinition :
    Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each scope.get() infers its type from the named constructor parameter. A type with no
     * binding in the scope makes Koin throw when this runs, not at startup.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel = CourierWarehousesKbtViewModel(
        courierWarehousesInteractor = scope.get(),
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
        carInfoUseCase = scope.get(),
        sharedWorker = scope.get(),
        errorValidationDelegate = scope.get(),
        yandexLogDelegate = scope.get(),
    )
}
