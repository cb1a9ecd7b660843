/*
 * Drives the box-loading waiting screen. On creation it reads the route, the gate and a QR payload
 * from sharedWorker on the IO dispatcher, and renders the payload as a QR bitmap. It then
 * publishes these values, with the courier's regular-status flag, to uiState on the main thread.
 * Separately, it mirrors the offline-mode flow into offlineMode for as long as viewModelScope
 * lives. The companion constants are the storage keys it reads.
 */
package ru.wb.go.ui.courierloading.boxloading

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.qrgenerator.QrCodeUtils

class WaitingKBoxViewModel(
    private val sharedWorker: SharedWorker,
    private val tokenManager: TokenManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(
    Unit,
    errorDelegate,
    yandexLogUseCaseDelegate
) {

    private val _uiState = MutableLiveData(WaitingKBoxState())
    val uiState: LiveData<WaitingKBoxState> = _uiState

    /**
     * Starts as true until the listener first emits. postValue lets the update arrive from any
     * thread.
     */
    val offlineMode = MutableLiveData(true)

    init {
        // Any exception in loading or QR generation goes to catchBlock, which only logs it under
        // screenTAG. uiState then keeps its default values, and the log event is not sent.
        viewModelScope.launchJob(
            catchBlock = { e -> Log.e(screenTAG, e.stackTraceToString()) },
            context = Dispatchers.IO
        ) {
            // загружаем маршрут, ворота и QR-код
            val route = sharedWorker.load(KBOXLOAD_ROUTE, "")
            val gate = sharedWorker.load(KBOXLOAD_GATE, "")
            val mobile = sharedWorker.load(KBOXLOAD_QR, "")
            // The bitmap is built while still on the IO dispatcher, so the main thread is not
            // blocked.
            val qrBitmap = QrCodeUtils.generateQRCodeBitmap(mobile)
            // LiveData.value may only be set on the main thread, so the thread is switched here.
            withContext(Dispatchers.Main) {
                // The arguments are positional, so they fill WaitingKBoxState's first four
                // parameters in this order. If the value were null, null would be assigned.
                _uiState.value = _uiState.value?.copy(
                    route,
                    gate,
                    qrBitmap,
                    tokenManager.isCourierRegular()
                )
            }
            // Sent only after the state has been published. It is skipped if anything earlier
            // threw.
            sendYaSingleLog(screenTAG, "InitWaitingKBox")
        }

        // Starts right after the job is launched, without waiting for the loads to finish.
        observeOfflineMode()
    }

    private fun observeOfflineMode() {
        sharedWorker
            .isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { throwable -> performErrorValidation(throwable) }
            .launchIn(viewModelScope)
    }

    companion object {
        const val KBOXLOAD_ROUTE = "KBOXLOAD_ROUTE"
        const val KBOXLOAD_GATE = "KBOXLOAD_GATE"
        const val KBOXLOAD_QR = "KBOXLOAD_QR"
    }
}
