/*
 * Builds a CheckSmsViewModel for Koin: the first injection parameter supplies the
 * CheckSmsParameters, and each remaining constructor argument is resolved from the Koin scope by
 * its declared type.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.auth.CheckSmsParameters
import ru.wb.go.core.ui.auth.CheckSmsViewModel

internal object CheckSmsViewModelDefinition : Function2<Scope, ParametersHolder, CheckSmsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CheckSmsViewModel(
            parameters.elementAt(0, CheckSmsParameters::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
