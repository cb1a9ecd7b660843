/*
 * Koin definition building GoodsScanSellInteractorImpl from the scanner repository and the courier
 * local repository in the scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.courier.kbt.GoodsScanSellInteractorImpl
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.repository.ScannerRepository

private object GoodsScanSellInteractorImplFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The scanner repository comes first to match the constructor order; both arguments come
        // from the scope, not from the invoke parameters.
        return GoodsScanSellInteractorImpl(
            scope.get<ScannerRepository>(),
            scope.get<CourierLocalRepository>()
        )
    }
}
