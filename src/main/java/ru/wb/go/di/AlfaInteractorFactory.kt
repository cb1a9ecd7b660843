/*
 * Koin definition that resolves the Android Context from the given scope and passes it to a bank
 * auth interactor.
 */
package ru.wb.go.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.auth.banks.AlfaInteractor

private object AlfaInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return AlfaInteractor(
            scope.get<Context>()
        )
    }
}
