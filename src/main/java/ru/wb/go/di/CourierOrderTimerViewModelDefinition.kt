/*
 * Supplies Koin with a factory for CourierOrderTimerViewModel. invoke resolves thirteen
 * collaborators from the given Scope by their declared types and returns a new view model built
 * from them. Among them are a token manager, a time formatter and the selected-country use case.
 * Each call produces a separate view model instance.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierordertimer.CourierOrderTimerResourceProvider
import ru.wb.go.core.domain.courierordertimer.interactor.CourierOrderTimerInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.time.TimeFormatter
import ru.wb.go.ui.courierordertimer.CourierOrderTimerViewModel

class CourierOrderTimerViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // These lookups run one after another before the constructor is called. A failed
        // resolution therefore aborts invoke before any view model exists.
        val courierOrderTimerInteractor: CourierOrderTimerInteractor = scope.get()
        val courierLocalRepository: CourierLocalRepository = scope.get()
        val resourceProvider: CourierOrderTimerResourceProvider = scope.get()
        val tokenManager: TokenManager = scope.get()
        val timeFormatter: TimeFormatter = scope.get()
        val timeManager: TimeManager = scope.get()
        // The local is named worker, but it is resolved purely by its SharedWorker type.
        val worker: SharedWorker = scope.get()
        val getSelectedCountryUseCase: GetSelectedCountryUseCase = scope.get()
        val courierIntransitInteractor: CourierIntransitInteractor = scope.get()
        val locationUseCase: LocationUseCase = scope.get()
        val userManager: UserManager = scope.get()
        val errorValidationDelegate: ErrorValidationDelegate = scope.get()
        val yandexLogUseCaseDelegate: YandexLogUseCaseDelegate = scope.get()
        // Each value goes into the matching constructor slot by position. The result is returned
        // as ViewModel so the class fits its Function2 signature.
        return CourierOrderTimerViewModel(
            courierOrderTimerInteractor,
            courierLocalRepository,
            resourceProvider,
            tokenManager,
            timeFormatter,
            timeManager,
            worker,
            getSelectedCountryUseCase,
            courierIntransitInteractor,
            locationUseCase,
            userManager,
            errorValidationDelegate,
            yandexLogUseCaseDelegate
        )
    }
}
