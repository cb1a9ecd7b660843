/*
 * Builds ReturnUnloadViewModel for Koin from a Scope and ignores the ParametersHolder. Nine
 * dependencies are resolved by type and handed to the constructor in its declared order. They
 * include the return-unload and in-transit interactors, the scanner interactor, the PlayManager,
 * local repository and shared worker, and the error and logging delegates.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.returnunload.interactor.ReturnUnloadInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.CourierReturnUnloadingResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.ui.courierintransit.courierreturnunloading.ReturnUnloadViewModel

class ReturnUnloadViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
  /**
   * Because get<T>() returns the requested type, the compiler rejects these calls out of order
   * whenever the swapped parameter types differ. A missing definition still fails only at runtime.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
    ReturnUnloadViewModel(
      scope.get<CourierReturnUnloadingResourceProvider>(),
      scope.get<ReturnUnloadInteractor>(),
      scope.get<CourierIntransitInteractor>(),
      scope.get<PlayManager>(),
      scope.get<ScannerInteractor>(),
      scope.get<CourierLocalRepository>(),
      scope.get<SharedWorker>(),
      scope.get<ErrorValidationDelegate>(),
      scope.get<YandexLogUseCaseDelegate>()
    )
}
