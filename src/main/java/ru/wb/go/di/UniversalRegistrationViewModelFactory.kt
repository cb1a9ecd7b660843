/*
 * Creates a UniversalRegistrationViewModel by pairing two caller-supplied values, a RegData and a
 * String, with five dependencies from the Koin scope. The caller must give both parameters in that
 * order, because they are read by position, not by type lookup.
 */
package ru.wb.go.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.auth.CheckSmsInteractor
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.AuthResourceProvider
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData
import ru.wb.go.core.ui.auth.registration.universal.presentation.UniversalRegistrationViewModel
import ru.wb.go.core.ui.base.ErrorValidationDelegate

internal object UniversalRegistrationViewModelFactory : Function2<Scope, ParametersHolder, UniversalRegistrationViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UniversalRegistrationViewModel {
        // A constructor change that adds or reorders parameters needs the same change here, since
        // every argument is positional.
        return UniversalRegistrationViewModel(
            parametersHolder.elementAt(0, RegData::class),
            parametersHolder.elementAt(1, String::class),
            scope.get(CheckSmsInteractor::class),
            scope.get(AuthResourceProvider::class),
            scope.get(GetSelectedCountryUseCase::class),
            scope.get(ErrorValidationDelegate::class),
            scope.get(YandexLogUseCaseDelegate::class),
        )
    }
}
