/*
 * Builds an AppLoaderViewModel for Koin: invoke receives the resolving scope and the call's
 * parameters, takes each of the eight constructor dependencies from that scope and passes them in.
 * The parameters holder is never read, so callers need supply nothing at injection time.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.auth.banks.TinkoffInteractor
import ru.wb.go.core.data.repo.resource_provider.AppResourceProvider
import ru.wb.go.core.domain.courierdataexpects.CourierDataExpectsInteractor
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.app.AppLoaderViewModel

class AppLoaderViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Arguments are positional, so their order must follow the constructor's; each scope.get
        // fails when the scope has no definition for that type.
        return AppLoaderViewModel(
            scope.get(TokenManager::class),
            scope.get(TinkoffInteractor::class),
            scope.get(AppResourceProvider::class),
            scope.get(AuthRemoteRepository::class),
            scope.get(CourierDataExpectsInteractor::class),
            scope.get(GetSelectedCountryUseCase::class),
            scope.get(ErrorValidationDelegate::class),
            scope.get(YandexLogUseCaseDelegate::class),
        )
    }
}
