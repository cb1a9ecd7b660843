/*
 * Creates the error validation delegate by resolving an ErrorDelegateResourceProvider from the
 * scope and passing it to the ErrorValidationDelegateImpl constructor.
 */
package ru.wb.go.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.ErrorDelegateResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegateImpl

// Koin `single` definition body for ErrorValidationDelegateImpl.
class ErrorValidationDelegateFactory : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        // Koin throws here if no ErrorDelegateResourceProvider is registered.
        val provider = scope.get<ErrorDelegateResourceProvider>()
        return ErrorValidationDelegateImpl(provider)
    }
}
