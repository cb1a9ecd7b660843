/*
 * Builds an AccessDeniedViewModel for Koin. invoke receives the current Scope, looks up four
 * collaborators from it by type, and hands them to the constructor in the order the constructor
 * declares.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.AccessDeniedResourceProvider
import ru.wb.go.core.ui.accessdenied.AccessDeniedViewModel
import ru.wb.go.core.ui.base.ErrorValidationDelegate

class AccessDeniedViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // Each declared local type drives the type that scope.get resolves, so changing a declared
        // type changes which definition is looked up.
        val userManager: UserManager = scope.get()
        val resourceProvider: AccessDeniedResourceProvider = scope.get()
        val errorValidationDelegate: ErrorValidationDelegate = scope.get()
        val yandexLogUseCaseDelegate: YandexLogUseCaseDelegate = scope.get()
        return AccessDeniedViewModel(
            userManager,
            resourceProvider,
            errorValidationDelegate,
            yandexLogUseCaseDelegate
        )
    }
}
