/*
 * Builds the KBT refund-status view model for Koin, resolving every constructor argument from the
 * given scope by type and reading nothing from the parameter holder. Alongside the interactors,
 * mapper and delegates, it supplies the local courier repository, the client timer manager and the
 * device manager.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.mapper.ClientEntityToClientRefundDomainMapper
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsClientRefundStatusViewModel
import ru.wb.go.ui.courierintransit.kbt.ClientTimerManager

class KbtShiftsClientRefundStatusViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * SharedWorker is requested twice, once for preferences and once for sharedWorker. Whether
     * both arguments receive the same object depends on how that type is defined in Koin, not on
     * this factory. Any type missing from the scope makes get throw, so construction fails as a
     * whole.
     */
    override fun invoke(viewModel: Scope, parametersHolder: ParametersHolder) = KbtShiftsClientRefundStatusViewModel(
        preferences = viewModel.get<SharedWorker>(),
        courierInteractor = viewModel.get<CourierIntransitInteractor>(),
        goodsInteractor = viewModel.get<GoodsInteractor>(),
        errorDelegate = viewModel.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = viewModel.get<YandexLogUseCaseDelegate>(),
        courierLocalRepository = viewModel.get<CourierLocalRepository>(),
        clientEntityToClientRefundDomainMapper = viewModel.get<ClientEntityToClientRefundDomainMapper>(),
        clientTimerManager = viewModel.get<ClientTimerManager>(),
        deviceManager = viewModel.get<DeviceManager>(),
        sharedWorker = viewModel.get<SharedWorker>(),
    )
}
