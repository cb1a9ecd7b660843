/*
 * Wires an OauthViewModel with the selected-country use case, two interactors and the shared error
 * and log delegates, all taken from the Koin scope.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.auth.banks.AlfaInteractor
import ru.wb.go.core.data.repo.auth.banks.TinkoffInteractor
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.auth.oauth.OauthViewModel
import ru.wb.go.core.ui.base.ErrorValidationDelegate

class OauthViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // If any of the five lookups fails, scope.get throws and no OauthViewModel is returned.
        return OauthViewModel(
            scope.get<GetSelectedCountryUseCase>(),
            scope.get<TinkoffInteractor>(),
            scope.get<AlfaInteractor>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
