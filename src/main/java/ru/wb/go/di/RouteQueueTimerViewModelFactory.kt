/*
 * Builds RouteQueueTimerViewModel from a Koin scope. It pairs a Long start time and a RouteInfo,
 * both taken from the scope by type, with a time repository, a resource provider and two
 * delegates.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.entities.routes.RouteInfo
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.personalroutes.routes.list.dialog.RouteQueueTimerViewModel
import ru.wb.go.ui.personalroutes.routes.resources.CourierRoutesResourceProvider

/**
 * The class has no state, and each invoke returns a new view model.
 */
class RouteQueueTimerViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * startTime is whatever Long the scope resolves, because parametersHolder is not consulted. A
     * start time passed only as a parameter is therefore not read by this code.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = RouteQueueTimerViewModel(
        startTime = scope.get<Long>(),
        routeInfo = scope.get<RouteInfo>(),
        synchronizedTimeRepository = scope.get<SynchronizedTimeRepository>(),
        routesResourceProvider = scope.get<CourierRoutesResourceProvider>(),
        errorDelegate = scope.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>(),
    )

}
