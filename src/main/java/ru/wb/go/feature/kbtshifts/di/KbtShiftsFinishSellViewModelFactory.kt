/*
 * Builds the KBT finish-sell view model for Koin from nine values resolved by type in the given
 * scope, without consulting the parameter holder. Besides the goods and in-transit interactors, it
 * supplies the token and device managers, the shared worker and the in-transit resource provider.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsFinishSellViewModel

class KbtShiftsFinishSellViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * GoodsInteractor is fetched twice, for inter and for goodsInteractor. Whether both arguments
     * refer to one instance depends on that type's Koin definition.
     */
    override fun invoke(viewModel: Scope, parameters: ParametersHolder) = KbtShiftsFinishSellViewModel(
        inter = viewModel.get<GoodsInteractor>(),
        tokenManager = viewModel.get<TokenManager>(),
        deviceManager = viewModel.get<DeviceManager>(),
        sharedWorker = viewModel.get<SharedWorker>(),
        resourceProvider = viewModel.get<CourierIntransitResourceProvider>(),
        goodsInteractor = viewModel.get<GoodsInteractor>(),
        courierInteractor = viewModel.get<CourierIntransitInteractor>(),
        errorDelegate = viewModel.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = viewModel.get<YandexLogUseCaseDelegate>()
    )
}
