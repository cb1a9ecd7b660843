package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.courierdataexpects.CouriersCompleteRegistrationViewModel

class CouriersCompleteRegistrationViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * p2 is unused, so nothing can be supplied at request time. Every input must already be
     * registered in the scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // NumberPhoneViewModel also takes getSelectedCountryUseCase. Whether both view models
        // share one instance depends on how that type is registered, not on this factory.
        return CouriersCompleteRegistrationViewModel(
            // Параметр courierDataExpectsInteractor для CouriersCompleteRegistrationViewModel
            courierDataExpectsInteractor = p1.get(),

            // Параметр tokenManager для CouriersCompleteRegistrationViewModel
            tokenManager = p1.get(),

            // Параметр courierBillingAccountSelectorResourceProvider для CouriersCompleteRegistrationViewModel
            courierBillingAccountSelectorResourceProvider = p1.get(),

            // Параметр getSelectedCountryUseCase для CouriersCompleteRegistrationViewModel
            getSelectedCountryUseCase = p1.get(),

            // Параметр appRemoteRepository для CouriersCompleteRegistrationViewModel
            appRemoteRepository = p1.get(),

            // Параметр errorValidationDelegate для CouriersCompleteRegistrationViewModel
            errorValidationDelegate = p1.get(),

            // Параметр yandexLogUseCaseDelegate для CouriersCompleteRegistrationViewModel
            yandexLogUseCaseDelegate = p1.get()
        )
    }
}
