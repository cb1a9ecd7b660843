/*
 * Builds a DistanceSettingViewModel from seven dependencies fetched from a Koin scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.distancesetting.DistanceSettingViewModel

/**
 * Whether each resolved instance is shared with other consumers depends on how its type is defined
 * in the scope, for example as single or factory.
 */
val DistanceSettingViewModelFactory: (Scope, ParametersHolder) -> DistanceSettingViewModel =
    { scope, parametersHolder ->
        DistanceSettingViewModel(
            appContext = scope.get(),
            distanceSettingManager = scope.get(),
            authRepo = scope.get(),
            worker = scope.get(),
            tokenManager = scope.get(),
            errorDelegate = scope.get(),
            yandexLogUseCaseDelegate = scope.get(),
        )
    }
