/*
 * Constructs CarTypesViewModel by resolving each of its five collaborators from a Koin scope by
 * type, with no qualifier.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.courierwarehouses.cartypes.CarTypesViewModel

class CarTypesViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * parametersHolder is not used, so nothing passed at the call site reaches the view model. A
     * type that has no definition in the scope fails inside get before the constructor is called.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = CarTypesViewModel(
        carInfoUseCase = scope.get<CarInfoUseCase>(),
        userManager = scope.get<UserManager>(),
        selectedCountryUseCase = scope.get<GetSelectedCountryUseCase>(),
        errorValidationDelegate = scope.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>(),
    )

}
