/*
 * Holds the camera screen's state for one PhotoType. Construction fills in the type and its
 * description, and later calls set the saved photo's Uri and the flash flag. deletePhoto removes
 * the photo at the stored Uri, so saveFileUri has to run first for the delete to target the latest
 * photo. Delete failures are sent to the error log and are not rethrown.
 */
package ru.wb.go.ui.camera

import android.net.Uri

import androidx.lifecycle.viewModelScope

import ru.wb.go.core.domain.photo.PhotoType
import ru.wb.go.core.domain.unloadoffice.UnloadOfficeResourceProvider
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.camera.CameraMediaStoreUtils
import ru.wb.go.ui.camera.camera2.action.FlashLight

class CameraViewModel(
    private val parameters: PhotoType,
    private val mediaStoreUtils: CameraMediaStoreUtils,
    private val resourceProvider: UnloadOfficeResourceProvider,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<CameraState>(
    initialState = CameraState(),
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate,
) {

    init {
        // The description is looked up once, here, so the state holds it from the start.
        updateState { state -> state.copy(
            photoType = parameters,
            photoDescription = getPhotoDescription(parameters),
        ) }
    }

    fun saveFileUri(uri: Uri) {
        updateState { state -> state.copy(uri = uri) }
    }

    fun deletePhoto() {
        // The catch block turns a failed delete into a log entry tagged with this screen.
        viewModelScope.launchJob(catchBlock = { error ->
            sendYaErrorLog(
                screenTag = this@CameraViewModel.screenTAG,
                e = error as Exception,
                extraInformation = "Delete photo error",
            )
        }) { mediaStoreUtils.deletePhoto(state.uri, parameters.name) }
    }

    fun switchFlashlight() {
        updateState { it.copy(isFlashEnabled = !it.isFlashEnabled) }
        // The flag is read back from state after the toggle. For example, a flag that was false
        // sends FlashLight(isEnabled = true).
        sendNavigationAction(
            action = FlashLight(isEnabled = state.isFlashEnabled)
        )
    }

    /**
     * Resets only the state flag; no FlashLight action is sent here.
     */
    fun onStop() {
        updateState { it.copy(isFlashEnabled = false) }
    }

    private fun getPhotoDescription(photoType: PhotoType): String? =
        resourceProvider.getPhotoDescription(photoType)
}
