/*
 * Koin definition producing an IntransitArrivedTimeRepositoryImpl, matching the Scope and
 * ParametersHolder signature Koin expects of definitions.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.courier.intransit.IntransitArrivedTimeRepositoryImpl

class IntransitArrivedTimeRepositoryFactory : Function2<Scope, ParametersHolder, IntransitArrivedTimeRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): IntransitArrivedTimeRepositoryImpl {
        // No dependencies are resolved, so each invocation returns a new instance.
        return IntransitArrivedTimeRepositoryImpl()
    }
}
