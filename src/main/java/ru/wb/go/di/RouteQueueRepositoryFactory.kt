/*
 * Builds RouteQueueRepositoryImpl for Koin from six dependencies. Each is resolved from the scope
 * according to the type of its constructor position, and the parameters are ignored.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.data.repo.repository.routes.queue.RouteQueueRepositoryImpl

object RouteQueueRepositoryFactory : Function2<Scope, ParametersHolder, RouteQueueRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RouteQueueRepositoryImpl =
        RouteQueueRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
