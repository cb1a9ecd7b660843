package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class ReconnectionInterceptorFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * No dependencies; among these definitions, only the without-timeout client factory resolves
     * ReconnectionInterceptor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideReconnectionInterceptor()
}
