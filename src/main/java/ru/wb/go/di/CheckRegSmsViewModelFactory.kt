/*
 * Produces a CheckRegSmsViewModel by combining one value supplied by the caller with six
 * dependencies taken from the Koin scope. Everything except the first argument comes from the
 * scope's definitions, passed in constructor order.
 */
package ru.wb.go.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.auth.CheckSmsInteractor
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.AuthResourceProvider
import ru.wb.go.core.ui.auth.registration.CheckRegSmsViewModel
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData
import ru.wb.go.core.ui.base.ErrorValidationDelegate

/**
 * As a stateless singleton object, one instance can serve every resolution, and its return type is
 * the concrete ViewModel.
 */
internal object CheckRegSmsViewModelFactory : Function2<Scope, ParametersHolder, CheckRegSmsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckRegSmsViewModel {
        return CheckRegSmsViewModel(
            parametersHolder.elementAt(0, RegData::class),
            scope.get(CheckSmsInteractor::class),
            scope.get(AuthResourceProvider::class),
            scope.get(UserManager::class),
            scope.get(GetSelectedCountryUseCase::class),
            scope.get(ErrorValidationDelegate::class),
            scope.get(YandexLogUseCaseDelegate::class),
        )
    }
}
