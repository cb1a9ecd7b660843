/*
 * Drives the return-unloading scan screen, where a courier scans return boxes off the vehicle and
 * then closes the delivery task. update() starts everything in a fixed order: it holds the scanner
 * splash, loads the title and toolbar, subscribes to scan results and scan progress, and refreshes
 * the return-box list and the complete button. Each scan result goes through
 * observeScanProcessComplete, which turns the box data into a fragment state, a beep or a scanner
 * command, and then recounts the remaining boxes. onCompleteUnloadClick stops the scanner and
 * sends unsent boxes. It then either finishes the task and navigates on, or re-holds the scanner
 * and shows an error. The screen state is kept in LiveData fields and the taskID field, all
 * written from coroutines on viewModelScope.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.model.EndTaskAmount
import ru.wb.go.core.domain.courierintransit.returnunload.interactor.ReturnUnloadInteractor
import ru.wb.go.core.domain.courierintransit.returnunload.model.CourierReturnUnloadingProcessData
import ru.wb.go.core.domain.courierintransit.returnunload.model.CourierReturnUnloadingScanBoxData
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.CourierReturnUnloadingResourceProvider
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.ui.courierintransit.courierreturnunloading.state.CourierReturnUnloadingFragmentState
import ru.wb.go.ui.courierintransit.courierreturnunloading.state.CourierReturnUnloadingScanBeepState
import ru.wb.go.ui.courierintransit.courierreturnunloading.state.CourierReturnUnloadingScanNavAction
import ru.wb.go.ui.courierintransit.courierreturnunloading.state.UnloadingFragmentData

class ReturnUnloadViewModel(
    private val resourceProvider: CourierReturnUnloadingResourceProvider,
    internal val interactor: ReturnUnloadInteractor,
    private val intransitInteractor: CourierIntransitInteractor,
    private val playManager: PlayManager,
    private val scannerInteractor: ScannerInteractor,
    private val localRepo: CourierLocalRepository,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    val toolbarLabelState = MutableLiveData<Label>()
    val navigationEvent = SingleLiveEvent<CourierReturnUnloadingScanNavAction>()
    val beepEvent = SingleLiveEvent<CourierReturnUnloadingScanBeepState>()
    val completeButtonText = MutableLiveData<String>()

    val waitLoader = SingleLiveEvent<WaitLoader>()

    val fragmentStateUI = MutableLiveData<CourierReturnUnloadingFragmentState>()

    val orderState = MutableLiveData<String>()
    val completeButtonEnable = SingleLiveEvent<Boolean>()
    private var taskID: Long = 0L

    val returnBoxesState = MutableLiveData<Boolean>()

    val refundBoxes = MutableLiveData<List<LocalBoxEntity>>()

    /**
     * Starts as the scan-mode manager's flow but can be replaced through setScanModeFlow;
     * getScanModeFlow returns whichever reference is current, so a collector that already took the
     * old flow keeps it.
     */
    internal var scanModeFlow = scannerInteractor.scanModeManager.scanModeFlow

    /**
     * Reads true until the offline-mode listener posts its first value.
     */
    val offlineMode = MutableLiveData(true)

    init {
        // The offline listener is started at construction rather than in update(), so it runs once
        // per ViewModel however often update() is called.
        observeOfflineMode()
    }

    /**
     * The coroutines and collectors launched here are not cancelled by a later call; they live
     * until viewModelScope ends.
     */
    fun update() {
        clearSharedFlow()
        holdSplashScanner()
        initTitle()
        initToolbar()
        observeBoxInfoProcessInitState()
        observeScanProcess()
        observeScanProgress()
        updateReturnBoxes()
        updateCompleteButtonState()
    }

    private fun updateReturnBoxes() {
        viewModelScope.launch {
            refundBoxes.value = intransitInteractor.getReturnBoxes()
        }
    }

    // считаем, сколько возвратных коробок осталось выгрузить
    private fun updateCompleteButtonState() {
        viewModelScope.launch {
            val allBoxes = intransitInteractor.getReturnBoxes()
            // Only boxes whose boxID differs from their sticker take part in the remaining count.
            val scanBoxes = allBoxes.filter { it.boxID != it.sticker }
            // Loaded minus delivered, e.g. 5 loaded and 3 delivered gives leftTo 2, so the button
            // shows the "left to unload" text for 2 and stays disabled; 5 and 5 gives 0, which
            // shows the finish label and enables the button; a negative value also enables it.
            var leftTo = scanBoxes.count { it.loadingAt.isNotEmpty() } - scanBoxes.count { it.deliveredAt.isNotEmpty() }

            completeButtonText.value = if (leftTo > 0) {
                resourceProvider.getLeftToUnloadLabel(leftTo)
            } else {
                resourceProvider.finishComplete()
            }
            completeButtonEnable.value = leftTo <= 0

        }
    }

    private fun initTitle() {
        viewModelScope.launch {
            val order = interactor.getOrder()
            taskID = order.taskID
            orderState.value = resourceProvider.getPrettyOrderNumberLabel(
                order.taskID_2,
                true
            )
        }
    }

    // держим открытым ИЗНАЧАЛЬНЫЙ сплеш кода при открытии экрана
    private fun holdSplashScanner() {
        interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
    }

    // старт отрабатывает при открытии экрана и первом обновлении (паузе/резюме)
    private fun observeBoxInfoProcessInitState() {
        viewModelScope.launch {
            try {
                // Posted rather than set, so it reaches observers on a later main-thread pass,
                // after the call that sets fragmentStateUI.
                returnBoxesState.postValue(true)
                fragmentStateUI.value = mapInitScanProcess()
            } catch (ex: Exception) {
                ex.printStackTrace()
                sendYaErrorLog(getScreenTAG(), ex)
            }
        }
    }

    private suspend fun mapInitScanProcess(): CourierReturnUnloadingFragmentState {
        val statusLabel = resourceProvider.readyStatus
        val returnBoxes = intransitInteractor.getReturnBoxes()
        // Counts delivered boxes against all return boxes without the boxID/sticker filter, e.g. 2
        // delivered of 7 gives the label for 2 of 7.
        val addedBoxesLabel = resourceProvider.getAccepted(
            returnBoxes.count { it.deliveredAt.isNotEmpty() },
            returnBoxes.count()
        )

        return CourierReturnUnloadingFragmentState.Empty(
            UnloadingFragmentData(
                resourceProvider.emptyQr,
                statusLabel,
                addedBoxesLabel,
            )
        )
    }

    private fun initToolbar() {
        viewModelScope.launch {
            try {
                interactor.getOrder().also {
                    // A null source address becomes an empty toolbar label.
                    toolbarLabelState.value =
                        Label(label = it.srcAddress.orEmpty())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                sendYaErrorLog(getScreenTAG(), ex)
            }
        }
    }

    private fun setLoader(state: WaitLoader) {
        waitLoader.value = state
    }

    private fun clearSharedFlow() {
        interactor.clearMutableSharedFlow()
    }

    private fun observeScanProcess() {
        // The outer launch only registers the collector with launchIn and returns at once; the
        // collection itself runs as its own job on viewModelScope.
        viewModelScope.launch {
            interactor.observeScanProcess()
                .onEach { scanProcessData ->
                    observeScanProcessComplete(scanProcessData)
                    // Every result except HoldSplashLock restarts the repository hold after the UI
                    // has been updated.
                    if (scanProcessData.scanBoxData !is CourierReturnUnloadingScanBoxData.HoldSplashLock) {
                        interactor.scannerRepoHoldStart()
                    }
                }
                .catch { error -> performErrorValidation(error) }
                .launchIn(viewModelScope)
        }
    }

    private fun observeScanProgress() {
        // Collected only for its side effects in the interactor; an error is printed and stops the
        // collection.
        interactor.scanLoaderProgress()
            .catch { error -> error.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * The scan counters become the status label, e.g. unloadingCounter 3 and fromCounter 10 give
     * the label for 3 of 10.
     */
    internal fun observeScanProcessComplete(
        scanProcessData: CourierReturnUnloadingProcessData
    ) {
        val scannedBox = scanProcessData.scanBoxData
        val statusLabel = resourceProvider.getAccepted(
            scanProcessData.unloadingCounter, scanProcessData.fromCounter
        )

        // Runs in its own coroutine, so the button text and state may change after fragmentStateUI
        // below has already been set synchronously.
        updateCompleteButtonState()

        when (scannedBox) {
            is CourierReturnUnloadingScanBoxData.ScannerReady -> fragmentStateUI.value =
                CourierReturnUnloadingFragmentState.ScannerReady(
                    UnloadingFragmentData(
                        resourceProvider.emptyQr,
                        resourceProvider.readyStatus,
                        statusLabel,
                    )
                )

            is CourierReturnUnloadingScanBoxData.UnknownQr -> {
                sendYaSingleLog(getScreenTAG(), "UnknownQr: ${scannedBox.qrCod}")
                fragmentStateUI.value = CourierReturnUnloadingFragmentState.UnknownQr(
                    UnloadingFragmentData(
                        resourceProvider.unknownQr,
                        resourceProvider.scanDialogTitle,
                        statusLabel,
                    )
                )
                // UnknownQr is the only case that fires a beep.
                beepEvent.value = CourierReturnUnloadingScanBeepState.UnknownQR
            }

            is CourierReturnUnloadingScanBoxData.Empty -> fragmentStateUI.value =
                CourierReturnUnloadingFragmentState.Empty(
                    UnloadingFragmentData(
                        resourceProvider.emptyQr,
                        resourceProvider.readyStatus,
                        statusLabel,
                    )
                )

            is CourierReturnUnloadingScanBoxData.ReturnUnloadingCompleted -> {
                sendYaSingleLog(
                    getScreenTAG(),
                    "UnloadBox: ${scannedBox.boxID} sticker ${scannedBox.sticker}"
                )
                // In this case the box ID fills the slot that the other states use for the QR
                // text.
                fragmentStateUI.value = CourierReturnUnloadingFragmentState.BoxUnload(
                    UnloadingFragmentData(
                        scannedBox.boxID,
                        resourceProvider.readyAddedBox,
                        statusLabel,
                    )
                )
            }

            is CourierReturnUnloadingScanBoxData.HoldSplashLock -> interactor.scannerAction(
                ScannerState.StopScanWithHoldSplash
            )

            is CourierReturnUnloadingScanBoxData.HoldSplashUnlock -> interactor.scannerAction(
                ScannerState.StartScan
            )

        }
        updateReturnBoxes()
    }

    fun onCompleteUnloadClick() {
        sendYaSingleLog(getScreenTAG(), "Click complete unload button")
        // The scanner is stopped before any network work, so no scans arrive while the task is
        // being sent.
        onStopScanner()
        viewModelScope.launch {
            try {
                setLoader(WaitLoader.Wait)
                val order = interactor.getOrder()
                val orderType = order.orderType
                val orderTaskId = order.srcId
                val unknownBarcodes = localRepo.getUnsentBoxes(orderType, true)
                sendYaSingleLog(
                    getScreenTAG(),
                    "Send unsent boxes: ${unknownBarcodes.getBoxes4Log()}"
                )
                // An empty result means the server accepted every box, and the task is finished
                // straight away.
                val returnBoxes = intransitInteractor.setIntransitTask(
                    order.taskID_2, orderType, orderTaskId, unknownBarcodes, true, true
                )
                if (returnBoxes.isEmpty()) {
                    finishTask(order)
                } else {
                    // не все коробки приняты
                    val isReturnBoxesSync = intransitInteractor.syncReturnBoxes(returnBoxes)

                    // если на сервере не все коробки отсканированы
                    if (isReturnBoxesSync) {
                        holdSplashScanner()
                        updateReturnBoxes()
                        updateCompleteButtonState()
                        // Shown only after the scanner hold and the refreshes have been launched,
                        // so the dialog appears over a screen whose counts are updating.
                        _baseError.value = BaseError(
                            resourceProvider.getUnloadBoxesErrorTitle(),
                            resourceProvider.getUnloadBoxesErrorSubtitle(),
                            resourceProvider.getUnderstandButton()
                        )
                    } else { // но если все коробки засканены
                        finishTask(order)
                    }
                }
                // The loader is closed on both the finish path and the error-dialog path.
                setLoader(WaitLoader.Complete)
            } catch (ex: Exception) {
                // On failure the loader is closed and the scanner is held again. The button is
                // re-enabled so that the courier can retry.
                setLoader(WaitLoader.Complete)
                performErrorValidation(ex)
                holdSplashScanner()
                completeButtonEnable.value = true
            }
        }
    }


    /**
     * completeDelivery returns the amounts together with a string; a non-empty string is sent as
     * an analytics event.
     */
    private suspend fun finishTask(order: OrderEntity) {
        val result: Pair<EndTaskAmount, String> = intransitInteractor.completeDelivery(order)
        val endTask = result.first
        sendYaSingleLog(
            getScreenTAG(),
            "Complete price: ${endTask}, first_task: ${result.second}"
        )
        if (result.second.isNotEmpty()) sendYaEvent(result.second)
        // The boxes are read before clearLocalTaskData runs, so the counts below come from the
        // task as it stood at completion.
        val intransitBox = intransitInteractor.getAllBoxesInTask()
        intransitInteractor.clearLocalTaskData()

        // Boxes are split by the isReturn flag, e.g. 8 boxes with 3 return gives boxCount 5 and
        // returnCount 3.
        navigationEvent.value = CourierReturnUnloadingScanNavAction.NavigateToCompleteDelivery(
            totalAmount = endTask.totalAmount,
            boxCount = intransitBox.filterNot { it.isReturn }.size,
            returnAmount = endTask.returnAmount,
            returnCount = intransitBox.filter { it.isReturn }.size,
            bonusAmount = endTask.bonusAmount,
            orderId = order.taskID,
            deliveryCost = endTask.deliveryAmount
        )
        sendYaSingleLog(getScreenTAG(), "Task cost: $endTask")
    }

    private fun onStopScanner() {
        interactor.scannerAction(ScannerState.StopScan)
    }

    private fun onStartScanner() {
        interactor.scannerAction(ScannerState.StartScan)
    }

    fun onScoreDialogInfoClick() {
        onStartScanner()
    }

    /**
     * Confirming the dialog re-enables the button, resumes scanning and closes any loader left
     * open.
     */
    fun onScoreDialogConfirmClick() {
        completeButtonEnable.value = true
        onStartScanner()
        setLoader(WaitLoader.Complete)
    }

    fun setCameraScanMode() {
        // switchMode suspends, so it is launched on viewModelScope.
        viewModelScope.launch {
            scannerInteractor.scanModeManager.switchMode()
        }
    }

    fun getScanModeFlow() = scanModeFlow

    fun setScanModeFlow(scanModeFlow: StateFlow<ScanMode>) {
        this.scanModeFlow = scanModeFlow
    }

    fun play(resID: Int) = playManager.play(resID)

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    fun scanCode(event: EventScanCode) {
        // The hardware-scanner event is forwarded only in SCANNER mode; in any other mode the
        // event is dropped.
        if (scannerInteractor.scanModeManager.currentMode() is ScanMode.SCANNER) {
            // Sticky EventBus events are removed before forwarding, so a stale sticky scan is not
            // delivered again.
            EventBus.getDefault().removeAllStickyEvents()
            scannerInteractor.sendEventScanData(event)
        }
    }

    private fun observeOfflineMode() {
        // Each offline flag is posted to offlineMode. An error goes to performErrorValidation and
        // stops the listener.
        sharedWorker.isOfflineModeListener()
            .onEach { data ->
                offlineMode.postValue(data)
            }.catch { error ->
                performErrorValidation(error)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Wraps the toolbar text, which is the order's source address.
     */
    data class Label(
        val label: String
    )

}
