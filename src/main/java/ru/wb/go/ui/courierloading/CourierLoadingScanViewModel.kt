/*
 * Runs the courier's box loading screen: it reads the order and the stored boxes through the
 * loading interactor, starts the scanner, and turns each scan result into screen state, counters,
 * beeps and navigation through LiveData. The init coroutine has to run initOrderState first,
 * because the kTaskID and countBoxesToLoad it sets decide K-task mode, the timer choice and the
 * "loaded of total" text. A K-task counts down a loading timer held in loadingTimerJob. An
 * ordinary task with nothing loaded follows the reservation timer, which the first box stops.
 * Confirming, deleting or dropping the task hides the loader and navigates onward.
 */
package ru.wb.go.ui.courierloading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.auth.TimerStateHandler
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierloading.CourierLoadingResourceProvider
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.courierloading.model.CourierCompleteData
import ru.wb.go.core.domain.courierloading.model.CourierLoadingProcessData
import ru.wb.go.core.domain.courierloading.model.CourierLoadingScanBoxData
import ru.wb.go.core.domain.courierordertimer.interactor.CourierOrderTimerInteractor
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.core.utils.time.DateTimeFormatter
import ru.wb.go.ui.courierloading.state.CourierLoadingUiState

class CourierLoadingScanViewModel(
    private val resourceProvider: CourierLoadingResourceProvider,
    private val interactor: CourierLoadingInteractor,
    private val orderTimerInteractor: CourierOrderTimerInteractor,
    private val playManager: PlayManager,
    private val sharedWorker: SharedWorker,
    private val scannerInteractor: ScannerInteractor,
    private val localRepo: CourierLocalRepository,
    private val intransitInteractor: CourierIntransitInteractor,
    private val locationUseCase: LocationUseCase,
    private val userManager: UserManager,
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
    private val timeManager: TimeManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate), TimerStateHandler {

    /**
     * SingleLiveEvent fields carry one-off events for the fragment, while the MutableLiveData
     * fields below keep the latest value for the screen to redraw from.
     */
    val navigationEvent = SingleLiveEvent<CourierLoadingScanNavAction>()
    val beepEvent = SingleLiveEvent<CourierLoadingScanBeepState>()
    /**
     * Written only through setLoader, which uses postValue, so it may be set from any thread.
     */
    val waitLoader = SingleLiveEvent<WaitLoader>()
    val timerState = MutableLiveData<CourierLoadingScanTimerState>()

    val orderInfo = MutableLiveData<CourierLoadingUiState>()
    val fragmentStateUI = MutableLiveData<CourierLoadingScanBoxState>()
    val boxDataStateUI = MutableLiveData<BoxInfoDataState>()
    val bottomState = MutableLiveData<CourierLoadingScanBottomState>()
    val msBoxes = MutableLiveData<List<MsBoxEntity>>()
    /**
     * Starts as true until the shared worker's offline listener posts its first value.
     */
    val offlineMode = MutableLiveData(true)
    val scanModeFlow: StateFlow<ScanMode> = scannerInteractor.scanModeManager.scanModeFlow

    /**
     * Empty means an ordinary task and non-empty means a K-task. It is set only in initOrderState,
     * and every isKatalka check depends on it.
     */
    private var kTaskID = ""
    private var orderType: OrderTypes = OrderTypes.Box
    /**
     * Boxes expected from the order's source warehouse. It stays 0 if reading fails, and the
     * header then shows no box count because of takeIf.
     */
    private var countBoxesToLoad = 0
    /**
     * Holds the running K-task countdown so a restart or onCleared can cancel it.
     */
    private var loadingTimerJob: Job? = null

    private fun isKatalka(): Boolean = kTaskID.isNotEmpty()

    init {
        viewModelScope.launch {
            sendYaSingleLog(screenTAG, "InitLoadingScanner")
            initOrderState()
            initScanProcess()
            observeScanProcess()
            initTimer()
        }
        // Runs outside the init coroutine, so offline updates start at once instead of waiting for
        // the order and scanner setup.
        observeOfflineMode()
    }

    /**
     * On any failure the error is only logged, kTaskID stays empty, and the rest of init treats
     * the task as ordinary.
     */
    private suspend fun initOrderState() {
        try {
            val order = interactor.getOrder()
            kTaskID = order.kTaskId
            orderType = order.orderType
            countBoxesToLoad = interactor.readScannedBoxes().getCountBoxesByWarehouse(order.srcId)
            orderInfo.value = CourierLoadingUiState(
                taskID = resourceProvider.getPrettyOrderNumberLabel(order.taskID, true),
                gate = order.gate,
                parkingNumber = order.gateCode,
                warehouseName = order.name,
                warehouseAddress = order.srcAddress,
                boxes = countBoxesToLoad.takeIf { it > 0 }
            )
        } catch (e: Exception) {
            sendYaErrorLog(screenTAG, e)
        }
    }

    private suspend fun initScanProcess() {
        try {
            val boxes = interactor.readScannedBoxes()
            val loaded = boxes.getLoadedBoxSize()
            fragmentStateUI.value = CourierLoadingScanBoxState.InitScanner(
                isKtask = isKatalka(),
                hasBoxes = loaded > 0,
                isMs = boxes is BoxesEntity.MsBoxes
            )
            startScanner()
            // When boxes are already loaded, the last stored box id is shown as the current box so
            // a reopened screen resumes where it stopped.
            val lastBoxID = if (loaded > 0) boxes.getBoxesIds().lastOrNull().orEmpty() else ""
            boxDataStateUI.value = BoxInfoDataState(
                lastBoxID,
                "",
                resourceProvider.getCountTotalBoxes(loaded, countBoxesToLoad),
                loaded > 0
            )
            updateMsBoxes(boxes)
            // A K-task keeps the complete button enabled even with zero boxes, which matches
            // onCompleteLoaderClicked: it shows the zero-box dialog only for ordinary tasks.
            bottomState.value = if (loaded > 0 || isKatalka()) {
                CourierLoadingScanBottomState.Enable
            } else {
                CourierLoadingScanBottomState.Disable
            }
        } catch (e: Exception) {
            sendYaErrorLog(screenTAG, e)
        }
    }

    /**
     * Only MS box lists update msBoxes, keeping entries that have a loading time. Other box types
     * leave the previous value untouched.
     */
    private fun updateMsBoxes(boxes: BoxesEntity) {
        if (boxes is BoxesEntity.MsBoxes) {
            msBoxes.value = boxes.boxes.filter { !it.loadingAt.isNullOrEmpty() }
        }
    }

    private fun observeScanProcess() {
        // Each ScanResult action shows the wait loader; the scan-process collector below hides it
        // again when the result arrives.
        interactor.observeScannerAction()
            .onEach { if (it is ScannerAction.ScanResult) setLoader(WaitLoader.Wait) }
            .launchIn(viewModelScope)
        // On any upstream error, retryWhen reports it, hides the loader, calls scanRepoHoldStart,
        // waits 1.5 s and resubscribes. Returning true means it retries without limit.
        interactor.observeScanProcess(true)
            .onEach {
                sendYaSingleLog(screenTAG, "Scanned: ${it.scanBoxData.rawCode}")
                setLoader(WaitLoader.Complete)
                observeScanProcessComplete(it)
            }
            .retryWhen { cause, _ ->
                performErrorValidation(cause)
                setLoader(WaitLoader.Complete)
                interactor.scanRepoHoldStart()
                delay(1500L)
                true
            }
            .launchIn(viewModelScope)
    }

    private suspend fun observeScanProcessComplete(scanResult: CourierLoadingProcessData) {
        val scanBoxData = scanResult.scanBoxData
        // While nothing is loaded, the reservation timer of an ordinary task still runs.
        val withTimer = scanResult.count == 0 && !isKatalka()
        // Every branch except CameraOff and ScannerReady calls scanRepoHoldStart, directly or
        // through takeBoxSuccess. The one exception is NotRecognizedQr, which stops the scanner
        // when it offers a refresh.
        when (scanBoxData) {
            is CourierLoadingScanBoxData.FirstBoxAdded -> {
                takeBoxSuccess(scanBoxData.boxID, scanBoxData.address)
                // The first box ends the reservation. stopReserveTimer returns early for a K-task,
                // so the K-task loading countdown keeps running.
                stopReserveTimer()
                // The flag is true only for ordinary tasks.
                beepEvent.value = CourierLoadingScanBeepState.BoxFirstAdded(!isKatalka())
                bottomState.value = CourierLoadingScanBottomState.Enable
            }

            is CourierLoadingScanBoxData.SecondaryBoxAdded -> {
                takeBoxSuccess(scanBoxData.boxID, scanBoxData.address)
                beepEvent.value = CourierLoadingScanBeepState.BoxAdded
            }

            is CourierLoadingScanBoxData.ForbiddenTakeBox -> {
                sendYaSingleLog(screenTAG, "ForbiddenBox ${scanBoxData.qrCode}")
                // While the reservation timer is still shown, the timer variant of the state is
                // used and the box info panel keeps its content. Otherwise the rejected code is
                // written into the panel.
                if (withTimer) {
                    fragmentStateUI.value = CourierLoadingScanBoxState.ForbiddenTakeWithTimer
                } else {
                    fragmentStateUI.value = CourierLoadingScanBoxState.ForbiddenTakeBox
                    updateBoxInfo(scanBoxData.qrCode, "")
                }
                beepEvent.value = CourierLoadingScanBeepState.UnknownBox
                interactor.scanRepoHoldStart()
            }

            is CourierLoadingScanBoxData.AlreadyTakenBox -> {
                sendYaSingleLog(screenTAG, "AlreadyTakenBox ${scanBoxData.qrCode}")
                // An already loaded box plays the success beep, not the unknown-box beep, and the
                // beep sounds only in scanner mode.
                fragmentStateUI.value = CourierLoadingScanBoxState.AlreadyTakenBox
                interactor.scanRepoHoldStart()
                beepScanSuccess()
            }

            is CourierLoadingScanBoxData.NotRecognizedQr -> {
                sendYaSingleLog(screenTAG, "UnknownQR: ${scanBoxData.scannedCode}")
                // Only Mgtm orders offer a box refresh. The state gets requestNewBoxes as its
                // callback, and its result is a count or a negative error code.
                val needRefreshMsBoxes = orderType == OrderTypes.Mgtm
                if (withTimer) {
                    fragmentStateUI.value = CourierLoadingScanBoxState.NotRecognizedQrWithTimer
                } else {
                    fragmentStateUI.value = CourierLoadingScanBoxState.NotRecognizedQr(
                        needRefreshMsBoxes
                    ) { requestNewBoxes() }
                    updateBoxInfo(resourceProvider.getUnknown(), "")
                }
                beepEvent.value = CourierLoadingScanBeepState.UnknownQR
                // The refresh dialog restarts the scanner when it is closed.
                if (needRefreshMsBoxes && !withTimer) stopScanner() else interactor.scanRepoHoldStart()
            }

            is CourierLoadingScanBoxData.StartBoxForbidden -> {
                fragmentStateUI.value = CourierLoadingScanBoxState.StartForbidden
                beepEvent.value = CourierLoadingScanBeepState.UnknownBox
                interactor.scanRepoHoldStart()
            }

            CourierLoadingScanBoxData.CameraOff -> {
                // The camera-off case stops scanning with the hold splash and does not re-arm the
                // scanner.
                interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
            }

            is CourierLoadingScanBoxData.Error -> {
                // Scan errors reuse the StartForbidden screen state and then go through the shared
                // error validation.
                fragmentStateUI.value = CourierLoadingScanBoxState.StartForbidden
                performErrorValidation(scanBoxData.exception)
                interactor.scanRepoHoldStart()
            }

            CourierLoadingScanBoxData.ScannerReady -> {}
        }
    }

    /**
     * Boxes are read again both in updateBoxInfo and in updateMsBoxes, so the counter and the MS
     * list reflect storage as it is after this scan.
     */
    private suspend fun takeBoxSuccess(boxID: String, address: String) {
        sendYaSingleLog(screenTAG, "Box loaded: $boxID")
        fragmentStateUI.value = CourierLoadingScanBoxState.LoadInCar
        updateBoxInfo(boxID, address)
        updateMsBoxes(interactor.readScannedBoxes())
        interactor.scanRepoHoldStart()
        beepScanSuccess()
    }

    private suspend fun updateBoxInfo(boxID: String, address: String) {
        // For example, 3 loaded out of countBoxesToLoad 10 gives getCountTotalBoxes(3, 10). The
        // last argument true makes the info panel visible.
        val loaded = interactor.readScannedBoxes().getLoadedBoxSize()
        boxDataStateUI.value = BoxInfoDataState(
            boxID,
            address,
            resourceProvider.getCountTotalBoxes(loaded, countBoxesToLoad),
            true
        )
    }

    /**
     * Returns the number of new boxes added locally, -1 for an HTTP failure, or -2 for any other
     * exception, including a null routeKey hitting the !! operator.
     */
    private suspend fun requestNewBoxes(): Int {
        return try {
            val order = interactor.getOrder()
            val newBoxes = interactor.getFreshMsBoxes(
                order.taskID_2,
                kTaskID,
                order.routeKey!!,
                order.orderType.typeCode
            )
            val localBoxes = localRepo.readMsLoadedBoxes(false)
            // Deduplicates by sticker. If the server returns stickers A, B and C and B is already
            // stored locally, only A and C are unioned and the result is 2.
            val newBoxesFiltered =
                newBoxes.filter { nb -> localBoxes.none { it.sticker == nb.sticker } }
            if (newBoxesFiltered.isNotEmpty()) {
                localRepo.unionMsOrder(newBoxesFiltered.map {
                    MsBoxEntity(
                        boxID = it.id,
                        type = it.type,
                        sticker = it.sticker,
                        dstOfficeID = it.dstOfficeID,
                        srcOfficeID = it.srcOfficeID,
                        loadingAt = it.loadingAt,
                        goodsQty = it.quantity,
                        boxPrice = it.netWorth
                    )
                })
            }
            newBoxesFiltered.size
        } catch (e: Exception) {
            sendYaErrorLog(screenTAG, e)
            if (e is HttpException) -1 else -2
        }
    }

    // Reservation timer of an ordinary task (until its first box) or loading timer of a K-task.
    private suspend fun initTimer() {
        try {
            val loaded = interactor.readScannedBoxes().getLoadedBoxSize()
            // A K-task always uses the loading timer, whatever its box count. An ordinary task
            // with boxes already loaded shows Stopped because its reservation is already
            // fulfilled.
            if (isKatalka()) {
                startLoadingTimer()
            } else if (loaded == 0) {
                val courierTimer = orderTimerInteractor.getOrderInfoForTimer()
                orderTimerInteractor.startTimer(courierTimer.reservedDuration, courierTimer.reservedAt)
                // Each emitted TimerState is dispatched back to this handler. An error in the
                // timer flow is logged and ends the collection.
                orderTimerInteractor.getTimer()
                    .onEach { onHandleTimerState(it) }
                    .catch { sendYaErrorLog(screenTAG, it as Exception) }
                    .launchIn(viewModelScope)
            } else {
                timerState.value = CourierLoadingScanTimerState.Stopped
            }
        } catch (e: Exception) {
            sendYaErrorLog(screenTAG, e)
        }
    }

    private fun onHandleTimerState(timerState: TimerState) {
        // handle calls back into onTimerState or onTimeIsOverState, which this class implements as
        // a TimerStateHandler.
        timerState.handle(this)
    }

    override fun onTimerState(duration: Int, downTickSec: Int) {
        timerState.value = CourierLoadingScanTimerState.Timer(
            DateTimeFormatter.getAnalogTime(duration, downTickSec),
            DateTimeFormatter.getDigitTime(downTickSec)
        )
    }

    override fun onTimeIsOverState() {
        sendYaSingleLog(screenTAG, "reserve timeout")
        // Reservation expiry stops the scanner and reports cancelReserve = true, never
        // isCancelTask.
        stopScanner()
        timerState.value = CourierLoadingScanTimerState.TimeIsOut(
            cancelReserve = true,
            isCancelTask = false
        )
    }

    private fun stopReserveTimer() {
        if (isKatalka()) return
        orderTimerInteractor.stopTimer()
        timerState.value = CourierLoadingScanTimerState.Stopped
    }

    private fun startLoadingTimer() {
        // Cancelling the previous job first ensures only one countdown writes to timerState.
        loadingTimerJob?.cancel()
        loadingTimerJob = viewModelScope.launch {
            // The pre-loading scanner stored the loading duration with the synchronized time it
            // was started at.
            val timeLeft = sharedWorker.load(LOADING_TIME_LEFT, 0L)
            val lastDt = sharedWorker.load(LOADING_TIME_DT, 0L)
            // Values are in milliseconds. For example, timeLeft 1,800,000 stored 600,000 ms ago
            // gives durationSec 1800 and leftSec 1200. If the time has already passed, or nothing
            // was stored (0), the loop is skipped and the timeout fires at once.
            val durationSec = (timeLeft / 1000).toInt()
            var leftSec =
                ((timeLeft - (synchronizedTimeRepository.getRealTime().millis - lastDt)) / 1000).toInt()
            var alarmShown = false
            while (leftSec > 0) {
                timerState.value = CourierLoadingScanTimerState.Timer(
                    DateTimeFormatter.getAnalogTime(durationSec, leftSec),
                    DateTimeFormatter.getDigitTime(leftSec)
                )
                // The alarm is sent once, right after the Timer value of the first tick at 300 s
                // or less. This includes the very first tick if the countdown starts below that.
                if (!alarmShown && leftSec <= ALARM_LOADING_TIME_SEC) {
                    alarmShown = true
                    timerState.value = CourierLoadingScanTimerState.AlarmLoadingTime
                }
                delay(1000L)
                // The counter drops by one per 1 s delay and is not recomputed from the
                // synchronized clock during the loop.
                leftSec--
            }
            val loaded = interactor.readScannedBoxes().getLoadedBoxSize()
            sendYaSingleLog(screenTAG, "loading timeout, loaded=$loaded")
            stopScanner()
            // isCancelTask is true only when nothing was loaded by the deadline. Otherwise the
            // fragment completes loading with what was taken.
            timerState.value = CourierLoadingScanTimerState.TimeIsOut(
                cancelReserve = false,
                isCancelTask = loaded == 0
            )
        }
    }

    fun onCounterBoxClicked() {
        viewModelScope.launch {
            // Goods boxes open the KBT details. Plain boxes open the grouped sheet only if
            // something is loaded. MS and any other types do nothing.
            when (val boxes = interactor.readScannedBoxes()) {
                is BoxesEntity.GoodsBoxesEntity -> {
                    stopScanner()
                    navigationEvent.value = CourierLoadingScanNavAction.NavigateToKbtDetails
                }

                is BoxesEntity.Boxes -> {
                    val loaded = boxes.boxes.filter { it.loadingAt.isNotEmpty() }
                    if (loaded.isEmpty()) return@launch
                    stopScanner()
                    // For example, five loaded boxes at two addresses, three and two, give
                    // pvzCount "2", boxCount "5" and items (first address, "3") and (second
                    // address, "2").
                    val byAddress = loaded.groupBy { it.address }
                    navigationEvent.value = CourierLoadingScanNavAction.InitBoxItems(
                        pvzCount = byAddress.size.toString(),
                        boxCount = loaded.size.toString(),
                        items = byAddress.map { (address, list) ->
                            CourierBoxDetailsItem(address, list.size.toString())
                        }
                    )
                }

                else -> {}
            }
        }
    }

    fun onCompleteLoaderClicked() {
        viewModelScope.launch {
            val boxes = interactor.readScannedBoxes()
            // Checks run in order: zero boxes on an ordinary task, then free boxes left, then
            // confirmation. A K-task with zero boxes therefore falls through to the free-box
            // check.
            navigationEvent.value = when {
                boxes.getLoadedBoxSize() == 0 && !isKatalka() ->
                    CourierLoadingScanNavAction.NavigateToZeroBoxDlg
                boxes.getFreeBoxesCount() > 0 -> CourierLoadingScanNavAction.NavigateToNoFinishDlg
                else -> {
                    // Scanning resumes if the courier goes back to loading from the dialog.
                    stopScanner()
                    CourierLoadingScanNavAction.NavigateToConfirmDialog
                }
            }
        }
    }

    fun onConfirmLoadingClick(isForce: Boolean) {
        viewModelScope.launch {
            sendYaSingleLog(screenTAG, "Click onConfirmLoading, force=$isForce")
            try {
                setLoader(WaitLoader.Wait)
                bottomState.value = CourierLoadingScanBottomState.Progress
                // A K-task skips confirmLoadingBoxes and goes on with CheckWarehouse. An ordinary
                // task sends the synchronized time as readyAt.
                val completeData = if (isKatalka()) {
                    CourierCompleteData.CheckWarehouse
                } else {
                    val readyAt = timeManager.getSynchronizedRealTime()
                    interactor.confirmLoadingBoxes(
                        isForce = isForce,
                        isYandex = null,
                        imageSticker = null,
                        readyAt = readyAt
                    )
                }
                // The loading countdown is cancelled only after confirmation succeeds, so a failed
                // call leaves it running.
                loadingTimerJob?.cancel()
                setLoader(WaitLoader.Complete)
                navigationEvent.value = if (completeData is CourierCompleteData.OrderBox) {
                    val order = interactor.getOrder()
                    val boxes = interactor.readScannedBoxes()
                    // Counts distinct addresses among loaded goods boxes. For other box types it
                    // is null.
                    val addressCount = if (boxes is BoxesEntity.GoodsBoxesEntity) {
                        boxes.takeGoodsLoadedBoxes().map { it.address }.distinct().size
                    } else null
                    CourierLoadingScanNavAction.NavigateToStartDelivery(
                        CourierStartDeliveryParameters(
                            amount = completeData.amount,
                            loadedCount = completeData.countBox,
                            orderType = order.orderType.typeCode,
                            addressCount = addressCount,
                            orderId = order.taskID
                        )
                    )
                } else {
                    CourierLoadingScanNavAction.NavigateToPostLoadingQr
                }
            } catch (e: Exception) {
                // On failure the loader is hidden and the bottom button is re-enabled so the
                // courier can try again.
                setLoader(WaitLoader.Complete)
                bottomState.value = CourierLoadingScanBottomState.Enable
                performErrorValidation(e)
            }
        }
    }

    fun onCancelLoadingClick() {
        // Resumes the scanner that onCompleteLoaderClicked stopped before showing the confirm
        // dialog.
        startScanner()
        bottomState.value = CourierLoadingScanBottomState.Enable
    }

    /**
     * Cancels the reservation; trouble tells the server the courier had a problem at the
     * warehouse.
     */
    fun deleteTask(trouble: Boolean) {
        viewModelScope.launch {
            // The previous working flag is saved so it can be restored if the server call fails.
            val wasCourierWorking = locationUseCase.isCourierWorking.value
            try {
                setLoader(WaitLoader.Wait)
                // The flag is cleared before the server call and put back in the catch block.
                locationUseCase.isCourierWorking.value = false
                val order = localRepo.getOrder()
                sendYaSingleLog(screenTAG, "delete task, trouble=$trouble")
                // The order passed is the one read from the local repository, not from the loading
                // interactor.
                orderTimerInteractor.deleteTask(trouble, true, order)
                toWarehouse()
            } catch (e: Exception) {
                locationUseCase.isCourierWorking.value = wasCourierWorking
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    /**
     * The server drops a K-task whose loading time ran out; only the local task is cleared.
     */
    fun dropTask() {
        // No server request is made: only local task data is cleared before moving to the
        // warehouse screen.
        viewModelScope.launch {
            try {
                setLoader(WaitLoader.Wait)
                locationUseCase.isCourierWorking.value = false
                sendYaSingleLog(screenTAG, "drop task, kTask=$kTaskID")
                toWarehouse()
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    private suspend fun toWarehouse() {
        // Local task data is cleared before the loader is hidden and navigation is posted; a
        // failure here lands in the caller's catch.
        intransitInteractor.clearLocalTaskData()
        setLoader(WaitLoader.Complete)
        navigationEvent.value = CourierLoadingScanNavAction.NavigateToWarehouse(
            userManager.getDeliveryType().ifEmpty { "box" }
        )
    }

    fun setCameraScanMode() {
        viewModelScope.launch { scannerInteractor.scanModeManager.switchMode() }
    }

    fun startScanner() {
        interactor.scannerAction(ScannerState.StartScan)
    }

    fun stopScanner() {
        interactor.scannerAction(ScannerState.StopScan)
    }

    fun play(resId: Int) {
        playManager.play(resId)
    }

    fun scanCode(event: EventScanCode) {
        // Hardware scanner events count only in scanner mode.
        if (scannerInteractor.scanModeManager.currentMode() !is ScanMode.SCANNER) return
        // Sticky events are cleared so a later EventBus subscriber does not receive this scan
        // again.
        EventBus.getDefault().removeAllStickyEvents()
        sendYaSingleLog(screenTAG, "Scanner: ${event.scanCode}")
        scannerInteractor.sendEventScanData(event)
    }

    private fun beepScanSuccess() {
        // Same mode check as scanCode, so camera scans load boxes silently.
        if (scannerInteractor.scanModeManager.currentMode() !is ScanMode.SCANNER) return
        play(R.raw.sound_scan_success)
    }

    private fun setLoader(state: WaitLoader) {
        waitLoader.postValue(state)
    }

    private fun observeOfflineMode() {
        // Each offline flag is posted to offlineMode. An error in the listener goes to error
        // validation and ends the collection.
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    override fun onCleared() {
        super.onCleared()
        // Stops the K-task countdown together with the view model.
        loadingTimerJob?.cancel()
    }

    companion object {
        /**
         * Shared-worker keys read by startLoadingTimer: the stored loading duration and the
         * synchronized time it was stored at.
         */
        private const val LOADING_TIME_LEFT = "loading_time_left"
        private const val LOADING_TIME_DT = "loading_time_dt"
        /**
         * Alarm threshold in seconds, 5 × 60 = 300.
         */
        private const val ALARM_LOADING_TIME_SEC = 5 * 60
    }
}
