/*
 * Koin definition creating ScannerInteractorImpl from the scanner repository, settings manager and
 * scan-mode manager resolved in the scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.scanner.ScannerInteractorImpl
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.usecase.scanmanager.ScanModeManager
import ru.wb.go.core.utils.managers.SettingsManager

private object ScannerInteractorImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Returns a fresh interactor on each call, typed as Any, so the injecting side performs
        // the cast.
        return ScannerInteractorImpl(
            scope.get<ScannerRepository>(),
            scope.get<SettingsManager>(),
            scope.get<ScanModeManager>()
        )
    }
}
