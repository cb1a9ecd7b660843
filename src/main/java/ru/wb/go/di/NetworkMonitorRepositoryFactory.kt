/*
 * Koin definition that creates a NetworkMonitorRepositoryImpl.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.network.monitor.NetworkMonitorRepositoryImpl

class NetworkMonitorRepositoryFactory : Function2<Scope, ParametersHolder, NetworkMonitorRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NetworkMonitorRepositoryImpl {
        // Created without arguments, so the scope and parameters are ignored and each invocation
        // returns a separate instance.
        return NetworkMonitorRepositoryImpl()
    }
}
