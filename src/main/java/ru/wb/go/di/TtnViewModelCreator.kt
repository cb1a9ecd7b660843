/*
 * Builds a TtnViewModel from the Koin scope with its repository and the error and logging
 * delegates, ignoring the ParametersHolder argument.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courieragreement.TtnRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.courieragreement.ttn.TtnViewModel

class TtnViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        // Each scope.get resolves by its explicit type argument and throws if no definition exists
        // for that type.
        return TtnViewModel(
            scope.get<TtnRepository>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
