/*
 * Gives Koin a factory that builds an AcceptTransportViewModel, resolving each of its five
 * dependencies, including the Application, by type from the scope it is handed.
 */
package ru.wb.go.di

import android.app.Application
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.chat.MediaStoreUtils
import ru.wb.go.ui.driverexamination.accepttransport.AcceptTransportViewModel

/**
 * The 2 passed to Lambda is the arity, matching the two parameters of invoke, so an instance can
 * serve as a Koin definition body.
 */
class AcceptTransportViewModelCreator : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        // Each call constructs a new view model.
        return AcceptTransportViewModel(
            context = scope.get<Application>(),
            selfParkDataRepository = scope.get<SelfParkDataRepository>(),
            mediaStoreUtils = scope.get<MediaStoreUtils>(),
            errorDelegate = scope.get<ErrorValidationDelegate>(),
            yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
