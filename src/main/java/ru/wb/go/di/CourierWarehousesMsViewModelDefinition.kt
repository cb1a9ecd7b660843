/*
 * Builds the MS courier-warehouses view model, pulling every collaborator from a Koin scope. The
 * argument set differs from the KBT and MGT definitions, so changes made there do not carry over
 * here.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierwarehouses.ms.CourierWarehousesMsViewModel

class CourierWarehousesMsViewModelDefinition :
    Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Creates a new instance on every call and never reads parameters. Any type missing from the
     * scope makes that scope.get() call fail, and no instance is returned.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel = CourierWarehousesMsViewModel(
        carInfoUseCase = scope.get(),
        courierWarehousesInteractor = scope.get(),
        personalRoutesInteractor = scope.get(),
        localRoutesRepository = scope.get(),
        resourceProvider = scope.get(),
        deviceManager = scope.get(),
        userManager = scope.get(),
        tokenManager = scope.get(),
        lockLocationRequestUseCase = scope.get(),
        interactorIntransit = scope.get(),
        locationUseCase = scope.get(),
        selectedCountryUseCase = scope.get(),
        sharedWorker = scope.get(),
        refreshTokenRepository = scope.get(),
        reserveMSTaskUseCase = scope.get(),
        errorDelegate = scope.get(),
        yandexLogUseCaseDelegate = scope.get(),
    )
}
