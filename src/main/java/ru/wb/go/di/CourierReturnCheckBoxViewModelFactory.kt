/*
 * Builds a CourierReturnCheckBoxViewModel by resolving seven collaborators from the Koin scope,
 * among them the in-transit interactor, the time manager, the local courier repository and the
 * shared worker.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.data.repo.resource_provider.CourierUnloadingResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.courierreturncheckbox.CourierReturnCheckBoxViewModel

/**
 * The class holds no fields, so one instance can serve every request for this view model.
 */
class CourierReturnCheckBoxViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each get call is matched to a constructor slot by position only.
        return CourierReturnCheckBoxViewModel(
            scope.get<CourierUnloadingResourceProvider>(),
            scope.get<CourierIntransitInteractor>(),
            scope.get<TimeManager>(),
            scope.get<CourierLocalRepository>(),
            scope.get<SharedWorker>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
