/*
 * Backs the transport acceptance screen: it loads the car mileage and number from the repository,
 * builds photo previews from the files in the app's "self_park" directory, and turns user actions
 * into navigation events. The photo directory is shared by onStart, openImageViewer and onCleared,
 * and accept sends whatever mileage and number the state holds at that moment. Failures in
 * launched jobs go to performErrorValidation.
 */
package ru.wb.go.ui.driverexamination.accepttransport

import android.app.Application
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.chat.MediaStoreUtils
import ru.wb.go.ui.driverexamination.accepttransport.editmileage.EditCarData
import ru.wb.go.ui.driverexamination.accepttransport.navigation.AcceptTransport
import ru.wb.go.ui.driverexamination.accepttransport.navigation.LaunchCamera
import ru.wb.go.ui.driverexamination.accepttransport.navigation.ViewPhotos
import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.DefaultPhotoPreview
import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.PhotoCollapsedPreview
import ru.wb.go.ui.driverexamination.accepttransport.state.AcceptanceTransportUiState

class AcceptTransportViewModel(
    private val context: Application,
    private val selfParkDataRepository: SelfParkDataRepository,
    private val mediaStoreUtils: MediaStoreUtils,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<AcceptanceTransportUiState>(
    AcceptanceTransportUiState.initialState(), errorDelegate, yandexLogUseCaseDelegate
) {

    init {
        resolveInitialState()
    }

    /**
     * Runs once, from init, so the car fields fill in asynchronously after the initial state is
     * shown.
     */
    private fun resolveInitialState() {
        viewModelScope.launchJob(
            catchBlock = ::performErrorValidation
        ) {
            val (carMileage, carNumber) = selfParkDataRepository.getCarInfo()
            // A missing mileage is shown as 0. Only the car fields of the current state are replaced.
            updateState { it.copy(carMileage = carMileage ?: 0, carNumber = carNumber) }
        }
    }

    /**
     * Each call re-reads the directory, so the previews reflect the files present at that moment.
     */
    fun onStart() {
        viewModelScope.launch {
            val photos = viewModelScope
                .async {
                    // listFiles returns null when the directory does not exist, and orEmpty turns
                    // that into an empty list.
                    val photos = File(context.filesDir, "self_park").listFiles()?.toList().orEmpty()
                    photos.map { file -> mediaStoreUtils.getMediaStoreFile(file) }
                }
                .await()

            // With six or fewer files, every file gets a plain preview. For example, 6 files give
            // six DefaultPhotoPreview items and nothing is collapsed.
            if(photos.size <= VISIBLE_PHOTOS_AMOUNT) {
                updateState { it.copy(photos = photos.map(::DefaultPhotoPreview)) }
                return@launch
            }

            // Photos past the visible amount are collapsed into one preview
            val firstPhotos = photos.take(VISIBLE_PHOTOS_AMOUNT - 1).map(::DefaultPhotoPreview)
            val gridPreview = when {
                // With 9 photos this gives five plain previews, then one collapsed preview built
                // on photos[5] whose hidden list is the last 4 files.
                photos.size > VISIBLE_PHOTOS_AMOUNT ->
                    photos.getOrNull(VISIBLE_PHOTOS_AMOUNT - 1)
                        ?.let { mediaFile ->
                            val invisible = try {
                                // The hidden list starts at photos[5], so it includes the file
                                // that the collapsed preview itself shows.
                                photos.takeLast(photos.size - VISIBLE_PHOTOS_AMOUNT + 1)
                            } catch (@Suppress("UNUSED_PARAMETER") e: IllegalArgumentException) {
                                emptyList()
                            }
                            PhotoCollapsedPreview(mediaFile, invisible)
                        }

                else -> DefaultPhotoPreview(photos[VISIBLE_PHOTOS_AMOUNT - 1])
            }
            // filterNotNull drops the collapsed slot if the let block produced null.
            val visiblePhotos = (firstPhotos + gridPreview).filterNotNull()
            updateState { it.copy(photos = visiblePhotos) }
        }
    }

    /**
     * Only the mileage changes, and the car number keeps the value loaded from the repository.
     */
    fun updateCarInfo(editCarData: EditCarData) = updateState { it.copy(carMileage = editCarData.mileage) }

    fun accept() {
        viewModelScope.launchJob(::performErrorValidation) {
            // Navigation happens only after the repository call returns without throwing. A
            // failure goes to performErrorValidation and the screen stays.
            selfParkDataRepository.acceptTransport(state.carMileage, state.carNumber)
            sendNavigationAction(AcceptTransport)
        }
    }

    fun launchCamera() = sendNavigationAction(LaunchCamera)

    /**
     * The position indexes the raw listFiles array of the same directory. A missing directory or
     * an out-of-range position gives null, and then no navigation is sent.
     */
    fun openImageViewer(position: Int) {
        val filePath = File(context.filesDir, "self_park")
                .listFiles()
                ?.getOrNull(position)
                ?.absolutePath
        viewModelScope.launchJob(
            catchBlock = ::performErrorValidation
        ) {
            if (filePath != null) {
                val exif = ExifInterface(filePath)
                // When the image has no orientation tag, this falls back to ORIENTATION_NORMAL.
                // The value is passed on together with the path.
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                sendNavigationAction(ViewPhotos(filePath, orientation))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Deletes the captured photos, so a new instance of this ViewModel starts with no
        // previews.
        File(context.filesDir, "self_park").listFiles()?.forEach(File::delete)
    }

    companion object {
        /**
         * With more than six files, this means five plain previews plus one collapsed preview.
         */
        const val VISIBLE_PHOTOS_AMOUNT = 6
    }
}
