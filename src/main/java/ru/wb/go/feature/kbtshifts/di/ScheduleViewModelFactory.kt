/*
 * Builds the schedule view model for Koin, resolving the error and logging delegates and two
 * repositories from the given scope by type. Nothing is taken from the parameter holder.
 */
package ru.wb.go.feature.kbtshifts.di

import androidx.lifecycle.ViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.network.api.app.repository.remote.RefreshTokenRepository
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.feature.kbtshifts.ui.schedule.ScheduleViewModel

class ScheduleViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * AppRemoteRepository comes from the domain network package, while RefreshTokenRepository is
     * taken directly from the network layer's remote repositories. Both must therefore be
     * registered in the scope this factory receives.
     */
    override fun invoke(viewModel: Scope, parametersHolder: ParametersHolder) = ScheduleViewModel(
        errorDelegate = viewModel.get<ErrorValidationDelegate>(),
        yandexLogUseCaseDelegate = viewModel.get<YandexLogUseCaseDelegate>(),
        repository = viewModel.get<AppRemoteRepository>(),
        refreshTokenRepository = viewModel.get<RefreshTokenRepository>(),
    )
}
