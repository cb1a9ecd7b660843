/*
 * Creates DriverFlowOfFundsViewModel for Koin, taking a String from the caller's first injection
 * parameter and resolving the three other constructor arguments from the scope by type.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.driverslist.driverflowfunds.DriverFlowOfFundsViewModel

internal object DriverFlowOfFundsViewModelDefinition : Function2<Scope, ParametersHolder, DriverFlowOfFundsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DriverFlowOfFundsViewModel(
            parameters.elementAt(0, String::class),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
