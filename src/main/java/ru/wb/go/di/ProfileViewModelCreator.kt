/*
 * Builds a ProfileViewModel from seven dependencies resolved in the Koin scope, including the user
 * and token managers and the auth remote repository, and returns it as a ViewModel. The
 * ParametersHolder is ignored.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.profile.ProfileRP
import ru.wb.go.ui.profile.ProfileViewModel

class ProfileViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        // Positional arguments must stay in the constructor's order; a missing Koin definition for
        // any of the seven types makes scope.get throw before construction.
        return ProfileViewModel(
            scope.get<UserManager>(),
            scope.get<TokenManager>(),
            scope.get<AuthRemoteRepository>(),
            scope.get<CourierLocalRepository>(),
            scope.get<ProfileRP>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
