/*
 * Builds the in-transit KBT shifts screen's view model for Koin. invoke pulls seventeen
 * collaborators out of the given scope and hands them to KbtShiftsIntransitViewModel as named
 * arguments. The class is itself a function of (Scope, ParametersHolder) to ViewModel, so it can
 * be used wherever Koin expects a view model definition lambda. Every dependency comes from the
 * scope's own definitions, so each one must be registered there before the screen is opened.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsInteractor
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsMapObjects
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsIntransitViewModel
import ru.wb.go.ui.courierintransit.kbt.ClientTimerManager

internal class KbtShiftsIntransitViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {
        // Each scope.get resolves by type, in the order written. Koin throws if a type has no
        // definition in this scope or its parents, so a missing binding fails here before any view
        // model is created.
        val sharedWorker = scope.get<SharedWorker>()
        val goodsInteractor = scope.get<GoodsInteractor>()
        val courierIntransitInteractor = scope.get<CourierIntransitInteractor>()
        val locationUseCase = scope.get<LocationUseCase>()
        val courierIntransitResourceProvider = scope.get<CourierIntransitResourceProvider>()
        val courierWarehousesResourceProvider = scope.get<CourierWarehousesResourceProvider>()
        val playManager = scope.get<PlayManager>()
        val timeManager = scope.get<TimeManager>()
        val errorValidationDelegate = scope.get<ErrorValidationDelegate>()
        val yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>()
        val lockLocationRequestUseCase = scope.get<LockLocationRequestUseCase>()
        val kbtShiftsMapObjects = scope.get<KbtShiftsMapObjects>()
        val deviceManager = scope.get<DeviceManager>()
        val clientTimerManager = scope.get<ClientTimerManager>()
        val userManager = scope.get<UserManager>()
        val remoteConfigInteractor = scope.get<RemoteConfigInteractor>()
        // These lookups and the argument list below are kept in step by hand. Adding a constructor
        // dependency means adding both a get here and an argument below.
        val kbtShiftsInteractor = scope.get<KbtShiftsInteractor>()
        // Named arguments make this call independent of the constructor's parameter order. Several
        // names differ from the local ones: courierIntransitInteractor goes to courierInteractor,
        // kbtShiftsMapObjects to mapObjects and kbtShiftsInteractor to interactor. Renaming a
        // constructor parameter therefore has to be matched here.
        return KbtShiftsIntransitViewModel(
            sharedWorker = sharedWorker,
            goodsInteractor = goodsInteractor,
            courierInteractor = courierIntransitInteractor,
            locationUseCase = locationUseCase,
            resourceProvider = courierIntransitResourceProvider,
            whResourceProvider = courierWarehousesResourceProvider,
            playManager = playManager,
            timeManager = timeManager,
            errorDelegate = errorValidationDelegate,
            yandexLogUseCaseDelegate = yandexLogUseCaseDelegate,
            lockLocationRequestUseCase = lockLocationRequestUseCase,
            mapObjects = kbtShiftsMapObjects,
            deviceManager = deviceManager,
            clientTimerManager = clientTimerManager,
            userManager = userManager,
            remoteConfigInteractor = remoteConfigInteractor,
            interactor = kbtShiftsInteractor,
        )
    }
}
