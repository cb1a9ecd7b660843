package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.distancesetting.DistanceSettingViewModel

/**
 * application is resolved like any other argument, so the scope must hold a definition of the
 * constructor's parameter type.
 */
val DistanceSettingViewModelFactory: (Scope, ParametersHolder) -> DistanceSettingViewModel =
    { scope, parametersHolder ->
        DistanceSettingViewModel(
            application = scope.get(),
            distanceSettingManager = scope.get(),
            authRemoteRepository = scope.get(),
            sharedWorker = scope.get(),
            tokenManager = scope.get(),
            errorValidationDelegate = scope.get(),
            yandexLogUseCase = scope.get(),
        )
    }
