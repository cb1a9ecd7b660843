/*
 * Creates AddressesMsViewModel from a Koin scope, giving it only the error-validation and logging
 * delegates.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.courierwarehouses.ms.AddressesMsViewModel

class AddressesMsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Caller-supplied parameters are ignored, so both delegates must already be defined in the
     * scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = AddressesMsViewModel(
        errorValidationDelegate = scope.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>(),
    )

}
