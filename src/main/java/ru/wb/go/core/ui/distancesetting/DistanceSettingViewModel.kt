package ru.wb.go.core.ui.distancesetting

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.distancesetting.model.DistanceSettingNavigation
import ru.wb.go.core.ui.distancesetting.model.DistanceSettingUiModel
import ru.wb.go.core.utils.managers.distance.DistanceSettingManager

class DistanceSettingViewModel(
    private val appContext: Application,
    private val distanceSettingManager: DistanceSettingManager,
    private val authRepo: AuthRemoteRepository,
    private val worker: SharedWorker,
    private val tokenManager: TokenManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Only prints the failure; the failed coroutine still ends without emitting state.
     */
    private val handler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
    }

    val inputCourierPhoneError = MutableSharedFlow<String?>()
    val inputCourierPhone = MutableLiveData<String?>()

    /**
     * replay = 1 gives late collectors the latest state and lets currentUiState read it; the extra
     * buffer slot lets emit return without waiting for slow collectors.
     */
    private val _uiState = MutableSharedFlow<DistanceSettingUiModel>(replay = 1, extraBufferCapacity = 1)
    val uiState: SharedFlow<DistanceSettingUiModel> = _uiState.asSharedFlow()

    init {
        primaryInit()
        initCourierInputPhone()
    }

    private fun initCourierInputPhone() {
        viewModelScope.launch {
            try {
                val courierPhone = worker.load("FAKE_COURIER_PHONE", "")
                // A missing phone loads as "", which is shown as null so the field stays empty.
                inputCourierPhone.postValue(if (courierPhone.isEmpty()) null else courierPhone)
            } catch (e: Exception) {
                Log.e(this::class.java.simpleName, e.stackTraceToString())
            }
        }
    }

    private fun primaryInit() {
        viewModelScope.launch(handler) {
            val title = appContext.getString(R.string.distance_setting_title_text)
            val isCourierTokenEnabled = worker.load("FAKE_COURIER_TOKEN", "").isNotEmpty()
            _uiState.emit(
                DistanceSettingUiModel(
                    title = title,
                    isWarehouseEnabled = distanceSettingManager.isWarehouseEnabled,
                    isOfficeEnabled = distanceSettingManager.isOfficeEnabled,
                    isClientEnabled = distanceSettingManager.isClientEnabled,
                    isMzEnabled = distanceSettingManager.isMzEnabled,
                    isCourierTokenEnabled = isCourierTokenEnabled
                )
            )
        }
    }

    fun inputCourierPhoneHandler(phone: String) {
        viewModelScope.launch {
            try {
                // The phone and token flag are saved only after getCourierToken succeeds; on
                // failure nothing is stored and the validated message, possibly null, is emitted.
                authRepo.getCourierToken(phone)
                // Only presence matters: primaryInit treats any non-empty stored value as the
                // courier token being on.
                worker.save("FAKE_COURIER_TOKEN", Unit)
                worker.save("FAKE_COURIER_PHONE", phone)
                goToAppLoader()
            } catch (e: Exception) {
                val error = validateError(e)
                inputCourierPhoneError.emit(error?.message)
            }
        }
    }

    fun onWarehouseSwitchClicked(isChecked: Boolean) {
        viewModelScope.launch(handler) {

            // The manager is updated before the state is emitted, so a failure here leaves the
            // shown switch unchanged.
            distanceSettingManager.switchWarehouse(isChecked)
            _uiState.emit(currentUiState().copy(isWarehouseEnabled = isChecked))
        }
    }

    fun onOfficeSwitchClicked(isChecked: Boolean) {
        viewModelScope.launch(handler) {
            distanceSettingManager.switchOffice(isChecked)
            _uiState.emit(currentUiState().copy(isOfficeEnabled = isChecked))
        }
    }

    fun onClientSwitchClicked(isChecked: Boolean) {
        viewModelScope.launch(handler) {
            distanceSettingManager.switchClient(isChecked)
            _uiState.emit(currentUiState().copy(isClientEnabled = isChecked))
        }
    }

    /**
     * replayCache.first() throws when primaryInit has not emitted yet; callers run under handler,
     * so that only prints the stack trace and no new state is emitted.
     */
    private fun currentUiState(): DistanceSettingUiModel {
        return _uiState.replayCache.first()
    }

    fun onMzSwitchClicked(isChecked: Boolean) {
        viewModelScope.launch(handler) {
            distanceSettingManager.switchMz(isChecked)
            _uiState.emit(currentUiState().copy(isMzEnabled = isChecked))
        }
    }

    /**
     * Unchecking always navigates to the app loader, but stored phone, token and the default token
     * are reset only when a phone was saved.
     */
    fun setCourierToken(isChecked: Boolean) {
        viewModelScope.launch(handler) {
            val phone = worker.load("FAKE_COURIER_PHONE", "")
            if (!isChecked) goToAppLoader()
            if (!isChecked && phone.isNotEmpty()) {
                worker.delete("FAKE_COURIER_PHONE")
                worker.delete("FAKE_COURIER_TOKEN")
                tokenManager.restoreDefaultToken()
            }
            distanceSettingManager.setCourierTokenEnabled(isChecked)
            _uiState.emit(currentUiState().copy(isCourierTokenEnabled = isChecked))
        }
    }

    private fun goToAppLoader() {
        sendNavigationAction(DistanceSettingNavigation.NavigateToAppLoader)
    }

}
