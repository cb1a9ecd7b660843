/*
 * Koin definition that builds LocationUseCaseImpl from seven collaborators resolved in the scope:
 * the app remote repository, a metrics manager, the device, shared-worker and token managers, and
 * the get and save country use cases.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCaseImpl
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.usecase.yandexmanager.YandexMetricManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

private object LocationUseCaseImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // All seven dependencies must be registered in the scope, or the first missing get throws;
        // the arguments are positional and must follow the constructor order.
        return LocationUseCaseImpl(
            scope.get<AppRemoteRepository>(),
            scope.get<YandexMetricManager>(),
            scope.get<DeviceManager>(),
            scope.get<SharedWorker>(),
            scope.get<TokenManager>(),
            scope.get<GetSelectedCountryUseCase>(),
            scope.get<SaveCountryUseCase>(),
        )
    }
}
