/*
 * Gives Koin a factory that builds a NotificationViewModel from the notification repository and
 * the two delegates found in the given scope.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.repository.notification.NotificationRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.notification.NotificationViewModel

class NotificationViewModelCreator : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        // The parameter holder is not consulted; every argument is resolved by its explicit type
        // argument.
        return NotificationViewModel(
            scope.get<NotificationRepository>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
