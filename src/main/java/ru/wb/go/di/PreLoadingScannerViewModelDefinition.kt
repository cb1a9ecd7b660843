/*
 * Produces PreLoadingScannerViewModel instances for Koin. invoke resolves fifteen dependencies
 * from the supplied Scope: interactors, local and remote repositories, a task timer repository,
 * and location, time, scanner and logging helpers. It then calls the constructor with them by
 * position. A type missing from the scope makes invoke throw before construction, and each
 * successful call returns a new view model.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.db.TaskTimerRepository
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.CourierIntransitOfficeScannerInteractor
import ru.wb.go.core.domain.courierordertimer.interactor.CourierOrderTimerInteractor
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.CourierIntransitOfficeScannerResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.loadingscanner.PreLoadingScannerViewModel

/**
 * Implements Kotlin's Function2 interface directly. An instance can therefore be passed wherever a
 * plain (Scope, ParametersHolder) -> ViewModel function is expected.
 */
class PreLoadingScannerViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val courierIntransitOfficeScannerInteractor: CourierIntransitOfficeScannerInteractor = scope.get()
        val courierOrderTimerInteractor: CourierOrderTimerInteractor = scope.get()
        val courierIntransitInteractor: CourierIntransitInteractor = scope.get()
        val resourceProvider: CourierIntransitOfficeScannerResourceProvider = scope.get()
        val timeManager: TimeManager = scope.get()
        val worker: SharedWorker = scope.get()
        val courierLocalRepository: CourierLocalRepository = scope.get()
        val appRemoteRepository: AppRemoteRepository = scope.get()
        // TaskTimerRepository comes from the core.db package, unlike the domain repositories
        // around it, but it is resolved the same way, by type alone.
        val taskTimerRepository: TaskTimerRepository = scope.get()
        val locationUseCase: LocationUseCase = scope.get()
        val userManager: UserManager = scope.get()
        val synchronizedTimeRepository: SynchronizedTimeRepository = scope.get()
        val scannerInteractor: ScannerInteractor = scope.get()
        val errorValidationDelegate: ErrorValidationDelegate = scope.get()
        val yandexLogUseCaseDelegate: YandexLogUseCaseDelegate = scope.get()
        // Positional arguments must keep the constructor's order. The resource provider passed
        // here is the same CourierIntransitOfficeScannerResourceProvider type that the
        // post-loading scanner definition resolves.
        return PreLoadingScannerViewModel(
            courierIntransitOfficeScannerInteractor,
            courierOrderTimerInteractor,
            courierIntransitInteractor,
            resourceProvider,
            timeManager,
            worker,
            courierLocalRepository,
            appRemoteRepository,
            taskTimerRepository,
            locationUseCase,
            userManager,
            synchronizedTimeRepository,
            scannerInteractor,
            errorValidationDelegate,
            yandexLogUseCaseDelegate
        )
    }
}
