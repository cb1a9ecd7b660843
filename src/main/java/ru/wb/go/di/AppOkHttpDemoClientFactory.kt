/*
 * Builds the demo OkHttp client from only the logging interceptor and the Context taken from the
 * scope; unlike the other client factories here, it resolves no token-refresh or metric
 * interceptor.
 */
package ru.wb.go.di

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin `factory` definition body, delegates to the provider declared inside networkModule.
class AppOkHttpDemoClientFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        val loggingInterceptorProvider: HttpLoggingInterceptor = scope.get()
        val contextProvider: Context = scope.get()
        return provideAppOkHttpDemoClient(
            loggingInterceptorProvider,
            contextProvider
        )
    }
}
