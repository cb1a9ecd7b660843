/*
 * Builds the car-number view model for Koin from the selected-country use case and the error and
 * logging delegates, all resolved from the given scope by type.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.feature.kbtshifts.ui.changecarnumber.ShiftCarNumberViewModel

class ShiftCarNumberViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Nothing is read from the parameters, so the view model's country information has to come
     * through the use case rather than through arguments passed at creation.
     */
    override fun invoke(viewModel: Scope, parameters: ParametersHolder) = ShiftCarNumberViewModel(
        countryUseCase = viewModel.get<GetSelectedCountryUseCase>(),
        errorDelegate = viewModel.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = viewModel.get<YandexLogUseCaseDelegate>()
    )
}
