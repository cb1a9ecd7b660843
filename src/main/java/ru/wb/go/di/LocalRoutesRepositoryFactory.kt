/*
 * Builds LocalRoutesRepositoryImpl for Koin from four dependencies. Koin resolves each one by the
 * type of its constructor parameter, and the parameters argument goes unused.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.data.repo.repository.routes.local.LocalRoutesRepositoryImpl

object LocalRoutesRepositoryFactory : Function2<Scope, ParametersHolder, LocalRoutesRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalRoutesRepositoryImpl =
        LocalRoutesRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
