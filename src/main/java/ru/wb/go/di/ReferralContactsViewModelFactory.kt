/*
 * Builds a ReferralContactsViewModel for Koin. It is invoked with the resolving Scope and call
 * parameters, and pulls every constructor argument from that scope by its declared type, so each
 * dependency must be registered there.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.referral_contacts.ReferralContactsViewModel

class ReferralContactsViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // p2 is ignored, so parameters passed at injection never reach this view model.
        return ReferralContactsViewModel(
            // Параметр authRemoteRepository для ReferralContactsViewModel
            authRemoteRepository = p1.get(),

            // Параметр sharedWorker для ReferralContactsViewModel
            sharedWorker = p1.get(),

            // Параметр errorValidationDelegate для ReferralContactsViewModel
            errorValidationDelegate = p1.get(),

            // Параметр yandexLogUseCaseDelegate для ReferralContactsViewModel
            yandexLogUseCaseDelegate = p1.get(),
        )
    }
}
