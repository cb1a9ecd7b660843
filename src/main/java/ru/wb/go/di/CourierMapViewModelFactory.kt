/*
 * Supplies Koin with a CourierMapViewModel wired from four dependencies resolved from the scope.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.couriermap.interactor.CourierMapInteractor
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.couriermap.CourierMapViewModel

class CourierMapViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * scope.get throws if the scope has no definition for a requested type, so every type listed
     * below must be declared in a module that this scope can reach.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return CourierMapViewModel(
            scope.get<CourierMapInteractor>(),
            scope.get<LocationUseCase>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
