/*
 * Gives Koin a factory that builds a SelfParkHomeViewModel from nine dependencies resolved by type
 * from the supplied scope. It draws on the self-park repository, the courier-warehouses
 * interactor, token and location helpers, the shared worker and the common error and logging
 * delegates.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.ui.driverexamination.home.SelfParkHomeViewModel
import ru.wb.go.ui.driverexamination.home.resources.SelfParkHomeResourceProvider

class SelfParkHomeViewModelCreator : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * The ParametersHolder is not read, so the result depends only on the scope's definitions.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // The CourierWarehousesInteractor is passed under the name interactor. Arguments are
        // evaluated in the order written, and the first unresolved type makes Koin throw.
        return SelfParkHomeViewModel(
            selfParkDataRepository = scope.get<SelfParkDataRepository>(),
            interactor = scope.get<CourierWarehousesInteractor>(),
            resourceProvider = scope.get<SelfParkHomeResourceProvider>(),
            tokenManager = scope.get<TokenManager>(),
            lockLocationRequestUseCase = scope.get<LockLocationRequestUseCase>(),
            locationUseCase = scope.get<LocationUseCase>(),
            sharedWorker = scope.get<SharedWorker>(),
            errorDelegate = scope.get<ErrorValidationDelegate>(),
            yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
