/*
 * Koin definition for CourierBillingInteractorImpl, wired to the app remote repository from the
 * scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.courier.billing.CourierBillingInteractorImpl
import ru.wb.go.core.domain.network.AppRemoteRepository

private object CourierBillingInteractorImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each call constructs a new instance, and this object keeps no state between calls.
        return CourierBillingInteractorImpl(scope.get<AppRemoteRepository>())
    }
}
