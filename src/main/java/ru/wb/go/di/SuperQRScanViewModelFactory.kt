/*
 * Builds a SuperQRScanViewModel from nine dependencies pulled from a Koin scope, including local
 * and remote repositories and a scanner interactor.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierloading.boxloading.superqr.SuperQRScanViewModel

/**
 * No qualifiers are passed, so each dependency needs an unqualified definition of its type in the
 * scope.
 */
val SuperQRScanViewModelFactory: (Scope, ParametersHolder) -> SuperQRScanViewModel =
    { scope, parametersHolder ->
        SuperQRScanViewModel(
            interactor = scope.get(),
            resourceProvider = scope.get(),
            sharedWorker = scope.get(),
            localRepo = scope.get(),
            remoteRepo = scope.get(),
            userManager = scope.get(),
            scannerInteractor = scope.get(),
            errorDelegate = scope.get(),
            yandexLogUseCaseDelegate = scope.get(),
        )
    }
