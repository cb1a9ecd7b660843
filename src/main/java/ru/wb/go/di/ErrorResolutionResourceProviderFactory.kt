package ru.wb.go.di

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class ErrorResolutionResourceProviderFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Needs an Android Context definition in the graph; otherwise resolution throws before the
     * provider is called.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideErrorResolutionResourceProvider(
            scope.get<Context>()
        )
}
