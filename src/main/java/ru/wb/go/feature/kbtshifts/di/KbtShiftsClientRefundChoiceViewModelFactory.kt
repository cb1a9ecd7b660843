/*
 * Builds the KBT refund-choice view model for Koin by resolving all six constructor arguments from
 * the given scope by type. The class is itself a function from scope and parameters to ViewModel,
 * so an instance can be passed to Koin wherever a view model definition lambda is expected.
 * Nothing is read from the parameter holder.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.mapper.ClientEntityToClientRefundDomainMapper
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.feature.kbtshifts.ui.intransit.KbtShiftsClientRefundChoiceViewModel

class KbtShiftsClientRefundChoiceViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Koin's get throws when the scope has no definition for a requested type, so all six types
     * must be registered before this runs.
     */
    override fun invoke(viewModel: Scope, parametersHolder: ParametersHolder) = KbtShiftsClientRefundChoiceViewModel(
        courierInteractor = viewModel.get<CourierIntransitInteractor>(),
        goodsInteractor = viewModel.get<GoodsInteractor>(),
        clientEntityToClientRefundDomainMapper = viewModel.get<ClientEntityToClientRefundDomainMapper>(),
        sharedWorker = viewModel.get<SharedWorker>(),
        errorDelegate = viewModel.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = viewModel.get<YandexLogUseCaseDelegate>()
    )
}
