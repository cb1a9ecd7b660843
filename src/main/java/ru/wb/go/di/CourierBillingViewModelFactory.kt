/*
 * Assembles a CourierBillingViewModel from seven dependencies fetched out of the Koin scope.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.resource_provider.CourierBillingResourceProvider
import ru.wb.go.core.domain.courierbilling.interactor.CourierBillingInteractor
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.courierbilling.CourierBillingViewModel
import ru.wb.go.core.utils.time.TimeFormatter

class CourierBillingViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call constructs a fresh view model, but whether its dependencies are shared between
     * calls depends on how they are declared in the Koin modules.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each scope.get resolves by its type parameter alone, and the calls run left to right, so
        // the seven lookups must be listed in the order of the constructor's parameters.
        return CourierBillingViewModel(
            scope.get<CourierBillingInteractor>(),
            scope.get<CourierBillingResourceProvider>(),
            scope.get<UserManager>(),
            scope.get<TimeFormatter>(),
            scope.get<GetSelectedCountryUseCase>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
