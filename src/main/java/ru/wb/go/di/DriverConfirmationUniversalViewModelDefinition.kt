/*
 * Builds DriverConfirmationUniversalViewModel for Koin from the AddingData passed as injection
 * parameter 0 plus five scope dependencies.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.driverslist.AddingData
import ru.wb.go.core.ui.driverslist.DriverConfirmationUniversalViewModel

internal object DriverConfirmationUniversalViewModelDefinition : Function2<Scope, ParametersHolder, DriverConfirmationUniversalViewModel> {
    /**
     * Arguments bind by position, so reordering the constructor changes which type each
     * scope.get() resolves.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DriverConfirmationUniversalViewModel(
            parameters.elementAt(0, AddingData::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
