/*
 * Drives a box-loading scan screen: it reads the current order and the locally stored boxes, shows
 * how many boxes are loaded out of how many are expected, and reacts to each scan result with UI
 * state, a sound and a refresh of the free-box list. Scan results arrive through flows from
 * CourierLoadingInteractor and are dispatched in observeScanProcessComplete, which updates the
 * LiveData fields the fragment observes. A background job on the IO dispatcher confirms loaded
 * boxes every few minutes. That job is stopped when the user starts confirmation and restarted
 * only if confirmation fails. kTaskID, taskID, orderType and countBoxesToLoad are filled by
 * initOrderState at start and read by later steps, so the order of calls in init matters.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.kbtshifts.R
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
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
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierloading.CourierLoadingResourceProvider
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.courierloading.model.CourierCompleteData
import ru.wb.go.core.domain.courierloading.model.CourierLoadingProcessData
import ru.wb.go.core.domain.courierloading.model.CourierLoadingScanBoxData
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.network.LoadingOffice
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsInteractor
import ru.wb.go.feature.kbtshifts.domain.model.FreeLoadingBox
import ru.wb.go.feature.kbtshifts.ui.model.BoxInfoDataState
import ru.wb.go.feature.kbtshifts.ui.model.CourierLoadingScanBeepState
import ru.wb.go.feature.kbtshifts.ui.model.CourierLoadingScanBoxState
import ru.wb.go.feature.kbtshifts.ui.model.CourierLoadingScanNavAction
import ru.wb.go.feature.kbtshifts.ui.model.RefreshLoadingAction

/**
 * Period of the background confirmation loop, in minutes. It goes through Duration.minutes to
 * delay, so 3 gives a 3-minute pause after each attempt, whether it succeeded or failed.
 */
const val REQUEST_3_MINUTES = 3

class KbtShiftsLoadingViewModel(
    private val resourceProvider: CourierLoadingResourceProvider,
    private val interactor: CourierLoadingInteractor,
    private val playManager: PlayManager,
    private val sharedWorker: SharedWorker,
    private val scannerInteractor: ScannerInteractor,
    private val localRepo: CourierLocalRepository,
    private val interactIntransit: CourierIntransitInteractor,
    private val locationUseCase: LocationUseCase,
    private val userManager: UserManager,
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
    private val timeManager: TimeManager,
    private val kbtShiftsInteractor: KbtShiftsInteractor,
    private val deviceManager: DeviceManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<KbtShiftsLoadingUiState>(initialState = KbtShiftsLoadingUiState(), errorDelegate, yandexLogUseCaseDelegate) {
    /**
     * One-shot events for navigation, scan sounds and the blocking loader. waitLoader is only
     * written through setLoader's postValue, so it can be fed from any thread.
     */
    val navigationEvent = SingleLiveEvent<CourierLoadingScanNavAction>()
    val beepEvent = SingleLiveEvent<CourierLoadingScanBeepState>()
    val waitLoader = SingleLiveEvent<WaitLoader>()

    /**
     * Persistent screen state observed by the fragment: scan status, the last box with its
     * loaded/total counter, whether completion is allowed, the free-box list and the refresh
     * status.
     */
    val fragmentStateUI = MutableLiveData<CourierLoadingScanBoxState>()
    val boxDataStateUI = MutableLiveData<BoxInfoDataState>()
    val completeButtonState = MutableLiveData<Boolean>()
    val freeBoxes = MutableLiveData<List<FreeLoadingBox>>()
    val refreshLoading = MutableLiveData<RefreshLoadingAction>()
    /**
     * switchMode changes this mode, and scanCode and beepScanSuccess read it through currentMode.
     */
    val scanModeFlow: StateFlow<ScanMode> = scannerInteractor.scanModeManager.scanModeFlow

    /**
     * Handle of the periodic confirmation loop. While it is non-null, startRequestEvery3Minutes
     * returns early, so a second loop is never started.
     */
    private var request3MinutesJob: Job? = null

    /**
     * This starts as the warehouse count from local boxes in initOrderState. updateFreeBoxesItem
     * then replaces it with the size of the fetched box list, so the displayed total can change
     * after the first refresh.
     */
    private var countBoxesToLoad = 0 //кол-во коробок для загрузки по маршруту
    /**
     * Stays empty until initOrderState copies it from the order; isKatalka tests only whether it
     * is empty.
     */
    private var kTaskID = ""
    /**
     * Assigned only in initOrderState. If that step fails before the assignment, reading it in
     * onConfirmLoadingClick throws, and that method's catch block handles the exception.
     */
    lateinit var orderType: OrderTypes
    private var taskID: Long = 0

    /**
     * Branch flag for confirmation, completion and scan handling. With a non-empty kTaskID,
     * confirmation makes no server call, the completion button stays enabled with zero loaded
     * boxes, and the timer variants of the error states are never chosen.
     */
    private fun isKatalka(): Boolean = kTaskID.isNotEmpty()
    /**
     * Starts as true before the shared worker emits anything; observeOfflineMode then mirrors each
     * emitted value.
     */
    val offlineMode = MutableLiveData(true)

    val loadingOffice = MutableLiveData<LoadingOffice?>()

    /**
     * The steps inside the launch run in sequence: order data and countBoxesToLoad must be loaded
     * before initScanProcess builds the counter. updateFreeBoxesItem launches its own coroutine,
     * so the sequence does not wait for that fetch. observeOfflineMode is started outside the
     * block and does not wait for any of it.
     */
    init {
        viewModelScope.launch {
            sendYaSingleLog(getScreenTAG(), "FinishSellInitModel")
            initOrderState()
            updateFreeBoxesItem(false)
            initScanProcess()
            observeScanProcess()
            holdSplashScanner()
            startRequestEvery3Minutes()
        }
        observeOfflineMode()
    }

    /**
     * Puts the scanner on hold with the splash shown; the same action is sent when a CameraOff
     * scan result arrives.
     */
    private fun holdSplashScanner() {
        interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
    }


    /**
     * Starts the loop at most once per live handle. The LAZY start matters: the Job is assigned to
     * request3MinutesJob before its body runs, so the while condition sees the handle. A body
     * started eagerly on IO could read null and exit at once. Each pass confirms loaded boxes, and
     * the delay in finally spaces successful and failed passes alike.
     */
    private fun startRequestEvery3Minutes() {
        if (request3MinutesJob != null) return
        request3MinutesJob = viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            // The loop ends once the handle is cancelled or set to null by
            // stopRequestEvery3MinutesJob.
            while (request3MinutesJob?.isActive == true) {
                try {
                    interactor.confirmLoadingBoxesEvery3Minutes().let {
                        if (it.isNotEmpty()) {
                            sendYaSingleLog(getScreenTAG(), "Confirm 3 min loading: $it")
                            // A non-empty confirmation result clears the saved offline flag; an
                            // empty result leaves it unchanged.
                            deviceManager.saveOfflineMode(false)
                        }
                    }
                } catch (e: Exception) {
                    // Failures are logged but not rethrown, so the next pass still runs. A
                    // cancellation caught here still ends the job, because the delay in finally
                    // throws again on a cancelled coroutine.
                    e.printStackTrace()
                    sendYaErrorLog(getScreenTAG(), e)
                } finally {
                    delay(REQUEST_3_MINUTES.minutes)
                }
            }
        }
        request3MinutesJob?.start()
    }

    /**
     * Cancels the loop and drops the handle, so a later startRequestEvery3Minutes creates a fresh
     * job instead of returning early.
     */
    fun stopRequestEvery3MinutesJob() {
        request3MinutesJob?.cancel()
        request3MinutesJob = null
    }

    /**
     * Confirms loading behind the blocking loader. The periodic loop is stopped first so it cannot
     * confirm at the same time as this call, and it is restarted only on the failure path. With a
     * non-empty kTaskID no server call is made and navigation goes to CheckWarehouse. Otherwise
     * the result of confirmLoadingBoxes decides the destination.
     */
    fun onConfirmLoadingClick(isForce: Boolean) {
        viewModelScope.launch {
            sendYaSingleLog(getScreenTAG(), "Click onConfirmLoading")
            try {
                setLoader(WaitLoader.Wait)
                stopRequestEvery3MinutesJob()
                val navigateAfterComplete = if (isKatalka()) {
                    CourierCompleteData.CheckWarehouse
                } else {
                    var readyAt: String? = null
                    // Only Kbt orders send a readyAt value, taken from the synchronized clock;
                    // every other type passes null.
                    if (orderType is OrderTypes.Kbt) {
                        readyAt = timeManager.getSynchronizedRealTime()
                        sendYaSingleLog(getScreenTAG(), "readyAt:$readyAt")
                    }
                    interactor.confirmLoadingBoxes(
                        isForce = isForce,
                        isYandex = null,
                        imageSticker = null,
                        readyAt =readyAt
                    )
                }

                setLoader(WaitLoader.Complete)
                confirmLoadingBoxesComplete(navigateAfterComplete)
            } catch (e: Exception) {
                // On failure the loader is hidden, the error is shown and periodic confirmation
                // resumes, so the user stays on this screen.
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
                startRequestEvery3Minutes()
            }
        }
    }

    /**
     * Reads the order once and fills the identifiers and the office used by the rest of the view
     * model, then counts local boxes for the source warehouse. Errors are only logged, which
     * leaves the defaults in place: an empty kTaskID and a zero count.
     */
    private suspend fun initOrderState() {
        try {
            val taskEntity = interactor.getOrder()
            kTaskID = taskEntity.kTaskId
            taskID = taskEntity.taskID
            orderType = taskEntity.orderType
            loadingOffice.value = taskEntity.loadingOffice

            val loadedBoxes = interactor.getGoodsBoxesFromLocal()
            // The source warehouse falls back from the subtask, to the loading office, to 0. With
            // subTaskSrcID null and an office srcID of 12, the count uses 12; with both null it
            // uses 0.
            val calcSrcID = taskEntity.subTaskSrcID ?: taskEntity.loadingOffice?.srcID ?: 0
            countBoxesToLoad = loadedBoxes.getCountBoxesByWarehouse(calcSrcID)
            calcBackState()
        } catch (e: Exception) {
            sendYaErrorLog(getScreenTAG(), e)
        }
    }

    /**
     * Entry point for a manual refresh. If unsent boxes exist locally, the remote fetch is skipped
     * and the refresh indicator is simply ended with Success. Otherwise a remote fetch runs.
     */
    fun updateFreeBoxes() {
        viewModelScope.launch {
            val order = localRepo.getOrder()
            val unsentBoxes = localRepo.getUnsentBoxes(order.orderType)
            if (unsentBoxes.hasUnsentBoxes()) {
                refreshLoading.value = RefreshLoadingAction.Success
            } else {
                updateFreeBoxesItem(true)
            }
        }
    }

    /**
     * Fetches the box list, remote or local depending on the flag, publishes it and rebuilds the
     * counter while keeping the box ID already shown. Example: 5 boxes with 2 marked isLoaded give
     * getCountTotalBoxes(2, 5), and countBoxesToLoad becomes 5. Both paths end with Success so the
     * refresh indicator always stops; failures are also logged and shown.
     */
    private fun updateFreeBoxesItem(remote: Boolean) {
        viewModelScope.launch {
            try {
                refreshLoading.value = RefreshLoadingAction.Loading
                val boxes = kbtShiftsInteractor.fetchBoxesMy(remote)
                freeBoxes.value = boxes
                countBoxesToLoad = boxes.size
                val oldBoxData = boxDataStateUI.value
                val countLoadedBoxes = boxes.count { it.isLoaded }

                boxDataStateUI.postValue(
                    BoxInfoDataState(
                        oldBoxData?.boxID.orEmpty(),
                        resourceProvider.getCountTotalBoxes(
                            countLoadedBoxes,
                            countBoxesToLoad
                        )
                    )
                )
                refreshLoading.value = RefreshLoadingAction.Success
            } catch (e: Exception) {
                refreshLoading.value = RefreshLoadingAction.Success
                sendYaErrorLog(getScreenTAG(), e)
                performErrorValidation(e)
            }
        }
    }

    /**
     * Restores the counter from boxes already stored locally when the screen opens. With no stored
     * boxes, or with a goods entity whose loaded list is empty, it shows an empty box ID and 0
     * loaded. Otherwise it shows the last stored box, counts loaded boxes for the subtask (or for
     * the task when there is no subtask) and sets the completion button.
     */
    private suspend fun initScanProcess() {
        try {
            val oldBoxesEntity = interactor.getGoodsBoxesFromLocal()
            val taskEntity = interactor.getOrder()
            fragmentStateUI.value = CourierLoadingScanBoxState.InitScanner
            if (oldBoxesEntity is BoxesEntity.EmptyBoxes) {
                boxDataStateUI.postValue(
                    BoxInfoDataState(
                        "", resourceProvider.getCountTotalBoxes(
                            0,
                            countBoxesToLoad
                        )
                    )
                )
                return
            }
            if (oldBoxesEntity is BoxesEntity.GoodsBoxesEntity) {
                val oldBoxes = oldBoxesEntity.loadedBoxes
                if (oldBoxes.isNotEmpty()) {
                    val lastBox = oldBoxesEntity.takeLastBox()
                    val subTaskID = taskEntity.subTaskID ?: taskEntity.taskID
                    boxDataStateUI.postValue(
                        BoxInfoDataState(
                            lastBox.boxID, resourceProvider.getCountTotalBoxes(
                                oldBoxesEntity.getLoadedBoxSize(subTaskID),
                                countBoxesToLoad
                            )
                        )
                    )
                    // The button is enabled when any box is loaded or kTaskID is non-empty. For
                    // example, 0 loaded with an empty kTaskID gives false, while 0 loaded with a
                    // kTaskID gives true. This count is taken without a subtask ID, unlike the
                    // counter above.
                    completeButtonState.postValue(!(oldBoxesEntity.getLoadedBoxSize() <= 0 && !isKatalka()))
                    return
                }
            }
            boxDataStateUI.postValue(
                BoxInfoDataState(
                    "", resourceProvider.getCountTotalBoxes(
                        0,
                        countBoxesToLoad
                    )
                )
            )
        } catch (e: Exception) {
            sendYaErrorLog(getScreenTAG(), e)
            e.printStackTrace()
        }
    }

    /**
     * Two subscriptions work together. The first shows the loader as soon as a raw scan result
     * arrives. The second hides the loader when the processed result comes and passes it to
     * observeScanProcessComplete.
     */
    private fun observeScanProcess() {
        interactor
            .observeScannerAction()
            .onEach {
                if (it is ScannerAction.ScanResult) {
                    setLoader(WaitLoader.Wait)
                }
            }
            .launchIn(viewModelScope)
        interactor
            .observeScanProcess(true)
            .onEach {
                sendYaSingleLog(getScreenTAG(),"Scanned: ${it.scanBoxData.rawCode}")
                setLoader(WaitLoader.Complete)
                observeScanProcessComplete(it, true)
            }
            .retryWhen { cause, attempt ->
                performErrorValidation(cause)
                setLoader(WaitLoader.Complete)
                interactor.scanRepoHoldStart()
                delay(1500L)
                true
            }
            .launchIn(viewModelScope)
    }

    /**
     * сохраняем оставшееся время загрузки и время последнего обновления
     */
    private fun saveLoadingTime(timeLeft: Long, lastDt: Long) {
        sharedWorker.save("loading_time_left", timeLeft)
        sharedWorker.save("loading_time_dt", lastDt)

    }

    /**
     * Handles an accepted box. It removes the box from the free list by numeric ID, so qrCode must
     * parse as a Long or toLong throws. It then reads the scanned boxes to update the counter,
     * shows the box as loaded into the car, holds the scanner and beeps in scanner mode.
     */
    private suspend fun takeBoxSuccess(qrCode: String, sticker: String) {
        interactor.deleteFreeBox(qrCode.toLong())
        sendYaSingleLog(
            getScreenTAG(),
            "$sticker - $qrCode"
        )
        val scannedBoxes = interactor.readScannedBoxes()
        fragmentStateUI.value = CourierLoadingScanBoxState.LoadInCar

        val data = BoxInfoDataState(
            qrCode,
            resourceProvider.getCountTotalBoxes(
                scannedBoxes.getLoadedBoxSize(),
                countBoxesToLoad
            )
        )
        boxDataStateUI.value = data
        interactor.scanRepoHoldStart()
        beepScanSuccess()
    }

    /**
     * Maps each processed scan to UI state, sounds and scanner control. Most outcomes end with
     * scanRepoHoldStart so the scanner is ready again. An unrecognized code with refresh allowed
     * stops the scanner instead, leaving the next step to the fragment. Every branch, including
     * ScannerReady, ends with a local free-box refresh.
     */
    private suspend fun observeScanProcessComplete(
        scanResult: CourierLoadingProcessData,
        needRefreshBoxes: Boolean
    ) {
        val scanBoxData = scanResult.scanBoxData
        val scannedBoxes = interactor.readScannedBoxes()
        when (scanBoxData) {
            is CourierLoadingScanBoxData.FirstBoxAdded -> {
                takeBoxSuccess(scanBoxData.boxID, "FirstBox")
                // The first box enables completion and recomputes the back-navigation state,
                // because a loaded box at the source office may now exist.
                beepEvent.value = CourierLoadingScanBeepState.BoxFirstAdded(!isKatalka())
                completeButtonState.value = true
                calcBackState()
            }

            is CourierLoadingScanBoxData.SecondaryBoxAdded -> {
                takeBoxSuccess(scanBoxData.boxID, "AddBox")
                // Each additional box sets the offline flag on; the periodic confirmation clears
                // it once it confirms boxes.
                deviceManager.saveOfflineMode(true)
            }

            is CourierLoadingScanBoxData.ForbiddenTakeBox -> {
                sendYaSingleLog(getScreenTAG(), "ForbiddenBox ${scanBoxData.qrCode}")
                // A zero count together with an empty kTaskID selects the timer variant, which
                // carries no box details. Otherwise the rejected code is shown with the current
                // loaded/total counter.
                if (scanResult.count == 0 && !isKatalka()) {
                    fragmentStateUI.value = CourierLoadingScanBoxState.ForbiddenTakeWithTimer
                } else {
                    fragmentStateUI.value = CourierLoadingScanBoxState.ForbiddenTakeBox
                    val data = BoxInfoDataState(
                        scanBoxData.qrCode,
                        resourceProvider.getCountTotalBoxes(
                            scannedBoxes.getLoadedBoxSize(),
                            countBoxesToLoad
                        )
                    )
                    boxDataStateUI.value = data
                }
                beepEvent.value = CourierLoadingScanBeepState.UnknownBox
                interactor.scanRepoHoldStart()
            }

            is CourierLoadingScanBoxData.AlreadyTakenBox -> {
                sendYaSingleLog(getScreenTAG(), "AlreadyTakenBox ${scanBoxData.qrCode}")
                fragmentStateUI.value = CourierLoadingScanBoxState.AlreadyTakenBox
                interactor.scanRepoHoldStart()
                beepScanSuccess()
            }

            is CourierLoadingScanBoxData.NotRecognizedQr -> {
                sendYaSingleLog(getScreenTAG(), "UnknowQR: ${scanBoxData.scannedCode}")
                if (scanResult.count == 0 && !isKatalka()) {
                    fragmentStateUI.value = CourierLoadingScanBoxState.NotRecognizedQrWithTimer
                } else {
                    // действие для запроса новых коробок с сервера
                    val fn: suspend () -> Int = { requestNewBoxes() }
                    fragmentStateUI.value =
                        CourierLoadingScanBoxState.NotRecognizedQr(
                            needRefreshBoxes,
                            fn
                        )
                    val data = BoxInfoDataState(
                        resourceProvider.getUnknown(),
                        resourceProvider.getCountTotalBoxes(
                            scannedBoxes.getLoadedBoxSize(),
                            countBoxesToLoad
                        )
                    )
                    boxDataStateUI.value = data
                }
                beepEvent.value = CourierLoadingScanBeepState.UnknownQR
                if (needRefreshBoxes) {
                    stopScanner()
                } else {
                    interactor.scanRepoHoldStart()
                }
            }

            // Nothing changes on screen when the scanner reports readiness; only the trailing
            // refresh runs.
            CourierLoadingScanBoxData.ScannerReady -> {}
            is CourierLoadingScanBoxData.StartBoxForbidden -> {
                fragmentStateUI.value = CourierLoadingScanBoxState.StartForbidden
                beepEvent.value = CourierLoadingScanBeepState.UnknownBox
                interactor.scanRepoHoldStart()
            }
            CourierLoadingScanBoxData.CameraOff -> {
                interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
            }
            is CourierLoadingScanBoxData.Error -> {
                // Errors reuse the StartForbidden screen state, show the exception and then put
                // the scanner back on hold.
                fragmentStateUI.value = CourierLoadingScanBoxState.StartForbidden
                performErrorValidation(scanBoxData.exception)
                interactor.scanRepoHoldStart()
            }
            else -> {}
        }
        updateFreeBoxesItem(false)
    }

    /**
     * Fetches boxes for the route and stores only those whose sticker is not already among the
     * locally loaded boxes. It returns the number added, -1 for an HTTP error and -2 for any other
     * failure, including a missing routeKey that fails the !! check. Example: 3 fetched boxes, one
     * of them sharing a sticker with a local box, store 2 and return 2.
     */
    internal suspend fun requestNewBoxes(): Int {
        try {
            val cargoInfo = interactor.getOrder()
            val route_key = cargoInfo.routeKey!!
            val newBoxes = interactor.getFreshMsBoxes(
                cargoInfo.taskID_2,
                kTaskID,
                route_key,
                cargoInfo.orderType.typeCode
            )
            val localBoxes = localRepo.readMsLoadedBoxes(false)

            // Matching is by sticker only; box IDs are not compared.
            val newBoxesFiltered = newBoxes.filter { nb -> localBoxes.none { it.sticker == nb.sticker } }
            if(newBoxesFiltered.isNotEmpty()){
                // Server fields are renamed into the local entity: quantity becomes goodsQty and
                // netWorth becomes boxPrice.
                val orders: List<MsBoxEntity> = newBoxesFiltered.map {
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
                }
                localRepo.unionMsOrder(orders)
            }

            return newBoxesFiltered.size
        } catch (e: Exception) {
            sendYaErrorLog(getScreenTAG(), e)
            e.printStackTrace()
            return when (e) {
                is HttpException -> -1
                else -> -2
            }
        }
    }

    /**
     * Because postValue hands values to the main thread later, several calls made before delivery
     * reach observers only as the last value.
     */
    private fun setLoader(state: WaitLoader) {
        waitLoader.postValue(state)
    }

    /**
     * Calls onCleared, then emits navigation to the start of delivery carrying the chosen
     * completion data.
     */
    private fun confirmLoadingBoxesComplete(courierCompleteData: CourierCompleteData) {
        onCleared()
        navigationEvent.value = CourierLoadingScanNavAction.NavigateToStartDelivery(
            courierCompleteData = courierCompleteData
        )
    }

    /**
     * Dismissing the confirmation resumes scanning and re-enables completion.
     */
    fun onCancelLoadingClick() {
        startScanner()
        completeButtonState.value = true
    }

    /**
     * Pauses scanning before a dialog is shown. If any free box is left locally, the
     * courier-working flag is cleared and the not-finished dialog opens; if none is left, the
     * confirm dialog opens.
     */
    fun onCompleteLoaderClicked() {
        viewModelScope.launch {
            completeButtonState.value = true
            stopScanner()
            val boxesData = interactor.getGoodsBoxesFromLocal()
            if (boxesData.getFreeBoxesCount() > 0) {
                locationUseCase.isCourierWorking.value = false
                navigationEvent.value = CourierLoadingScanNavAction.NavigateToNoFinishDlg
            } else {
                navigationEvent.value = CourierLoadingScanNavAction.NavigateToConfirmDialog
            }

        }
    }

    fun setCameraScanMode() {
        viewModelScope.launch {
            scannerInteractor.scanModeManager.switchMode()
        }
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

    /**
     * Hardware scanner input is ignored unless the current mode is SCANNER. Sticky events are
     * removed before the scan is forwarded, so EventBus does not redeliver this scan to a
     * subscriber that registers later.
     */
    fun scanCode(event: EventScanCode) {
        if (scannerInteractor.scanModeManager.currentMode() !is ScanMode.SCANNER) return
        EventBus.getDefault().removeAllStickyEvents()
        val code = event.scanCode
        sendYaSingleLog(getScreenTAG(), "Scanner: $code")
        scannerInteractor.sendEventScanData(event)
    }

    /**
     * The success sound plays only in SCANNER mode, so camera scans stay silent here.
     */
    private fun beepScanSuccess() {
        if (scannerInteractor.scanModeManager.currentMode() !is ScanMode.SCANNER) return
        play(R.raw.sound_scan_success)
    }

    override fun resourceProvider(): BaseServicesResourceProvider {
        return resourceProvider
    }

    /**
     * Mirrors the shared offline flag into offlineMode. A stream error is shown, and collection
     * then ends because catch does not restart the flow.
     */
    private fun observeOfflineMode() {
        sharedWorker
            .isOfflineModeListener()
            .onEach {
                offlineMode.postValue(it)
            }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Makes the back action available when any box is loaded at the loading office's srcID, using
     * 0 when the office or its ID is null. CalcBackStateLambda applies the actual state change.
     */
    private suspend fun calcBackState() {
        val loadedBoxes = localRepo.getLoadedBoxesAtSrc(loadingOffice.value?.srcID?.toLong() ?: 0L)
        val isAvailable = loadedBoxes.isNotEmpty()
        updateState {
            CalcBackStateLambda(isAvailable)(it)
        }
    }

    fun onCloseLoading() {
        /*
        1. Удаление текущей загрузки в подсборке
        2. Сброс экрана
         */
        viewModelScope.launch {
            // The loader is hidden on both paths; on failure the UI state is left as it was and
            // the error is shown.
            try {
                interactor.deleteSubTaskLoading()
                setLoader(WaitLoader.Complete)
                setLoader(WaitLoader.Complete)
                updateState {
                    OnCloseLoadingUiStateMapper(it)
                }
            } catch (e: Exception) {
                performErrorValidation(e)
                setLoader(WaitLoader.Complete)
            }
        }
    }

}
