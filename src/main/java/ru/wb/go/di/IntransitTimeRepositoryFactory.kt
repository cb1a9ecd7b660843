/*
 * Koin definition producing an IntransitTimeRepositoryImpl for the given scope.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.db.IntransitTimeRepositoryImpl

class IntransitTimeRepositoryFactory : Function2<Scope, ParametersHolder, IntransitTimeRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): IntransitTimeRepositoryImpl {
        // Built with no arguments, so neither the scope nor the parameters are consulted, and each
        // call yields a new object.
        return IntransitTimeRepositoryImpl()
    }
}
