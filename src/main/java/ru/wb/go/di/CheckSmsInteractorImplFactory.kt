/*
 * Koin definition building CheckSmsInteractorImpl from the network monitor and auth remote
 * repositories found in the scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.auth.CheckSmsInteractorImpl
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.network.monitor.NetworkMonitorRepository

private object CheckSmsInteractorImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The parameters holder is not read; both arguments are looked up in the scope each time
        // invoke runs.
        return CheckSmsInteractorImpl(
            scope.get<NetworkMonitorRepository>(),
            scope.get<AuthRemoteRepository>(),
        )
    }
}
