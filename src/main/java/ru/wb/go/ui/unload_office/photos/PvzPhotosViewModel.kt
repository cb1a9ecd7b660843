/*
 * Keeps a photo screen's state: on creation it loads the stored image file name for each PhotoType
 * into state and starts mirroring the shared worker's offline flag into LiveData. sendPhotos
 * collects every PVZ audit photo from the media store and passes it, with the constructor's
 * integer, to the interactor. Each action runs in viewModelScope, and the first block given to
 * launchJob logs the failure.
 */
package ru.wb.go.ui.unload_office.photos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.wb.go.core.domain.models.AuditType
import ru.wb.go.core.domain.photo.PhotoType
import ru.wb.go.core.domain.unloadoffice.interactor.UnloadOfficeInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.camera.CameraMediaStoreUtils

class PvzPhotosViewModel(
        private val parameters: Int,
        private val mediaStoreUtils: CameraMediaStoreUtils,
        private val interactor: UnloadOfficeInteractor,
        private val sharedWorker: SharedWorker,
        errorDelegate: ErrorValidationDelegate,
        yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<PvzPhotosState>(
        PvzPhotosState(),
        errorDelegate,
        yandexLogUseCaseDelegate
) {

    val finishWorkEvent = SingleLiveEvent<Boolean>()
    /**
     * Starts as true until the offline listener emits its first value.
     */
    val offlineMode: MutableLiveData<Boolean> = MutableLiveData(true)

    init {
        updatePhotos()
        observeOfflineMode()
    }

    fun updatePhotos() {
        viewModelScope.launchJob({
            sendYaErrorLog(screenTAG, it as Exception, "Update photo error")
        }) {
            val photos = buildMap {
                PhotoType.values().forEach { photoType ->
                    val photoFileName = mediaStoreUtils.getImageFileNameByType(photoType.name)
                    // Types with no stored file name are left out, so the map holds only photo
                    // types that have a file.
                    photoFileName?.let { put(photoType, photoFileName) }
                }
            }.toMap()
            updateState { it.copy(photos = photos) }
        }
    }

    fun sendPhotos() {
        viewModelScope.launchJob({
            // On failure endWork is still set, so the screen ends work whether or not the upload
            // went through.
            updateState { it.copy(isLoading = false, endWork = true) }
            sendYaErrorLog(screenTAG, it as Exception, "Send pvz photo error")
        }) {
            // endWork is reset first, so a repeated send starts from a not-finished state.
            updateState { it.copy(isLoading = true, endWork = false) }
            val photos = mediaStoreUtils.getAllPhotosInDirectory(AuditType.PVZ)
            sendYaSingleLog(screenTAG, "Send pvz photo: ${photos.size}")
            interactor.sendAuditPhotos(parameters, photos, AuditType.PVZ)
            updateState { it.copy(isLoading = false, endWork = true) }
        }
    }

    fun deletePhotos() {
        viewModelScope.launchJob({
            sendYaErrorLog(screenTAG, it as Exception, "Delete pvz photo error")
        }) {
            // State photos are not reloaded here; updatePhotos must be called again to reflect the
            // cleared storage.
            mediaStoreUtils.clearStorage()
        }
    }

    private fun observeOfflineMode() {
        // postValue lets emissions arrive off the main thread; catch sends any error to
        // performErrorValidation, which ends the collection.
        sharedWorker.isOfflineModeListener()
                .onEach { offlineMode.postValue(it) }
                .catch { performErrorValidation(it) }
                .launchIn(viewModelScope)
    }
}
