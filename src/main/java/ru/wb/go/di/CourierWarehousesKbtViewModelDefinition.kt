/*
 * Builds the KBT courier-warehouses view model by resolving each constructor argument from a Koin
 * scope. Each scope.get() takes its type from the matching named parameter, so the scope must
 * supply every one of those types or construction fails.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierwarehouses.kbt.CourierWarehousesKbtViewModel

class CourierWarehousesKbtViewModelDefinition :
    Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Returns a new instance on every call. The parameters argument is never read, so values
     * passed at injection time do not reach the view model.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel = CourierWarehousesKbtViewModel(
        interactor = scope.get(),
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
        carInfoUseCase = scope.get(),
        sharedWorker = scope.get(),
        errorDelegate = scope.get(),
        yandexLogUseCaseDelegate = scope.get(),
    )
}
