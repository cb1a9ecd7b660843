package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.kbt.scansell.GoodsScanSellViewModel

class GoodsScanSellViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * p2 is ignored, so scan-specific values cannot be passed in when requesting the view model.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // sharedWorker and playManager are also resolved for GoodsIntransitViewModel. Whether both
        // receive one shared object depends on the scope's registration for those types.
        return GoodsScanSellViewModel(
            // Параметр kbtScanSellResourceProvider для GoodsScanSellViewModel
            resourceProvider = p1.get(),

            // Параметр goodsScanSellInteractor для GoodsScanSellViewModel
            interactor = p1.get(),

            // Параметр sharedWorker для GoodsScanSellViewModel
            sharedWorker = p1.get(),

            // Параметр playManager для GoodsScanSellViewModel
            playManager = p1.get(),

            // Параметр scannerInteractor для GoodsScanSellViewModel
            scannerInteractor = p1.get(),

            // Параметр errorValidationDelegate для GoodsScanSellViewModel
            errorDelegate = p1.get(),

            // Параметр yandexLogUseCaseDelegate для GoodsScanSellViewModel
            yandexLogUseCaseDelegate = p1.get(),
        )
    }
}
