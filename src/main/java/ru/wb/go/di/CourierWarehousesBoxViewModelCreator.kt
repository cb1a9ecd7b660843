/*
 * Gives Koin a factory that builds a CourierWarehousesBoxViewModel from eighteen dependencies,
 * each resolved by type from the supplied scope. Interactors, repositories, use cases, managers
 * and delegates are looked up one by one with scope.get and passed by parameter name. No per-call
 * parameters are involved, so every instance is shaped only by what the scope's definitions
 * provide.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.interactors.routes.PersonalRoutesInteractor
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.repository.routes.local.LocalRoutesRepository
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.ReserveBoxTaskUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.api.app.repository.remote.RefreshTokenRepository
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.ui.courierwarehouses.box.CourierWarehousesBoxViewModel

/**
 * Extends Lambda with arity 2 and implements Function2, so the instance can be handed to Koin as
 * the body of a definition taking a scope and parameters.
 */
class CourierWarehousesBoxViewModelCreator : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Only the scope is read. Nothing is taken from the ParametersHolder, so values passed at
     * injection time do not reach this view model.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // Named arguments are evaluated in the order written, so the lookups run top to bottom.
        // Koin's get throws when a type has no definition, which means one missing binding among
        // the eighteen stops construction at that lookup. CourierWarehousesInteractor and
        // CourierIntransitInteractor are separate types, so each needs its own definition.
        return CourierWarehousesBoxViewModel(
            courierWarehousesInteractor = scope.get<CourierWarehousesInteractor>(),
            personalRoutesInteractor = scope.get<PersonalRoutesInteractor>(),
            localRoutesRepository = scope.get<LocalRoutesRepository>(),
            carInfoUseCase = scope.get<CarInfoUseCase>(),
            resourceProvider = scope.get<CourierWarehousesResourceProvider>(),
            deviceManager = scope.get<DeviceManager>(),
            userManager = scope.get<UserManager>(),
            tokenManager = scope.get<TokenManager>(),
            lockLocationRequestUseCase = scope.get<LockLocationRequestUseCase>(),
            interactorIntransit = scope.get<CourierIntransitInteractor>(),
            locationUseCase = scope.get<LocationUseCase>(),
            selectedCountryUseCase = scope.get<GetSelectedCountryUseCase>(),
            sharedWorker = scope.get<SharedWorker>(),
            refreshTokenRepository = scope.get<RefreshTokenRepository>(),
            reserveBoxTaskUseCase = scope.get<ReserveBoxTaskUseCase>(),
            remoteConfigInteractor = scope.get<RemoteConfigInteractor>(),
            errorDelegate = scope.get<ErrorValidationDelegate>(),
            yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>()
        )
    }
}
