/*
 * Creates a ChangeCarNumberViewModel from three dependencies resolved in the given Koin scope and
 * ignores any injection parameters.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.courierwarehouses.changecarnumber.ChangeCarNumberViewModel

/**
 * This is a class rather than an object, so it must be instantiated before use; the declared
 * result is the base ViewModel type, so callers get no subtype without a cast.
 */
class ChangeCarNumberViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return ChangeCarNumberViewModel(
            scope.get(GetSelectedCountryUseCase::class),
            scope.get(ErrorValidationDelegate::class),
            scope.get(YandexLogUseCaseDelegate::class),
        )
    }
}
