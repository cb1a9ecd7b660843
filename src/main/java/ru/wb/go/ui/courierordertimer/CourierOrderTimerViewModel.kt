/*
 * Drives the order reservation countdown screen. On creation it loads the reserved order and
 * publishes its route, gate, price, cargo and optional QR into the UI state. It then starts the
 * interactor's timer and follows its ticks, turning each into orderTimer values until the time-out
 * state raises a warning dialog event. The courier can then report arrival, which routes to one of
 * two scanners depending on kTaskID. The courier can also refuse the order, which deletes the
 * task, clears local task data and sends the courier back to the warehouse map.
 */
package ru.wb.go.ui.courierordertimer

import android.icu.text.SimpleDateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.auth.TimerStateHandler
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierordertimer.CourierOrderTimerResourceProvider
import ru.wb.go.core.domain.courierordertimer.interactor.CourierOrderTimerInteractor
import ru.wb.go.core.domain.db.courierlocal.CourierTimer
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.dialogs.DialogInfoStyle
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.qrgenerator.QrCodeUtils
import ru.wb.go.core.utils.time.DateTimeFormatter
import ru.wb.go.core.utils.time.TimeFormatter
import ru.wb.go.ui.courierloading.boxloading.WaitingKBoxViewModel

class CourierOrderTimerViewModel(
    private val interactor: CourierOrderTimerInteractor,
    private val localRepo: CourierLocalRepository,
    private val resourceProvider: CourierOrderTimerResourceProvider,
    private val tokenManager: TokenManager,
    private val timeFormatter: TimeFormatter,
    private val timeManager: TimeManager,
    private val worker: SharedWorker,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    private val intransitInteractor: CourierIntransitInteractor,
    private val locationUseCase: LocationUseCase,
    private val userManager: UserManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<CourierOrderTimerInfoUIState>(
    CourierOrderTimerInfoUIState(),
    errorDelegate,
    yandexLogUseCaseDelegate
), TimerStateHandler {

    private val _orderTimer = MutableLiveData<CourierOrderTimerState>()
    val orderTimer: LiveData<CourierOrderTimerState> get() = _orderTimer

    private val _waitLoader = SingleLiveEvent<WaitLoader>()
    val waitLoader: LiveData<WaitLoader> get() = _waitLoader

    private val _navigateToDialogTimeIsOutEvent = SingleLiveEvent<NavigateToDialogInfo>()
    val navigateToDialogTimeIsOutEvent: LiveData<NavigateToDialogInfo>
        get() = _navigateToDialogTimeIsOutEvent

    private val _navigationEvent = SingleLiveEvent<CourierOrderTimerNavigationState>()
    val navigationEvent: LiveData<CourierOrderTimerNavigationState> get() = _navigationEvent

    /**
     * Starts as true and keeps that value until the offline listener first emits.
     */
    val offlineMode = MutableLiveData(true)
    /**
     * Read once when the view model is built; later changes in the token manager do not update it.
     */
    val isCourierRegular = MutableLiveData(tokenManager.isCourierRegular())

    /**
     * Set when the timer runs out and passed to deleteTask, so a refusal after the time-out is
     * reported as such. It is reset after a successful delete.
     */
    private var timeOut = false
    /**
     * Empty means the order has no kTaskID; that choice selects both the QR code and the preload
     * scanner.
     */
    private var kTaskID = ""

    init {
        initOrder()
        observeOfflineMode()
    }

    private fun initOrder() {
        // The three steps run in order in one coroutine: state, then timer, then subscription. If
        // loading the order throws, none of them runs and the error goes to
        // performErrorValidation.
        viewModelScope.launch {
            try {
                val courierTimer = interactor.getOrderInfoForTimer()
                initOrderInfo(courierTimer)
                startTimer(courierTimer.reservedDuration, courierTimer.reservedAt)
                subscribeTimer()
            } catch (e: Exception) {
                performErrorValidation(e)
            }
        }
    }

    private fun initOrderInfo(courierTimer: CourierTimer) {
        // Missing values fall back: a null kTaskID to empty, a null route to "-", and an empty
        // gate to "-".
        kTaskID = courierTimer.kTaskID ?: ""
        val route = courierTimer.route ?: "-"
        val gate = courierTimer.gate.ifEmpty { "-" }
        // A K-task is confirmed at the warehouse by the courier's phone in a QR code; the waiting
        // K-Box screen shows the same route, gate and QR later.
        val qrImage = if (kTaskID.isNotEmpty()) {
            // A missing phone falls back to an empty string, and that string is what gets saved
            // and encoded.
            val mobile = tokenManager.userPhone() ?: ""
            worker.save(WaitingKBoxViewModel.KBOXLOAD_ROUTE, route)
            worker.save(WaitingKBoxViewModel.KBOXLOAD_GATE, gate)
            worker.save(WaitingKBoxViewModel.KBOXLOAD_QR, mobile)
            QrCodeUtils.generateQRCodeBitmap(mobile)
        } else null
        // The whole UI state is replaced, so any field not set here takes the
        // CourierOrderTimerInfoUIState default.
        updateState {
            CourierOrderTimerInfoUIState(
                route = route,
                order = resourceProvider.getOrder(courierTimer.orderId),
                name = courierTimer.name,
                cost = resourceProvider.getCost(courierTimer.price ?: ""),
                countBoxAndVolume = resourceProvider.getCargo(courierTimer.boxesCount),
                gate = gate,
                warehouseName = courierTimer.srcName,
                qrImage = qrImage
            )
        }
    }

    private fun startTimer(reservedDuration: Int, reservedAt: String) {
        val localTimestamp = timeManager.getSynchronizedRealTime()
        val localTimestampLong = timeFormatter.dateTimeLongFromString(localTimestamp)
        val serverTimestamp = timeFormatter.dateTimeLongFromString(reservedAt)
        var timerStartTimestamp = reservedAt
        // Shows an empty dial at once, before the interactor's first tick arrives.
        updateTimer(0, 0)
        // The start string is rewritten in the fixed pattern only when the synchronized clock is
        // past reservedAt. Otherwise reservedAt goes to the interactor as received.
        if (localTimestampLong > serverTimestamp) {
            val wrongDelta = localTimestampLong - serverTimestamp
            timerStartTimestamp = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'000'XXX",
                Locale.getDefault(Locale.Category.FORMAT)
            ).format(localTimestampLong - wrongDelta)
        }
        // The interactor's returned value is only logged, next to the inputs it came from.
        val timerActualValue = interactor.startTimer(reservedDuration, timerStartTimestamp)
        sendYaSingleLog(
            screenTAG,
            "Run timer: reservedAt: $reservedAt, localTimestamp: $localTimestamp, reserveDuration: $reservedDuration. Set time: $timerActualValue"
        )
    }

    private fun subscribeTimer() {
        // An error in the timer flow is printed and ends the subscription without reaching the
        // error dialog.
        interactor.getTimer()
            .onEach { onHandleSignUpState(it) }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    private fun onHandleSignUpState(timerState: TimerState) {
        // handle(this) hands each state to this handler, and the overrides below turn it into
        // orderTimer values.
        timerState.handle(this)
    }

    override fun onTimerState(duration: Int, downTickSec: Int) {
        updateTimer(duration, downTickSec)
    }

    private fun updateTimer(duration: Int, downTickSec: Int) {
        _orderTimer.value = CourierOrderTimerState.Timer(
            DateTimeFormatter.getAnalogTime(duration, downTickSec),
            DateTimeFormatter.getDigitTime(downTickSec)
        )
    }

    override fun onTimeIsOverState() {
        _orderTimer.value = CourierOrderTimerState.TimerIsOut(
            DateTimeFormatter.getAnalogTime(0, 0),
            DateTimeFormatter.getDigitTime(0)
        )
        // Remembered for the refuse call before the dialog event is sent.
        timeOut = true
        sendYaSingleLog(screenTAG, "timeout")
        // type carries the ordinal of DialogInfoStyle.WARNING rather than the enum itself.
        _navigateToDialogTimeIsOutEvent.value = NavigateToDialogInfo(
            DialogInfoStyle.WARNING.ordinal,
            resourceProvider.dialogTimerTitle,
            resourceProvider.dialogTimerMessage,
            resourceProvider.dialogTimerButton
        )
    }

    private fun observeOfflineMode() {
        // postValue works from any thread, and several values posted before the main thread runs
        // collapse to the last one.
        worker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    fun iArrivedClick() {
        sendYaSingleLog(screenTAG, "courier arrived, kTask=$kTaskID")
        // A non-empty kTaskID sends the courier to the preload scanner, and an empty one to the
        // plain scanner.
        _navigationEvent.value = if (kTaskID.isNotEmpty()) {
            CourierOrderTimerNavigationState.NavigateToPreloadScanner
        } else {
            CourierOrderTimerNavigationState.NavigateToScanner
        }
    }

    fun logCancelReserveBtnClicked(timeOut: Boolean) {
        sendYaSingleLog(screenTAG, "courier clicked cancel task, timeout:$timeOut")
    }

    fun onRefuseOrderConfirmClick(trouble: Boolean) {
        // Wait is set synchronously, before the coroutine is launched.
        _waitLoader.value = WaitLoader.Wait
        viewModelScope.launch {
            // The working flag is saved first, so a failed delete can put it back exactly as it
            // was.
            val wasCourierWorking = locationUseCase.isCourierWorking.value
            try {
                // Cleared before any network work. If deleteTask or clearing local data throws,
                // the catch restores it.
                locationUseCase.isCourierWorking.value = false
                val order = localRepo.getOrder()
                sendYaSingleLog(screenTAG, "delete task, timeout=$timeOut, trouble=$trouble")
                interactor.deleteTask(trouble, timeOut, order)
                intransitInteractor.clearLocalTaskData()
                timeOut = false
                _waitLoader.value = WaitLoader.Complete
                _navigationEvent.value = CourierOrderTimerNavigationState.NavigateToWarehouse(
                    userManager.getDeliveryType().ifEmpty { "box" }
                )
            } catch (e: Exception) {
                locationUseCase.isCourierWorking.value = wasCourierWorking
                _waitLoader.value = WaitLoader.Complete
                performErrorValidation(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The flow collected in viewModelScope ends with the scope; stopTimer is the call that
        // stops the interactor's own timer.
        interactor.stopTimer()
    }

    data class NavigateToDialogInfo(
        val type: Int,
        val title: String,
        val message: String,
        val button: String
    )
}
