package ru.wb.go.di

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class TokenRefreshOkHttpClientFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Takes only a Context, so no RefreshTokenInterceptor is passed in and this client does not
     * depend on it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideTokenRefreshOkHttpClient(
            scope.get<Context>()
        )
}
