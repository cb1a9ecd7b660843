/*
 * Builds CourierMapRepositoryImpl for Koin with no dependencies. Both the scope and the parameters
 * are ignored.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.data.repo.courier.map.CourierMapRepositoryImpl

object CourierMapRepositoryDefinition : Function2<Scope, ParametersHolder, CourierMapRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CourierMapRepositoryImpl = CourierMapRepositoryImpl()
}
