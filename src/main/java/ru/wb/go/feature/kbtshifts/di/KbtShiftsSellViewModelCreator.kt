/*
 * Factory for the KBT shifts sell view model. invoke pulls nine collaborators out of the Koin
 * scope, including a CourierLocalRepository, a GetBoxesByAddressUseCase and a ClientTimerManager,
 * then constructs KbtShiftsSellViewModel with them as named arguments. Like the other creators in
 * this package, it is a (Scope, ParametersHolder) -> ViewModel function object that Koin invokes
 * to obtain the view model.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.GetBoxesByAddressUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsSellViewModel
import ru.wb.go.ui.courierintransit.kbt.ClientTimerManager

internal class KbtShiftsSellViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each lookup is by type with no qualifier, so it receives the definition of that type
        // that the scope exposes. A missing definition makes Koin throw before construction.
        val timeManager = scope.get<TimeManager>()
        val sharedWorker = scope.get<SharedWorker>()
        val courierLocalRepository = scope.get<CourierLocalRepository>()
        val goodsInteractor = scope.get<GoodsInteractor>()
        val errorValidationDelegate = scope.get<ErrorValidationDelegate>()
        val yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>()
        val clientTimerManager = scope.get<ClientTimerManager>()
        val getBoxesByAddressUseCase = scope.get<GetBoxesByAddressUseCase>()
        val deviceManager = scope.get<DeviceManager>()
        // courierLocalRepository is handed over as localRepository and errorValidationDelegate as
        // errorDelegate. The other arguments keep their local names.
        return KbtShiftsSellViewModel(
            timeManager = timeManager,
            sharedWorker = sharedWorker,
            localRepository = courierLocalRepository,
            goodsInteractor = goodsInteractor,
            errorDelegate = errorValidationDelegate,
            yandexLogUseCaseDelegate = yandexLogUseCaseDelegate,
            clientTimerManager = clientTimerManager,
            getBoxesByAddressUseCase = getBoxesByAddressUseCase,
            deviceManager = deviceManager
        )
    }
}
