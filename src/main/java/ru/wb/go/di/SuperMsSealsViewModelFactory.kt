/*
 * Builds a SuperMsSealsViewModel from seven dependencies resolved in a Koin scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierloading.boxloading.superqr.SuperMsSealsViewModel

/**
 * Each argument is looked up by its parameter type, so two parameters of the same type receive the
 * same definition.
 */
val SuperMsSealsViewModelFactory: (Scope, ParametersHolder) -> SuperMsSealsViewModel =
    { scope, parametersHolder ->
        SuperMsSealsViewModel(
            interactor = scope.get(),
            resourceProvider = scope.get(),
            localRepo = scope.get(),
            sharedWorker = scope.get(),
            timeManager = scope.get(),
            errorDelegate = scope.get(),
            yandexLogUseCaseDelegate = scope.get(),
        )
    }
