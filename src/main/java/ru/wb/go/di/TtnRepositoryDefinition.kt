/*
 * Builds TtnRepositoryImpl for Koin from three dependencies. Each is resolved from the scope using
 * the type of its constructor parameter.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.data.repo.courier.agreement.TtnRepositoryImpl

object TtnRepositoryDefinition : Function2<Scope, ParametersHolder, TtnRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TtnRepositoryImpl =
        TtnRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
