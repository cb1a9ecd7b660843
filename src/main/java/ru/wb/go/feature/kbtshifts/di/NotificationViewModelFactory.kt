/*
 * Builds the notification view model for Koin from the notification repository and the shared
 * error and logging delegates, each looked up by type in the given scope.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.domain.repository.notification.NotificationRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.notification.NotificationViewModel

class NotificationViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * No value comes from the parameters, so every instance differs only in what the scope returns
     * for these three types.
     */
    override fun invoke(viewModel: Scope, parameters: ParametersHolder) = NotificationViewModel(
        repository = viewModel.get<NotificationRepository>(),
        errorDelegate = viewModel.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = viewModel.get<YandexLogUseCaseDelegate>()
    )
}
