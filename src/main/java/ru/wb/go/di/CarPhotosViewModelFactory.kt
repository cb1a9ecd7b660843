/*
 * Creates a CarPhotosViewModel on demand from the camera media-store helper, the unload-office
 * interactor, the shared worker and two delegates, all resolved from the Koin scope.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.unloadoffice.interactor.UnloadOfficeInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.camera.CameraMediaStoreUtils
import ru.wb.go.ui.courierwarehouses.carphoto.CarPhotosViewModel

class CarPhotosViewModelFactory: Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Arguments are positional, so this order must follow the constructor, and a missing
        // binding makes scope.get throw before the view model is built.
        return CarPhotosViewModel(
            scope.get<CameraMediaStoreUtils>(),
            scope.get<UnloadOfficeInteractor>(),
            scope.get<SharedWorker>(),
            scope.get<ErrorValidationDelegate>(),
            scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
