/*
 * Creates the scan-and-sell view model for KBT shifts. invoke resolves seven dependencies from the
 * Koin scope, among them a ScannerInteractor, a PlayManager and a KbtScanSellResourceProvider, and
 * passes them by name to KbtShiftsScanSellViewModel.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.kbt.GoodsScanSellInteractor
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.KbtScanSellResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsScanSellViewModel

internal class KbtShiftsScanSellViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Resolution runs top to bottom, and Koin throws on the first type missing from the scope.
        // A scope lacking any of these seven bindings therefore cannot produce the screen.
        val kbtScanSellResourceProvider = scope.get<KbtScanSellResourceProvider>()
        val goodsScanSellInteractor = scope.get<GoodsScanSellInteractor>()
        val sharedWorker = scope.get<SharedWorker>()
        val playManager = scope.get<PlayManager>()
        val scannerInteractor = scope.get<ScannerInteractor>()
        val errorValidationDelegate = scope.get<ErrorValidationDelegate>()
        val yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>()
        // GoodsScanSellInteractor is passed as interactor, and the other arguments keep their role
        // names.
        return KbtShiftsScanSellViewModel(
            resourceProvider = kbtScanSellResourceProvider,
            interactor = goodsScanSellInteractor,
            sharedWorker = sharedWorker,
            playManager = playManager,
            scannerInteractor = scannerInteractor,
            errorDelegate = errorValidationDelegate,
            yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
        )
    }
}
