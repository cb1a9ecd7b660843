package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class LoggingInterceptorFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Takes nothing from the scope; the OkHttp client factories resolve an HttpLoggingInterceptor
     * by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideLoggingInterceptor()
}
