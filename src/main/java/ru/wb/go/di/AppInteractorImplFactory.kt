/*
 * Koin definition that assembles AppInteractorImpl from three collaborators resolved in the scope:
 * the network monitor, auth remote and app navigation repositories.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.app.AppInteractorImpl
import ru.wb.go.core.domain.app.repository.AppNavRepository
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.network.monitor.NetworkMonitorRepository

private object AppInteractorImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Arguments are positional, so the gets must follow the constructor order; a missing
        // definition makes scope.get throw rather than return null.
        return AppInteractorImpl(
            scope.get<NetworkMonitorRepository>(),
            scope.get<AuthRemoteRepository>(),
            scope.get<AppNavRepository>()
        )
    }
}
