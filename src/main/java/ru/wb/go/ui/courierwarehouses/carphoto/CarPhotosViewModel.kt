/*
 * Manages car audit photos for one screen. On creation it loads the saved file name for each photo
 * type into state and starts copying the offline-mode flag into LiveData. sendPhotos uploads every
 * photo found in the CAR audit directory through the interactor, while toggling isLoading and
 * endWork in state. deletePhotos clears the media storage. Each job runs in viewModelScope, and
 * errors reaching a job's catch block go to the error log instead of propagating.
 */
package ru.wb.go.ui.courierwarehouses.carphoto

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
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.camera.CameraMediaStoreUtils

class CarPhotosViewModel(
    private val mediaStoreUtils: CameraMediaStoreUtils,
    private val interactor: UnloadOfficeInteractor,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<CarPhotosState>(
    initialState = CarPhotosState(),
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate,
) {

    /**
     * Holds true until the shared worker's listener first emits. postValue lets emissions from any
     * thread reach observers.
     */
    val offlineMode: MutableLiveData<Boolean> = MutableLiveData(true)

    init {
        updatePhotos()
        observeOfflineMode()
    }

    /**
     * Types with no stored file are dropped by mapNotNull, so the state map holds only photos
     * already taken. For example, if just one type has a file, photos has one entry.
     */
    fun updatePhotos() {
        viewModelScope.launchJob(catchBlock = {
            sendYaErrorLog(screenTAG, it as Exception, "Update photo error")
        }, tryBlock = {
            // Collect the stored file name for every photo type that has one
            val photos = PhotoType.values().mapNotNull { type ->
                mediaStoreUtils.getImageFileNameByType(type.name)?.let { fileName ->
                    type to fileName
                }
            }.toMap()

            updateState { copy(photos = photos.toMap()) }
        })
    }

    /**
     * endWork is set to true in both the success and the catch path, so the screen is told work
     * ended even when the upload throws. isLoading is reset in both paths as well.
     */
    fun sendPhotos() {
        viewModelScope.launchJob(catchBlock = {
            updateState { copy(isLoading = false, endWork = true) }
            sendYaErrorLog(screenTAG, it as Exception, "Send car photo error")
        }, tryBlock = {
            updateState { copy(isLoading = true, endWork = false) }
            val photos = mediaStoreUtils.getAllPhotosInDirectory(AuditType.CAR)
            sendYaSingleLog(screenTAG, "Send car photo: ${photos.size}")
            interactor.sendAuditPhotos(
                files = photos,
                auditType = AuditType.CAR
            )
            updateState { copy(isLoading = false, endWork = true) }
        })
    }

    /**
     * Only the storage is cleared here. The state's photos map keeps its old entries until
     * updatePhotos runs again.
     */
    fun deletePhotos() {
        viewModelScope.launchJob(catchBlock = {
            sendYaErrorLog(screenTAG, it as Exception, "Delete car photo error")
        }, tryBlock = {
            mediaStoreUtils.clearStorage()
        })
    }

    /**
     * Flow errors go to performErrorValidation, and collection stops after such an error.
     * Collection is also cancelled with viewModelScope.
     */
    private fun observeOfflineMode() {
        sharedWorker
            .isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }
}
