/*
 * View model whose state is Unit, so it holds no screen data and only hands its error and logging
 * delegates to StatefulViewModel.
 */
package ru.wb.go.ui.camera.camera2.imageviewer

import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class ImageViewerViewModel(
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    Unit,
    errorDelegate,
    yandexLogUseCaseDelegate
)
