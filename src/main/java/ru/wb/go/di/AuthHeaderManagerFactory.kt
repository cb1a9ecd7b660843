package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin `factory` definition body, delegates to the provider declared inside networkModule.
class AuthHeaderManagerFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Takes nothing from the scope and ignores parameters, so each resolution depends only on the
     * provider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideAuthHeaderManager()
}
