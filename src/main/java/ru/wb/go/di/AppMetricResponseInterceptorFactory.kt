package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class AppMetricResponseInterceptorFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * No dependencies; AppOkHttpClientFactory and the without-timeout variant resolve
     * AppMetricResponseInterceptor by type, the demo client does not.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideAppMetricResponseInterceptor()
}
