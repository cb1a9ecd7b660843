/*
 * Gives Koin a factory that builds an ImageViewerViewModel from just the error delegate and the
 * logging delegate, both resolved from the scope.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.camera.camera2.imageviewer.ImageViewerViewModel

class ImageViewerViewModelCreator : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Nothing is read from the ParametersHolder. A new view model is constructed on every call.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        return ImageViewerViewModel(
            errorDelegate = scope.get<ErrorValidationDelegate>(),
            yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>(),
        )
    }
}
