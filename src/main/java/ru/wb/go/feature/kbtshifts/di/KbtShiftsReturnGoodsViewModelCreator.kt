/*
 * Supplies Koin with a factory for KbtShiftsReturnGoodsViewModel. It resolves seven values from
 * the scope and passes them by name into the constructor.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsInteractor
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsReturnGoodsViewModel

internal class KbtShiftsReturnGoodsViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {
        // The Long is looked up by type alone, so whichever Long is defined in this scope becomes
        // the view model's selectedOfficeId. ParametersHolder is not read for it, and Koin throws
        // if no Long is bound.
        val tripId = scope.get<Long>()
        val kbtShiftsInteractor = scope.get<KbtShiftsInteractor>()
        val locationUseCase = scope.get<LocationUseCase>()
        val courierIntransitResourceProvider = scope.get<CourierIntransitResourceProvider>()
        val sharedWorker = scope.get<SharedWorker>()
        val errorValidationDelegate = scope.get<ErrorValidationDelegate>()
        val yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>()
        // worker and resourceProvider receive the shared worker and the in-transit resource
        // provider under shorter names.
        return KbtShiftsReturnGoodsViewModel(
            selectedOfficeId = tripId,
            kbtShiftsInteractor = kbtShiftsInteractor,
            locationUseCase = locationUseCase,
            resourceProvider = courierIntransitResourceProvider,
            worker = sharedWorker,
            errorDelegate = errorValidationDelegate,
            yandexLogUseCaseDelegate = yandexLogUseCaseDelegate,
        )
    }
}
