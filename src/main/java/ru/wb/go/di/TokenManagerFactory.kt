package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class TokenManagerFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Built from SharedWorker; RefreshTokenHeaderManagerFactory resolves TokenManager, so
     * SharedWorker must be defined for that path too.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideTokenManager(
            scope.get<SharedWorker>()
        )
}
