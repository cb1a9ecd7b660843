package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.auth.NumberPhoneViewModel

/**
 * Arity 2 passed to Lambda matches the two Function2 inputs, Scope and ParametersHolder, which is
 * the shape of a Koin definition.
 */
class NumberPhoneViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // Each invoke builds a fresh view model from dependencies resolved by declared type from
        // p1. The p2 argument is never read.
        return NumberPhoneViewModel(
            // Параметр authResourceProvider для NumberPhoneViewModel
            authResourceProvider = p1.get(),

            // Параметр authRemoteRepository для NumberPhoneViewModel
            authRemoteRepository = p1.get(),

            // Параметр phoneFormatterUseCase для NumberPhoneViewModel
            phoneFormatterUseCase = p1.get(),

            // Параметр phoneFormatterSpanLengthUseCase для NumberPhoneViewModel
            phoneFormatterSpanLengthUseCase = p1.get(),

            // Параметр getSelectedCountryUseCase для NumberPhoneViewModel
            getSelectedCountryUseCase = p1.get(),

            // Параметр sharedWorker для NumberPhoneViewModel
            sharedWorker = p1.get(),

            // Параметр errorValidationDelegate для NumberPhoneViewModel
            errorValidationDelegate = p1.get(),

            // Параметр yandexLogUseCaseDelegate для NumberPhoneViewModel
            yandexLogUseCaseDelegate = p1.get(),
        )
    }
}
