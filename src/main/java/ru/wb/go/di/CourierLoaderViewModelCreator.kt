/*
 * Builds a CourierLoaderViewModel on each invoke by pulling seventeen dependencies out of the Koin
 * scope, one scope.get per constructor parameter, and returns it typed as the base ViewModel.
 * Because the class implements the function type, it can be passed wherever a plain (Scope,
 * ParametersHolder) -> ViewModel lambda is expected.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.repository.routes.queue.RouteQueueRepository
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.GetTaskMyUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.LoaderResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.managers.SettingsManager
import ru.wb.go.ui.courierloader.CourierLoaderViewModel

class CourierLoaderViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Only scope is used. The ParametersHolder argument is ignored, so parameters supplied by the
     * caller never reach this view model through this creator.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        // Dependencies are resolved left to right in argument order before the constructor runs.
        // If any type is unregistered, scope.get throws and no view model is built. Arguments are
        // positional, so any change to the constructor's parameter order must be mirrored here.
        return CourierLoaderViewModel(
            scope.get<TokenManager>(),
            scope.get<CourierLocalRepository>(),
            scope.get<RouteQueueRepository>(),
            scope.get<AppRemoteRepository>(),
            scope.get<DeviceManager>(),
            scope.get<SettingsManager>(),
            scope.get<UserManager>(),
            scope.get<SharedWorker>(),
            scope.get<LoaderResourceProvider>(),
            scope.get<LocationUseCase>(),
            scope.get<GetTaskMyUseCase>(),
            scope.get<SynchronizedTimeRepository>(),
            scope.get<CarInfoUseCase>(),
            scope.get<GetSelectedCountryUseCase>(),
            scope.get<GetCurrencyTransformationUseCase>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
