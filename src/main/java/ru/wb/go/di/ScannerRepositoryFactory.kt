/*
 * Koin definition that creates a ScannerRepositoryImpl.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.scanner.ScannerRepositoryImpl

class ScannerRepositoryFactory : Function2<Scope, ParametersHolder, ScannerRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ScannerRepositoryImpl {
        // Built with no arguments, so the scope and parameters are unused and each call returns a
        // fresh instance.
        return ScannerRepositoryImpl()
    }
}
