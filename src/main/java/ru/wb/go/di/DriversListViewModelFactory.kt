/*
 * Creates a DriversListViewModel from dependencies looked up in the Koin scope: the driver
 * interactor, a resource provider, the country use case, and the validation and log delegates.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.resource_provider.CourierBillingResourceProvider
import ru.wb.go.core.domain.driverslist.interactor.DriverInteractor
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.driverslist.DriversListViewModel

class DriversListViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each argument is a separate scope.get call, and the calls run in argument order, so the
        // constructor receives them in exactly the sequence written here.
        return DriversListViewModel(
            scope.get<DriverInteractor>(),
            scope.get<CourierBillingResourceProvider>(),
            scope.get<GetSelectedCountryUseCase>(),
            scope.get<GetSelectedCountryUseCase>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
