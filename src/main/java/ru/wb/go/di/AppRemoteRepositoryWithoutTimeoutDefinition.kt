/*
 * Builds AppRemoteRepositoryWithoutTimeoutImpl for Koin. Each untyped scope.get() takes its type
 * from the matching constructor parameter. The HTTP client is the one qualified as
 * "app_named_client_without_timeout". The coroutine scope comes from provideCoroutineScope rather
 * than the container.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import ru.wb.go.core.data.repo.network.AppRemoteRepositoryWithoutTimeoutImpl
import ru.wb.go.core.domain.network.AppRemoteRepositoryWithoutTimeout

internal object AppRemoteRepositoryWithoutTimeoutDefinition : Function2<Scope, ParametersHolder, AppRemoteRepositoryWithoutTimeout> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppRemoteRepositoryWithoutTimeout =
        AppRemoteRepositoryWithoutTimeoutImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(named("app_named_client_without_timeout")),
            scope.get(),
            scope.get(),
            provideCoroutineScope(),
        )
}
