/*
 * Factory function for UnloadMsViewModel. Given a Koin Scope, it resolves nine dependencies by
 * type and constructs a new view model; the ParametersHolder is unused.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.resource_provider.CourierUnloadingResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierunloading.interactor.UnloadMsInteractor
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.ui.courierunloading.UnloadMsViewModel

class UnloadMsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
  /**
   * The argument list mirrors ReturnUnloadViewModelDefinition, except that
   * CourierUnloadingResourceProvider, UnloadMsInteractor and RemoteConfigInteractor replace the
   * return-unload provider, the interactor and CourierLocalRepository. Any type absent from the
   * scope makes scope.get throw when the view model is created.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
    UnloadMsViewModel(
      scope.get<CourierUnloadingResourceProvider>(),
      scope.get<UnloadMsInteractor>(),
      scope.get<CourierIntransitInteractor>(),
      scope.get<PlayManager>(),
      scope.get<ScannerInteractor>(),
      scope.get<RemoteConfigInteractor>(),
      scope.get<SharedWorker>(),
      scope.get<ErrorValidationDelegate>(),
      scope.get<YandexLogUseCaseDelegate>()
    )
}
