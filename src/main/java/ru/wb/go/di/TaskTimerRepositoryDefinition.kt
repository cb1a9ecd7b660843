/*
 * Builds TaskTimerRepositoryImpl for Koin with no dependencies. The scope and parameters are not
 * used.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.data.repo.db.TaskTimerRepositoryImpl

object TaskTimerRepositoryDefinition : Function2<Scope, ParametersHolder, TaskTimerRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaskTimerRepositoryImpl = TaskTimerRepositoryImpl()
}
