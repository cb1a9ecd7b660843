/*
 * Produces CourierRoutesViewModel by fetching its seven collaborators from a Koin scope. It works
 * as a function of a Scope and a ParametersHolder that returns a ViewModel.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.interactors.routes.PersonalRoutesInteractor
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.personalroutes.routes.CourierRoutesViewModel
import ru.wb.go.ui.personalroutes.routes.resources.CourierRoutesResourceProvider

/**
 * The class holds no fields, so one instance can serve any number of calls, and each call returns
 * a new view model.
 */
class CourierRoutesViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Arguments are bound by name, so their order here need not match the constructor. The get
     * calls still run in the written order, and the first missing definition stops the rest.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = CourierRoutesViewModel(
        carInfoUseCase = scope.get<CarInfoUseCase>(),
        routesInteractor = scope.get<PersonalRoutesInteractor>(),
        userManager = scope.get<UserManager>(),
        selectedCountryUseCase = scope.get<GetSelectedCountryUseCase>(),
        resourceProvider = scope.get<CourierRoutesResourceProvider>(),
        yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>(),
        errorValidationDelegate = scope.get<ErrorValidationDelegate>(),
    )

}
