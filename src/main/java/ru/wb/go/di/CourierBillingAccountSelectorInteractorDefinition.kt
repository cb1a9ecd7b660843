/*
 * Creates a CourierBillingAccountSelectorInteractorImpl from a Koin scope. The class has the shape
 * of a Koin definition lambda, taking a scope and parameters. invoke resolves DeviceManager,
 * AppRemoteRepository, UserManager and TokenManager in constructor order.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.courier.billing.CourierBillingAccountSelectorInteractorImpl
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.UserManager

class CourierBillingAccountSelectorInteractorDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * parametersHolder is not used. Each call builds a new object, and Scope.get throws if any
     * dependency has no definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        CourierBillingAccountSelectorInteractorImpl(
            scope.get<DeviceManager>(),
            scope.get<AppRemoteRepository>(),
            scope.get<UserManager>(),
            scope.get<TokenManager>()
        )
}
