package ru.wb.go.di

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin `single` definition body, delegates to the provider declared inside networkModule.
class MockResponseFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Only a Context is passed; parameters supplied at injection time are ignored by this
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        provideMockResponse(
            scope.get<Context>()
        )
}
