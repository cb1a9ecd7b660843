/*
 * Koin definition producing a DriverConfirmationViewModel from a DriverData passed by the caller
 * and five dependencies taken from the scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.driverslist.DriverConfirmationViewModel
import ru.wb.go.core.ui.driverslist.DriverData

internal object DriverConfirmationViewModelDefinition :
    Function2<Scope, ParametersHolder, DriverConfirmationViewModel> {
    /**
     * DriverData must be the first parameter the caller passes to the injection call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DriverConfirmationViewModel =
        DriverConfirmationViewModel(
            parameters.elementAt(0, DriverData::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
