/*
 * Builds a PostLoadingScannerViewModel on request from Koin. invoke takes the active Scope and
 * resolves ten dependencies from it by type. Among them are the office-scanner interactor and
 * resource provider, the loading interactor and a TtnRepository. It then passes them to the
 * constructor in its declared order.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courieragreement.TtnRepository
import ru.wb.go.core.domain.courierintransit.officescanner.CourierIntransitOfficeScannerInteractor
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.CourierIntransitOfficeScannerResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.loadingscanner.PostLoadingScannerViewModel

class PostLoadingScannerViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val courierIntransitOfficeScannerInteractor: CourierIntransitOfficeScannerInteractor = scope.get()
        val courierIntransitOfficeScannerResourceProvider: CourierIntransitOfficeScannerResourceProvider = scope.get()
        val courierLoadingInteractor: CourierLoadingInteractor = scope.get()
        val courierLocalRepository: CourierLocalRepository = scope.get()
        val sharedWorker: SharedWorker = scope.get()
        // Like the other lookups, this local is typed explicitly because scope.get takes the type
        // to resolve from the variable's declared type. Without the annotation there is nothing to
        // infer it from.
        val ttnRepository: TtnRepository = scope.get()
        val getSelectedCountryUseCase: GetSelectedCountryUseCase = scope.get()
        val timeManager: TimeManager = scope.get()
        val errorValidationDelegate: ErrorValidationDelegate = scope.get()
        val yandexLogUseCaseDelegate: YandexLogUseCaseDelegate = scope.get()
        // This argument list must stay in the constructor's parameter order, since every value is
        // matched by position rather than by name.
        return PostLoadingScannerViewModel(
            courierIntransitOfficeScannerInteractor,
            courierIntransitOfficeScannerResourceProvider,
            courierLoadingInteractor,
            courierLocalRepository,
            sharedWorker,
            ttnRepository,
            getSelectedCountryUseCase,
            timeManager,
            errorValidationDelegate,
            yandexLogUseCaseDelegate
        )
    }
}
