/*
 * Creates CourierBillingAccountDataViewModel on request from Koin. It takes the amount parameters
 * from the first value the caller passes and the six other dependencies from the scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.courierbillingaccountdata.CourierBillingAccountDataAmountParameters
import ru.wb.go.ui.courierbillingaccountdata.CourierBillingAccountDataViewModel

/**
 * Implements Function2 so the object fits Koin's Scope.(ParametersHolder) -> T definition shape.
 */
internal object CourierBillingAccountDataViewModelDefinition : Function2<Scope, ParametersHolder, CourierBillingAccountDataViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CourierBillingAccountDataViewModel(
            parameters.elementAt(0, CourierBillingAccountDataAmountParameters::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
