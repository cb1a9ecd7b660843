/*
 * Resolves the same dependencies as AppOkHttpClientFactory plus a ReconnectionInterceptor, then
 * passes all five by position to provideAppOkHttpClientWithoutTimeout.
 */
package ru.wb.go.di

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.network.api.app.repository.RefreshTokenInterceptor
import ru.wb.go.core.network.interceptors.AppMetricResponseInterceptor
import ru.wb.go.core.network.interceptors.ReconnectionInterceptor

// Koin `factory` definition body, delegates to the provider declared inside networkModule.
class AppOkHttpClientWithoutTimeoutFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        val refreshTokenInterceptorProvider: RefreshTokenInterceptor = scope.get()
        val loggingInterceptorProvider: HttpLoggingInterceptor = scope.get()
        val appMetricInterceptorProvider: AppMetricResponseInterceptor = scope.get()
        // The reconnection interceptor is the one dependency this client takes beyond those of
        // AppOkHttpClientFactory.
        val reconnectionInterceptorProvider: ReconnectionInterceptor = scope.get()
        val contextProvider: Context = scope.get()
        // Arguments are positional, so keep their order matched to the provider's parameters when
        // adding or removing an interceptor.
        return provideAppOkHttpClientWithoutTimeout(
            refreshTokenInterceptorProvider,
            loggingInterceptorProvider,
            appMetricInterceptorProvider,
            reconnectionInterceptorProvider,
            contextProvider
        )
    }
}
