/*
 * Creates CourierIntransitViewModel as a Koin factory function from a Scope and a
 * ParametersHolder. invoke pulls thirteen values from the scope by type, in constructor order, and
 * returns a new view model on every call.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.ui.courierintransit.CourierIntransitViewModel

class CourierIntransitViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
  /**
   * The first argument is a Boolean looked up in the scope by type alone, not read from
   * parameters. The scope must therefore supply an unqualified Boolean definition, and whatever
   * value it is bound to becomes the view model's first constructor argument.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
    CourierIntransitViewModel(
      scope.get<Boolean>(),
      scope.get<CourierIntransitInteractor>(),
      scope.get<CourierIntransitResourceProvider>(),
      scope.get<PlayManager>(),
      scope.get<LocationUseCase>(),
      scope.get<TimeManager>(),
      scope.get<LockLocationRequestUseCase>(),
      scope.get<SharedWorker>(),
      scope.get<SynchronizedTimeRepository>(),
      scope.get<RemoteConfigInteractor>(),
      scope.get<DeviceManager>(),
      scope.get<ErrorValidationDelegate>(),
      scope.get<YandexLogUseCaseDelegate>()
    )
}
