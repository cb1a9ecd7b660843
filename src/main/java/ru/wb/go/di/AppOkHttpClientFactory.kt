/*
 * Builds the app's OkHttp client when the container resolves it: invoke takes the refresh-token,
 * logging and metric interceptors plus the Android Context from the calling scope, then hands them
 * in that order to provideAppOkHttpClient.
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

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class AppOkHttpClientFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        // Each scope.get resolves by type; if any of these four has no definition in the scope,
        // Koin throws before the client is built.
        val refreshTokenInterceptorProvider: RefreshTokenInterceptor = scope.get()
        val loggingInterceptorProvider: HttpLoggingInterceptor = scope.get()
        val appMetricInterceptorProvider: AppMetricResponseInterceptor = scope.get()
        val contextProvider: Context = scope.get()
        return provideAppOkHttpClient(
            refreshTokenInterceptorProvider,
            loggingInterceptorProvider,
            appMetricInterceptorProvider,
            contextProvider
        )
    }
}
