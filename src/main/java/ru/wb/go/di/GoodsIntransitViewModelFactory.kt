package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.courierintransit.kbt.GoodsIntransitViewModel

class GoodsIntransitViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * p2 is never read. All eighteen inputs come from the scope, so none can be supplied when the
     * view model is requested.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // Named arguments bind by name, so reordering these lines changes only the lookup order,
        // not which value each parameter gets. Any single missing definition fails the whole
        // construction. The exception reports only the first unresolved type in this order.
        return GoodsIntransitViewModel(
            // Параметр sharedWorker для GoodsIntransitViewModel
            sharedWorker = p1.get(),

            // Параметр goodsInteractor для GoodsIntransitViewModel
            goodsInteractor = p1.get(),

            // Параметр courierIntransitInteractor для GoodsIntransitViewModel
            courierInteractor = p1.get(),

            // Параметр locationUseCase для GoodsIntransitViewModel
            locationUseCase = p1.get(),

            // Параметр courierIntransitResourceProvider для GoodsIntransitViewModel
            resourceProvider = p1.get(),

            // Параметр courierWarehousesResourceProvider для GoodsIntransitViewModel
            whResourceProvider = p1.get(),

            // Параметр playManager для GoodsIntransitViewModel
            playManager = p1.get(),

            // Параметр timeManager для GoodsIntransitViewModel
            timeManager = p1.get(),

            // Параметр errorValidationDelegate для GoodsIntransitViewModel
            errorDelegate = p1.get(),

            // Параметр yandexLogUseCaseDelegate для GoodsIntransitViewModel
            yandexLogUseCaseDelegate = p1.get(),

            // Параметр lockLocationRequestUseCase для GoodsIntransitViewModel
            lockLocationRequestUseCase = p1.get(),

            // Параметр goodsMapObjects для GoodsIntransitViewModel
            goodsMapObjects = p1.get(),

            // Параметр deviceManager для GoodsIntransitViewModel
            deviceManager = p1.get(),

            // Параметр clientTimerManager для GoodsIntransitViewModel
            clientTimerManager = p1.get(),

            // Параметр userManager для GoodsIntransitViewModel
            userManager = p1.get(),

            // Параметр remoteConfigInteractor для GoodsIntransitViewModel
            remoteConfigInteractor = p1.get(),

            // Параметр phoneFormatterUseCase  для GoodsIntransitViewModel
            phoneFormatterUseCase = p1.get(),

            // Параметр countryRepository  для GoodsIntransitViewModel
            countryRepository = p1.get()
        )
    }
}
