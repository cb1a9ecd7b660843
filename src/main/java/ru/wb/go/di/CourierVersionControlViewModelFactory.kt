/*
 * Creates a CourierVersionControlViewModel from one caller-supplied String plus two shared
 * delegates resolved in the Koin scope.
 */
package ru.wb.go.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.courierversioncontrol.CourierVersionControlViewModel

internal object CourierVersionControlViewModelFactory :
    Function2<Scope, ParametersHolder, CourierVersionControlViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CourierVersionControlViewModel {
        return CourierVersionControlViewModel(
            parametersHolder.elementAt(0, String::class),
            scope.get(ErrorValidationDelegate::class),
            scope.get(YandexLogUseCaseDelegate::class),
        )
    }
}
