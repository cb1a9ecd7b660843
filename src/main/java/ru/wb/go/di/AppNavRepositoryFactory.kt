/*
 * Koin definition that builds an AppNavRepositoryImpl from a scope and parameters.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.app.AppNavRepositoryImpl

class AppNavRepositoryFactory : Function2<Scope, ParametersHolder, AppNavRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppNavRepositoryImpl {
        // Neither argument is used, so each call returns a new instance.
        return AppNavRepositoryImpl()
    }
}
