/*
 * Builds a SuperBoxLoaderViewModel from seven dependencies resolved in a Koin scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierloading.boxloading.superqr.SuperBoxLoaderViewModel

/**
 * If any dependency type cannot be resolved, Koin throws during construction, before the view
 * model exists.
 */
val SuperBoxLoaderViewModelFactory: (Scope, ParametersHolder) -> SuperBoxLoaderViewModel =
    { scope, parametersHolder ->
        SuperBoxLoaderViewModel(
            interactor = scope.get(),
            resourceProvider = scope.get(),
            shared = scope.get(),
            timeManager = scope.get(),
            errorDelegate = scope.get(),
            yandexLogUseCaseDelegate = scope.get(),
            userManager = scope.get(),
        )
    }
