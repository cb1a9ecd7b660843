/*
 * Builds AddingDriverUniversalViewModel by resolving five collaborators from a Koin scope. Its
 * invoke takes a Scope and a ParametersHolder, which is the shape of a Koin definition lambda.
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
import ru.wb.go.core.ui.driverslist.AddingDriverUniversalViewModel

class AddingDriverUniversalViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * The parametersHolder argument is never read, and every dependency is looked up by type
     * alone. A missing definition makes get throw here, before the view model exists.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = AddingDriverUniversalViewModel(
        driverInteractor = scope.get<DriverInteractor>(),
        resourceProvider = scope.get<CourierBillingResourceProvider>(),
        getSelectedCountryUseCase = scope.get<GetSelectedCountryUseCase>(),
        errorValidationDelegate = scope.get<ErrorValidationDelegate>(),
        yandexLogUseCase = scope.get<YandexLogUseCaseDelegate>(),
    )

}
