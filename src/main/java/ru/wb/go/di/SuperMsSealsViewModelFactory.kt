package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierloading.boxloading.superqr.SuperMsSealsViewModel

/**
 * Arguments are passed by name, so their order need not match the constructor, but renaming a
 * constructor parameter breaks this call.
 */
val SuperMsSealsViewModelFactory: (Scope, ParametersHolder) -> SuperMsSealsViewModel =
    { scope, parametersHolder ->
        SuperMsSealsViewModel(
            courierLoadingInteractor = scope.get(),
            courierResourceProvider = scope.get(),
            courierLocalRepository = scope.get(),
            sharedWorker = scope.get(),
            timeManager = scope.get(),
            errorValidationDelegate = scope.get(),
            yandexLogUseCase = scope.get(),
        )
    }
