/*
 * Assembles PersonalRouteListViewModel from seventeen lookups against a Koin scope. Three of them
 * are plain values rather than services: a PersonalRouteType, a Long route id and an Int warehouse
 * id. Because the invoke function ignores its ParametersHolder, the scope alone decides these
 * values as well as the services.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.interactors.routes.PersonalRoutesInteractor
import ru.wb.go.core.domain.repository.routes.local.LocalRoutesRepository
import ru.wb.go.core.domain.repository.routes.queue.RouteQueueRepository
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.warehouse.ReserveQueueBoxTaskUseCase
import ru.wb.go.core.domain.usecase.warehouse.ReserveQueueMsTaskUseCase
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.ui.personalroutes.routes.list.PersonalRouteListViewModel

/**
 * Unlike the other factories, this one depends on the scope holding per-screen data. A scope
 * without Long, Int or PersonalRouteType entries fails here, even if every service is registered.
 */
class PersonalRouteListViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * routeId and whId are requested as bare Long and Int with no qualifier. Nothing here tells
     * them apart from any other Long or Int the scope can resolve. Each of the seventeen get calls
     * runs in order, and the first unresolved type throws before the view model is built.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = PersonalRouteListViewModel(
        type = scope.get<PersonalRouteType>(),
        routeId = scope.get<Long>(),
        whId = scope.get<Int>(),
        carInfoUseCase = scope.get<CarInfoUseCase>(),
        courierWarehousesInteractor = scope.get<CourierWarehousesInteractor>(),
        localRoutesRepository = scope.get<LocalRoutesRepository>(),
        routeQueueRepository = scope.get<RouteQueueRepository>(),
        personalRoutesInteractor = scope.get<PersonalRoutesInteractor>(),
        resourceProvider = scope.get<CourierWarehousesResourceProvider>(),
        selectedCountryUseCase = scope.get<GetSelectedCountryUseCase>(),
        reserveQueueBoxTaskUseCase = scope.get<ReserveQueueBoxTaskUseCase>(),
        reserveQueueMsTaskUseCase = scope.get<ReserveQueueMsTaskUseCase>(),
        locationUseCase = scope.get<LocationUseCase>(),
        playManager = scope.get<PlayManager>(),
        userManager = scope.get<UserManager>(),
        errorValidationDelegate = scope.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>(),
    )

}
