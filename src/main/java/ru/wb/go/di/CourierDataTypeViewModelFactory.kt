package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.courierdatatype.CourierDataTypeViewModel

class CourierDataTypeViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Only the scope is consulted. Any call-site parameters in p2 are dropped.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // Lookups run in argument order, so the first unregistered type stops construction with an
        // exception.
        return CourierDataTypeViewModel(
            // Параметр authRemoteRepository для CourierDataTypeViewModel
            authRemoteRepository = p1.get(),

            // Параметр userManager для CourierDataTypeViewModel
            userManager = p1.get(),

            // Параметр tokenManager для CourierDataTypeViewModel
            tokenManager = p1.get(),

            // Параметр errorValidationDelegate для CourierDataTypeViewModel
            errorValidationDelegate = p1.get(),

            // Параметр yandexLogUseCaseDelegate для CourierDataTypeViewModel
            yandexLogUseCaseDelegate = p1.get()
        )
    }
}
