/*
 * Builds a GoodsSellViewModel for Koin from nine dependencies resolved by type in the supplied
 * scope, ignoring the ParametersHolder. Each invoke constructs a new view model; whether the
 * injected objects are shared depends on their own Koin definitions.
 */
package ru.wb.go.di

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
import ru.wb.go.ui.courierintransit.kbt.ClientTimerManager
import ru.wb.go.ui.kbt.sell.GoodsSellViewModel

class GoodsSellViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        // ClientTimerManager comes from the same scope as the domain types, so it must be
        // registered there as well. Argument order follows the constructor, and any unresolved
        // type makes scope.get throw.
        return GoodsSellViewModel(
            scope.get<TimeManager>(),
            scope.get<SharedWorker>(),
            scope.get<CourierLocalRepository>(),
            scope.get<GoodsInteractor>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
            scope.get<ClientTimerManager>(),
            scope.get<GetBoxesByAddressUseCase>(),
            scope.get<DeviceManager>()
        )
    }
}
