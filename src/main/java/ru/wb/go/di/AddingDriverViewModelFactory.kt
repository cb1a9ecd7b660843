/*
 * Builds an AddingDriverViewModel for Koin by pulling each of its five dependencies out of the
 * scope it is given and passing them to the constructor by position.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.resource_provider.CourierBillingResourceProvider
import ru.wb.go.core.domain.driverslist.interactor.DriverInteractor
import ru.wb.go.core.domain.usecase.GetAllCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.driverslist.AddingDriverViewModel

/**
 * Implementing Function2 over Scope and ParametersHolder gives this class the same shape as a Koin
 * definition lambda.
 */
class AddingDriverViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return AddingDriverViewModel(
            scope.get<DriverInteractor>(),
            scope.get<CourierBillingResourceProvider>(),
            scope.get<GetAllCountryUseCase>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
