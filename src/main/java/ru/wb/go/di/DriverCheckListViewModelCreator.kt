/*
 * Gives Koin a factory that builds a DriverCheckListViewModel from the self-park data repository,
 * the error delegate and the logging delegate, all resolved by type from the scope.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.driverexamination.medical.DriverCheckListViewModel

class DriverCheckListViewModelCreator : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * The ParametersHolder is not read. Each of the three lookups must find a definition, or
     * Koin's get throws before the view model is created.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        return DriverCheckListViewModel(
            selfParkDataRepository = scope.get<SelfParkDataRepository>(),
            errorDelegate = scope.get<ErrorValidationDelegate>(),
            yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>()
        )
    }
}
