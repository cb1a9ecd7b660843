package ru.wb.go.core.ui.referral_onboard

import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

/**
 * The onboarding pages are static, so this view model only carries the shared error and log
 * delegates.
 */
class ReferralOnBoardingViewModel(
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate)
