/*
 * Builds a CaptchaViewModel for Koin by resolving its four dependencies by type from the given
 * scope; the ParametersHolder argument is never read.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.captcha.CaptchaResourceProvider
import ru.wb.go.core.ui.captcha.CaptchaViewModel

class CaptchaViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        // Arguments are positional, so their order must follow the CaptchaViewModel constructor;
        // if any type has no Koin definition, scope.get throws here.
        return CaptchaViewModel(
            scope.get<AuthRemoteRepository>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
            scope.get<CaptchaResourceProvider>()
        )
    }
}
