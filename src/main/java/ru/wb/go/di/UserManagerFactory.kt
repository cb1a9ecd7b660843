package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class UserManagerFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Shares the SharedWorker dependency with TokenManagerFactory; both resolve it from the same
     * scope by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideUserManager(
            scope.get<SharedWorker>()
        )
}
