/*
 * Constructs a ScheduleWarehouseKbtViewModel entirely from the Koin scope: six dependencies,
 * including warehouse map objects and location access, are fetched and handed over in constructor
 * order. Injection parameters are ignored, so nothing needs to be passed at the call site.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.feature.kbtshifts.ui.schedulewarehouse.ScheduleWarehouseKbtViewModel

/**
 * Unlike the object factories, this is a class typed to return the base ViewModel, so callers must
 * create an instance and cast to reach the concrete type.
 */
class ScheduleWarehouseKbtViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return ScheduleWarehouseKbtViewModel(
            scope.get(CourierWarehousesInteractor::class),
            scope.get(CourierWarehousesResourceProvider::class),
            scope.get(LocationUseCase::class),
            scope.get(WarehouseMapObjects::class),
            scope.get(ErrorValidationDelegate::class),
            scope.get(YandexLogUseCaseDelegate::class),
        )
    }
}
