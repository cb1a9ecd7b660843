/*
 * Koin definition that builds a bank auth interactor from the Android Context held in the scope.
 */
package ru.wb.go.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.auth.banks.TinkoffInteractor

private object TinkoffInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Only the Context is passed; the parameters holder is not read.
        return TinkoffInteractor(
            scope.get<Context>()
        )
    }
}
