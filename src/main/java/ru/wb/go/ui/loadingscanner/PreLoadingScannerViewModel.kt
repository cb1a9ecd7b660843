/*
 * Runs the pre-loading scanner screen: it waits for the courier to scan a loading QR code, checks
 * it against the locally stored order, and on a match starts the task remotely and locally, then
 * navigates to the loading or supervisor screen. The init block stops the scanner, subscribes to
 * the order timer and sets the initial state, while scan results, timer ticks and offline-mode
 * changes arrive through flows collected in viewModelScope. Each scan result stops the scanner
 * again, and onAccessiblyClick is what restarts it. When the timer expires, scanning stops behind
 * a hold splash and timeOutEvent is raised; deleteTask later reads that value as its timeout flag.
 */
package ru.wb.go.ui.loadingscanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ru.wb.go.core.db.TaskTimerRepository
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.auth.TimerStateHandler
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.CourierIntransitOfficeScannerInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.model.CourierIntransitOfficeScanData
import ru.wb.go.core.domain.courierordertimer.interactor.CourierOrderTimerInteractor
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.CourierIntransitOfficeScannerResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.loadingscanner.state.LoadingScannerNavigateState
import ru.wb.go.ui.loadingscanner.state.LoadingScannerState

class PreLoadingScannerViewModel(
    private val interactor: CourierIntransitOfficeScannerInteractor,
    private val courierOrderInteractor: CourierOrderTimerInteractor,
    private val intransitInteractor: CourierIntransitInteractor,
    internal val resourceProvider: CourierIntransitOfficeScannerResourceProvider,
    private val timeManager: TimeManager,
    private val sharedWorker: SharedWorker,
    private val localRepo: CourierLocalRepository,
    private val remoteRepo: AppRemoteRepository,
    private val taskTimerRepository: TaskTimerRepository,
    private val locationUseCase: LocationUseCase,
    private val userManager: UserManager,
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
    private val scannerInteractor: ScannerInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<LoadingScannerState>(LoadingScannerState(), errorDelegate, yandexLogUseCaseDelegate), TimerStateHandler {

    /**
     * Set to true only in timeIsOut. deleteTask reads its current value, and an unset value counts
     * as false.
     */
    val timeOutEvent = SingleLiveEvent<Boolean>()

    var scanModeFlow: StateFlow<ScanMode>

    /**
     * Starts as true and keeps that value until the shared worker's offline listener posts its
     * first value.
     */
    val offlineMode = MutableLiveData<Boolean>(true)
    init {
        scanModeFlow = scannerInteractor.scanModeManager.scanModeFlow
        viewModelScope.launchJob(initErrorHandler) {
            sendYaSingleLog(screenTAG, "InitPreLoadingScanner")
            onStopScanner()
            subscribeTimer()
            updateState(initPreLoadingState())
        }
        // Called in the constructor before initScanner begins collecting the pre-loading scan
        // process.
        clearMutableSharedFlow()
        initScanner()
        observeOfflineMode()
    }

    private fun initScanner() {
        // Each emitted scan result goes to observeOfficeIdScanProcessComplete. An exception in the
        // flow is passed to performErrorValidation, and catch also ends the collection, so later
        // scans are no longer observed.
        interactor.observePreLoadingScanProcess()
            .onEach(::observeOfficeIdScanProcessComplete)
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    private fun onStopScanner() {
        interactor.scannerAction(ScannerState.StopScan)
    }

    private fun onStartScanner() {
        interactor.scannerAction(ScannerState.StartScan)
    }

    fun clearMutableSharedFlow() {
        interactor.clearMutableSharedFlow()
    }

    private fun observeOfficeIdScanProcessComplete(data: CourierIntransitOfficeScanData) {
        // Unconfined starts the block on the caller's thread until its first suspension. The
        // scanner is stopped first so no further codes arrive while this one is processed.
        viewModelScope.launchJob(scanProcessErrorHandler, context = Dispatchers.Unconfined) {
            onStopScanner()
            val tableOrder = localRepo.getOrder()
            when (data) {
                is CourierIntransitOfficeScanData.PreLoadingScanQr -> {
                    try {
                        // Example: "#WBDRIVEROK.1.1.K42.x.y.C7" splits into seven parts. It is
                        // accepted only when the order's kTaskId is "K42" and its crcKtask is
                        // "C7". Parts four and five are not checked, and any extra dot changes the
                        // count and causes a mismatch.
                        val qrArray = data.value.split(".")
                        val kTaskId = tableOrder.kTaskId
                        val kTaskCrc = tableOrder.crcKtask

                        // Expected QR: #WBDRIVEROK.1.1.<kTaskId>.<any>.<any>.<crcKtask>
                        if (qrArray.size != 7 || qrArray[0] != "#WBDRIVEROK" || qrArray[1] != PRE_LOADING_QR_DATA_VALUE || qrArray[2] != PRE_LOADING_QR_DATA_VALUE ||
                            qrArray[3] != kTaskId || qrArray[6] != kTaskCrc) {
                            // The scanner stays stopped after a mismatch until onAccessiblyClick
                            // starts it again.
                            updateState(getScanMismatchState())
                        } else {
                            // The time is taken before the remote call, so the stored order start
                            // reflects the moment of the scan, not the moment of the response.
                            val startTime = timeManager.getSynchronizedRealTime()
                            // The flag is read from "kbox_load_mode" and defaults to false when
                            // nothing is stored. It decides the navigation target below.
                            val loadMode = sharedWorker.load("kbox_load_mode", false)
                            val taskID_2 = tableOrder.taskID_2
                            val orderType = tableOrder.orderType

                            // If setKatalkaStartTask throws, the local start, the saved loading
                            // time and the navigation are all skipped. The catch block only clears
                            // the loader and reports the error.
                            taskTimerRepository.stopTimer()
                            setLoader(WaitLoader.Wait)
                            remoteRepo.setKatalkaStartTask(taskID_2, orderType, kTaskId, loadMode, tableOrder.subTaskID)
                            localRepo.setOrderStart(tableOrder, startTime)
                            val loadingTime = tableOrder.loadingDuration
                            val lastDt = synchronizedTimeRepository.getRealTime()
                            // Stores the order's loadingDuration under "loading_time_left", paired
                            // with the synchronized real time in millis under "loading_time_dt",
                            // which records when that duration was taken.
                            saveLoadingTime(loadingTime, lastDt.millis)
                            setLoader(WaitLoader.Complete)
                            sendYaSingleLog(screenTAG, startTime)

                            if (loadMode) {
                                sendNavigationAction(LoadingScannerNavigateState.Supervisor)
                            } else {
                                sendNavigationAction(LoadingScannerNavigateState.Loading())
                            }
                        }
                    } catch (e: Exception) {
                        setLoader(WaitLoader.Complete)
                        performErrorValidation(e)
                        e.printStackTrace()
                    }
                }
                CourierIntransitOfficeScanData.HoldSplashUnlock -> {
                    updateState(getHoldSplashUnlockState())
                }
                CourierIntransitOfficeScanData.HoldSplashLock -> {
                    updateState(getHoldSplashLockState())
                }
                else -> Unit
            }
        }
    }

    private fun saveLoadingTime(timeLeft: Long, lastDt: Long) {
        sharedWorker.save("loading_time_left", timeLeft)
        sharedWorker.save("loading_time_dt", lastDt)
    }

    /**
     * This is the only shown path that restarts the scanner after the stops on init, on each scan
     * and on timeout.
     */
    fun onAccessiblyClick() {
        onStartScanner()
        updateState(getAccessiblyClickState())
    }

    private fun setLoader(loaderState: WaitLoader) {
        updateState(getLoaderStateUpdate(loaderState))
    }

    fun scanCode(event: EventScanCode) {
        // Clears every sticky EventBus event before forwarding this scan, so an earlier sticky
        // event is not delivered again to new subscribers.
        EventBus.getDefault().removeAllStickyEvents()
        interactor.sendEventScanData(event)
    }

    private fun subscribeTimer() {
        // Each timer state goes to onHandleSignUpState. On an error the stack trace is printed and
        // the error is logged, and collection ends there.
        courierOrderInteractor.getTimer().onEach {
            onHandleSignUpState(it)
        }.catch {
            it.printStackTrace()
            sendYaErrorLog(screenTAG, it as Exception)
        }.launchIn(viewModelScope)
    }

    private fun onHandleSignUpState(timerState: TimerState) {
        // Passes this view model as the TimerStateHandler; onTimerState and onTimeIsOverState
        // below are its overrides.
        timerState.handle(this)
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    override fun onTimerState(duration: Int, downTickSec: Int) {
        updateTimer(duration, downTickSec)
    }

    private fun updateTimer(duration: Int, downTickSec: Int) {
        updateState(getTimerStateUpdate(duration, downTickSec))
    }

    override fun onTimeIsOverState() {
        timeIsOut()
    }

    private fun timeIsOut() {
        // Uses StopScanWithHoldSplash rather than plain StopScan, then stops the task timer and
        // raises timeOutEvent so that a later deleteTask reports timeout=true.
        interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
        updateState(getTimeOutState())
        taskTimerRepository.stopTimer()
        sendYaSingleLog(screenTAG, "timeout")
        timeOutEvent.value = true
    }

    fun deleteTask(isTrouble: Boolean) {
        viewModelScope.launch {
            // The previous working flag is kept so it can be restored if deletion fails. It is
            // cleared before the delete request is sent.
            val wasCourierWorking = locationUseCase.isCourierWorking.value
            try {
                setLoader(WaitLoader.Wait)
                locationUseCase.isCourierWorking.value = false
                val tableOrder = localRepo.getOrder()
                val timeout = timeOutEvent.value ?: false
                courierOrderInteractor.deleteTask(isTrouble, timeout, tableOrder)
                sendYaSingleLog(screenTAG, "delete task, timeout=$timeout")
                intransitInteractor.clearLocalTaskData()
                // An empty delivery type falls back to "box" for the warehouse navigation.
                val userDeliveryType = userManager.getDeliveryType().ifEmpty { "box" }
                setLoader(WaitLoader.Complete)
                sendNavigationAction(LoadingScannerNavigateState.NavigateToWarehouse(userDeliveryType))
            } catch (e: Exception) {
                // On failure the working flag is restored and the loader is cleared; no navigation
                // happens.
                locationUseCase.isCourierWorking.value = wasCourierWorking
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    fun setCameraScanMode() {
        // Launched in viewModelScope because switchMode is called from a coroutine. The new mode
        // reaches the UI through scanModeFlow.
        viewModelScope.launch {
            scannerInteractor.scanModeManager.switchMode()
        }
    }

    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener().onEach {
            // postValue hands the value over to the main thread asynchronously, so several rapid
            // values may reach observers only as the last one.
            offlineMode.postValue(it)
        }.catch {
            performErrorValidation(it)
        }.launchIn(viewModelScope)
    }

    fun logCancelReserveBtnClicked(timeOut: Boolean) {
        sendYaSingleLog(screenTAG, "courier clicked cancel task, timeout:$timeOut")
    }

    companion object {
        /**
         * Both the second and the third dot-separated QR segments must equal this value.
         */
        private const val PRE_LOADING_QR_DATA_VALUE = "1"
    }
}
