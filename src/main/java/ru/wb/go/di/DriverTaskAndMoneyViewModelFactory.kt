/*
 * Creates DriverTaskAndMoneyViewModel from a Koin scope, supplying only an error delegate and a
 * logging delegate.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.driverslist.DriverTaskAndMoneyViewModel

class DriverTaskAndMoneyViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Both delegates come from the scope by type, and parametersHolder is never read.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = DriverTaskAndMoneyViewModel(
        errorDelegate = scope.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>(),
    )

}
