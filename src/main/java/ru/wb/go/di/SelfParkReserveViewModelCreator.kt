/*
 * Gives Koin a factory that builds a SelfParkReserveViewModel from a start time, a
 * synchronized-time repository and the shared error and logging delegates.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.driverexamination.medical.dialog.SelfParkReserveViewModel

class SelfParkReserveViewModelCreator : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        return SelfParkReserveViewModel(
            startTime = scope.get<Long>(),
            synchronizedTimeRepository = scope.get<SynchronizedTimeRepository>(),
            errorDelegate = scope.get<ErrorValidationDelegate>(),
            yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
