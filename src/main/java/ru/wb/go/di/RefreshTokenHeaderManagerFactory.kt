package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.utils.managers.TokenManager

// Koin `factory` definition body, delegates to the provider declared inside networkModule.
class RefreshTokenHeaderManagerFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Needs a TokenManager definition in the graph; without one, resolution throws before the
     * provider runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideRefreshTokenHeaderManager(
            scope.get<TokenManager>()
        )
}
