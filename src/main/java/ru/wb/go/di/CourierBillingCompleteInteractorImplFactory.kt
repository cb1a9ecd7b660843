/*
 * Koin definition building CourierBillingCompleteInteractorImpl, whose only dependency is the
 * courier local repository.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.courier.billing.CourierBillingCompleteInteractorImpl
import ru.wb.go.core.domain.repository.CourierLocalRepository

private object CourierBillingCompleteInteractorImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Uses the local repository rather than a remote one, and ignores any parameters passed at
        // injection time.
        return CourierBillingCompleteInteractorImpl(scope.get<CourierLocalRepository>())
    }
}
