/*
 * Creates a CourierAgreementViewModel by resolving its four dependencies from the Koin scope
 * passed in.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.courieragreement.CourierAgreementViewModel

/**
 * Arguments are resolved in the order written, each by the type of the parameter it fills.
 */
val CourierAgreementViewModelFactory: (Scope, ParametersHolder) -> CourierAgreementViewModel =
    { scope, parametersHolder ->
        CourierAgreementViewModel(
            countryRepository = scope.get(),
            getSelectedCountryUseCase = scope.get(),
            errorValidationDelegate = scope.get(),
            yandexLogUseCase = scope.get(),
        )
    }
