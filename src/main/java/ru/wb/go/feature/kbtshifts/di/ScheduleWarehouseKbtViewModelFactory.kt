/*
 * Builds the KBT warehouse-schedule view model for Koin by resolving its six collaborators from
 * the given scope by type. These are the warehouses interactor, the resource provider, location
 * and map helpers, and the error and logging delegates. The parameter holder is not read.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.feature.kbtshifts.ui.schedulewarehouse.ScheduleWarehouseKbtViewModel

class ScheduleWarehouseKbtViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * WarehouseMapObjects is passed as warehousesOnMap and LocationUseCase as locationUseCase, so
     * the map and location types must be resolvable in this scope, or get throws.
     */
    override fun invoke(viewModel: Scope, parameters: ParametersHolder) = ScheduleWarehouseKbtViewModel(
        interactor = viewModel.get<CourierWarehousesInteractor>(),
        resourceProvider = viewModel.get<CourierWarehousesResourceProvider>(),
        locationUseCase = viewModel.get<LocationUseCase>(),
        warehousesOnMap = viewModel.get<WarehouseMapObjects>(),
        errorDelegate = viewModel.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = viewModel.get<YandexLogUseCaseDelegate>()
    )
}
