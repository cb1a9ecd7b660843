/*
 * Builds CourierLocalRepositoryImpl for Koin from eight dependencies resolved by type. Each
 * untyped get() takes its type from the constructor parameter in that position.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.data.repo.db.CourierLocalRepositoryImpl

object CourierLocalRepositoryDefinition : Function2<Scope, ParametersHolder, CourierLocalRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CourierLocalRepositoryImpl =
        CourierLocalRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
