/*
 * Koin definition creating CourierDataExpectsInteractorImpl, with the auth remote repository as
 * its single dependency.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.courier.dataexpects.CourierDataExpectsInteractorImpl
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository

private object CourierDataExpectsInteractorImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // If the scope has no auth remote repository definition, scope.get throws and no
        // interactor is created.
        return CourierDataExpectsInteractorImpl(
            scope.get<AuthRemoteRepository>()
        )
    }
}
