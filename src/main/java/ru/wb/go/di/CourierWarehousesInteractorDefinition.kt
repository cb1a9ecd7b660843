/*
 * Creates a CourierWarehousesInteractorImpl from a Koin scope, using the same definition shape as
 * the other interactor factories. invoke resolves six dependencies, covering remote and task
 * repositories, local and map repositories, and user and token managers.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.courier.warehouse.CourierWarehousesInteractorImpl
import ru.wb.go.core.domain.couriermap.repository.CourierMapRepository
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.AppTasksRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.UserManager

class CourierWarehousesInteractorDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are positional, so the resolve order must follow the constructor. A missing
     * binding makes Scope.get throw before construction, and parametersHolder is unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        CourierWarehousesInteractorImpl(
            scope.get<AppRemoteRepository>(),
            scope.get<AppTasksRepository>(),
            scope.get<CourierLocalRepository>(),
            scope.get<UserManager>(),
            scope.get<CourierMapRepository>(),
            scope.get<TokenManager>()
        )
}
