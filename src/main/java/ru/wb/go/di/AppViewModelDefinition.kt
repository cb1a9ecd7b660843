/*
 * Builds the app-wide AppViewModel for Koin. The class implements Function2 over a Scope and a
 * ParametersHolder, which matches the shape of a Koin definition lambda, so an instance can be
 * registered directly as a factory. Each invoke resolves fourteen dependencies from the scope and
 * constructs a new view model. NotificationRepositoryImpl is requested by its concrete class, so
 * the scope must bind that class itself.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.repository.notification.NotificationRepositoryImpl
import ru.wb.go.core.data.repo.resource_provider.AppResourceProvider
import ru.wb.go.core.domain.app.interactor.AppInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.managers.SettingsManager
import ru.wb.go.core.utils.managers.debug.DevToolsManager
import ru.wb.go.core.utils.managers.distance.DistanceSettingManager
import ru.wb.go.ui.app.AppViewModel

class AppViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
  /**
   * Nothing is taken from parameters. Every argument comes from scope.get, which throws when a
   * type has no definition, and the calls follow the constructor's parameter order.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
    AppViewModel(
      scope.get<AppInteractor>(),
      scope.get<AppResourceProvider>(),
      scope.get<DeviceManager>(),
      scope.get<SettingsManager>(),
      scope.get<TokenManager>(),
      scope.get<NotificationRepositoryImpl>(),
      scope.get<CourierLocalRepository>(),
      scope.get<LocationUseCase>(),
      scope.get<DistanceSettingManager>(),
      scope.get<DevToolsManager>(),
      scope.get<GetSelectedCountryUseCase>(),
      scope.get<CarInfoUseCase>(),
      scope.get<ErrorValidationDelegate>(),
      scope.get<YandexLogUseCaseDelegate>(),
    )
}
