/*
 * Koin definition that builds CourierBillingAccountDataInteractorImpl around the app remote
 * repository resolved from the scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.courier.billing.CourierBillingAccountDataInteractorImpl
import ru.wb.go.core.domain.network.AppRemoteRepository

private object CourierBillingAccountDataInteractorImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The result is typed as Any, so the injecting side must cast it to the expected type.
        return CourierBillingAccountDataInteractorImpl(scope.get<AppRemoteRepository>())
    }
}
