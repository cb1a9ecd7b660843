/*
 * Koin definition for SettingsInteractorImpl, which depends only on the network monitor
 * repository.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.settings.SettingsInteractorImpl
import ru.wb.go.core.network.monitor.NetworkMonitorRepository

private object SettingsInteractorImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Parameters passed at injection time are ignored; the monitor always comes from the
        // scope.
        return SettingsInteractorImpl(
            scope.get<NetworkMonitorRepository>()
        )
    }
}
