package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class GsonFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * No scope dependencies or parameters, so every resolution calls the provider the same way.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideGson()
}
