/*
 * Supplies Koin with a factory for CourierScannerViewModel. It resolves six dependencies from the
 * given scope and passes them positionally to the constructor.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.scanner.CourierScannerViewModel
import ru.wb.go.core.utils.managers.SettingsManager
import ru.wb.go.core.utils.managers.debug.DevToolsManager

class CourierScannerViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
  /**
   * Nothing is read from parameters. If any of the six types is missing from the scope, scope.get
   * throws and no view model is created.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
    CourierScannerViewModel(
      scope.get<ScannerInteractor>(),
      scope.get<SettingsManager>(),
      scope.get<CourierLocalRepository>(),
      scope.get<DevToolsManager>(),
      scope.get<ErrorValidationDelegate>(),
      scope.get<YandexLogUseCaseDelegate>()
    )
}
