/*
 * Creates a CourierLoadingScanViewModel whenever Koin asks for one; the class has the (Scope,
 * ParametersHolder) -> ViewModel shape of a Koin definition. invoke pulls fourteen dependencies
 * out of the supplied Scope, one scope.get call per typed local, and passes them by position to
 * the constructor. Nothing is cached, so every invoke returns a fresh view model. Whether its
 * dependencies are shared instances depends on how each type is defined in the scope.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierloading.CourierLoadingResourceProvider
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.courierordertimer.interactor.CourierOrderTimerInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.ui.courierloading.CourierLoadingScanViewModel

class CourierLoadingScanViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // A scope.get call with no qualifier throws a Koin exception if the scope has no
        // definition for the requested type. The view model is therefore never built with a
        // missing dependency.
        val resourceProvider: CourierLoadingResourceProvider = scope.get()
        val courierLoadingInteractor: CourierLoadingInteractor = scope.get()
        val courierOrderTimerInteractor: CourierOrderTimerInteractor = scope.get()
        val playManager: PlayManager = scope.get()
        val sharedWorker: SharedWorker = scope.get()
        val scannerInteractor: ScannerInteractor = scope.get()
        // Only the declared type matters for lookup; the local variable name has no effect on
        // which instance is returned.
        val courierLocalRepository: CourierLocalRepository = scope.get()
        val courierIntransitInteractor: CourierIntransitInteractor = scope.get()
        val locationUseCase: LocationUseCase = scope.get()
        val userManager: UserManager = scope.get()
        val synchronizedTimeRepository: SynchronizedTimeRepository = scope.get()
        val timeManager: TimeManager = scope.get()
        val errorValidationDelegate: ErrorValidationDelegate = scope.get()
        val yandexLogUseCaseDelegate: YandexLogUseCaseDelegate = scope.get()
        // Arguments are passed by position and must follow the constructor's parameter order
        // exactly, from the resource provider through to the logging delegate.
        return CourierLoadingScanViewModel(
            resourceProvider,
            courierLoadingInteractor,
            courierOrderTimerInteractor,
            playManager,
            sharedWorker,
            scannerInteractor,
            courierLocalRepository,
            courierIntransitInteractor,
            locationUseCase,
            userManager,
            synchronizedTimeRepository,
            timeManager,
            errorValidationDelegate,
            yandexLogUseCaseDelegate
        )
    }
}
