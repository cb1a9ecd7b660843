package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.utils.managers.ConfigManager

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class AppBaseUrlServerFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Same ConfigManager dependency as AuthBaseUrlServerFactory, but a separate provider, so the
     * two URLs are built independently.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideAppBaseUrlServer(
            scope.get<ConfigManager>()
        )
}
