/*
 * Koin definition that assembles DriverInteractorImpl from five scope dependencies: both remote
 * repositories, a time formatter, a billing resource provider and the selected-country use case.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.driver.DriverInteractorImpl
import ru.wb.go.core.data.repo.resource_provider.CourierBillingResourceProvider
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.utils.time.TimeFormatter

private object DriverInteractorImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The five gets must line up with the constructor's parameter order, and the parameters
        // holder is never consulted.
        return DriverInteractorImpl(
            scope.get<AppRemoteRepository>(),
            scope.get<AuthRemoteRepository>(),
            scope.get<TimeFormatter>(),
            scope.get<CourierBillingResourceProvider>(),
            scope.get<GetSelectedCountryUseCase>(),
        )
    }
}
