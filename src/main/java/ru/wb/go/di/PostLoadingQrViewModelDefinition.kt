/*
 * Factory function for PostLoadingQrViewModel that resolves seven constructor arguments from a
 * Koin scope. The start-delivery parameters object is among them, and it is looked up by type in
 * the scope rather than taken from the parameters holder.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.ui.loadingscanner.PostLoadingQrViewModel

class PostLoadingQrViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
  /**
   * CourierLocalRepository is requested twice, so both constructor slots receive whatever the
   * scope returns for that type.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
    PostLoadingQrViewModel(
      scope.get<CourierStartDeliveryParameters>(),
      scope.get<CourierIntransitResourceProvider>(),
      scope.get<CourierLocalRepository>(),
      scope.get<CourierLocalRepository>(),
      scope.get<SharedWorker>(),
      scope.get<ErrorValidationDelegate>(),
      scope.get<YandexLogUseCaseDelegate>()
    )
}
