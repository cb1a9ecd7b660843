/*
 * Creates a DriverKillSelfViewModel from the Koin scope with only its error-validation and logging
 * delegates; the ParametersHolder argument is unused.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.settings.DriverKillSelfViewModel

class DriverKillSelfViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        // Both arguments come from scope.get, which throws if either type is unregistered.
        return DriverKillSelfViewModel(
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
