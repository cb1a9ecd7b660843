/*
 * Gives Koin a way to build GoodsCourierLoadingDetailsViewModel from four dependencies resolved in
 * the scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierloading.GoodsCourierLoadingDetailsViewModel

/**
 * Every call resolves the dependencies again and returns a new view model instance.
 */
val GoodsCourierLoadingDetailsViewModelFactory: (Scope, ParametersHolder) -> GoodsCourierLoadingDetailsViewModel =
    { scope, parametersHolder ->
        GoodsCourierLoadingDetailsViewModel(
            interactor = scope.get(),
            resourceProvider = scope.get(),
            errorDelegate = scope.get(),
            yandexLogUseCaseDelegate = scope.get(),
        )
    }
