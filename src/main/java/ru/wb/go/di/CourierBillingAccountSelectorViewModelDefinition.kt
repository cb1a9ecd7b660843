/*
 * Koin definition for CourierBillingAccountSelectorViewModel: the caller supplies its amount
 * parameters as injection parameter 0, and the seven remaining arguments come from the scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorAmountParameters
import ru.wb.go.core.ui.courierbillingaccountselector.CourierBillingAccountSelectorViewModel

internal object CourierBillingAccountSelectorViewModelDefinition : Function2<Scope, ParametersHolder, CourierBillingAccountSelectorViewModel> {
    /**
     * Each scope.get() infers its type from the matching constructor parameter, and an
     * unregistered type makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CourierBillingAccountSelectorViewModel(
            parameters.elementAt(0, CourierBillingAccountSelectorAmountParameters::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
