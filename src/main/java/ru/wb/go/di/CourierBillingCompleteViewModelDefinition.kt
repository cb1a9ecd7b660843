/*
 * Supplies Koin with a CourierBillingCompleteViewModel, built from
 * CourierBillingCompleteParameters passed by the caller plus three scope-resolved dependencies.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.courierbilllingcomplete.CourierBillingCompleteParameters
import ru.wb.go.core.ui.courierbilllingcomplete.CourierBillingCompleteViewModel

internal object CourierBillingCompleteViewModelDefinition : Function2<Scope, ParametersHolder, CourierBillingCompleteViewModel> {
    /**
     * If the caller passes no parameters, elementAt(0, ...) has nothing to return and Koin throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CourierBillingCompleteViewModel(
            parameters.elementAt(0, CourierBillingCompleteParameters::class),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
