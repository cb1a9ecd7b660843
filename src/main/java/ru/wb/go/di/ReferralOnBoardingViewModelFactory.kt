/*
 * Gives Koin a ReferralOnBoardingViewModel that needs only the error-validation and log delegates
 * from the scope.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.referral_onboard.ReferralOnBoardingViewModel

class ReferralOnBoardingViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Any new constructor parameter without a default value needs a matching scope.get here,
        // placed in the same position.
        return ReferralOnBoardingViewModel(
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
