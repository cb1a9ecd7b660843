/*
 * Creates a CourierOrderTimerInteractorImpl from a Koin scope. It resolves the remote repository,
 * the local courier repository, the task timer repository and the TimeManager in constructor
 * order.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.courier.ordertimer.CourierOrderTimerInteractorImpl
import ru.wb.go.core.db.TaskTimerRepository
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager

class CourierOrderTimerInteractorDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call returns a new instance typed as Any, and parametersHolder is ignored. Argument
     * order must match the constructor because it is positional.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        CourierOrderTimerInteractorImpl(
            scope.get<AppRemoteRepository>(),
            scope.get<CourierLocalRepository>(),
            scope.get<TaskTimerRepository>(),
            scope.get<TimeManager>()
        )
}
