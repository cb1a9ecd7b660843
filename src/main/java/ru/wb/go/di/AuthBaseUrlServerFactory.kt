package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.utils.managers.ConfigManager

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class AuthBaseUrlServerFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Depends only on ConfigManager, which must be defined in the graph or resolution throws
     * before the provider runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideAuthBaseUrlServer(
            scope.get<ConfigManager>()
        )
}
