/*
 * Drives the box-unloading scan screen by turning interactor data and scan events into LiveData
 * for the fragment. The init block starts the offline-mode observer. update() then launches
 * independent coroutines that load the order title, the office name, the box list and the initial
 * screen state, and subscribe to the scan-process and loader-progress flows. Each scan emission is
 * mapped in observeScanProcessComplete to a fragment state, an optional beep and new
 * complete-button text, and the box list is then reloaded. Completion runs through completeUnload:
 * it sends the boxes, completes the delivery, clears local task data and emits a navigation event.
 */
package ru.wb.go.ui.courierunloading

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ru.wb.go.core.data.repo.courier.intransit.CompleteDeliveryResult
import ru.wb.go.core.data.repo.resource_provider.CourierUnloadingResourceProvider
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierunloading.interactor.UnloadMsInteractor
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingProcessData
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingScanBoxData
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.ui.courierunloading.state.CourierUnloadingFragmentState
import ru.wb.go.ui.courierunloading.state.CourierUnloadingScanBeepState
import ru.wb.go.ui.courierunloading.state.UnloadingFragmentData

class UnloadMsViewModel(
    @VisibleForTesting internal val resourceProvider: CourierUnloadingResourceProvider,
    @VisibleForTesting internal val interactor: UnloadMsInteractor,
    private val intransitInteractor: CourierIntransitInteractor,
    private val playManager: PlayManager,
    private val scannerInteractor: ScannerInteractor,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Set from the order in initTitle and used as the navigation argument's task id only via
     * order.taskID, so it stays 0 until that coroutine finishes.
     */
    private var taskID: Long = 0
    private val _toolbarLabelState: MutableLiveData<Label> = MutableLiveData()
    private val _navigationEvent = SingleLiveEvent<CourierUnloadingScanNavAction>()
    private val _beepEvent = SingleLiveEvent<CourierUnloadingScanBeepState>()
    @VisibleForTesting internal val _completeButtonText = MutableLiveData<String>()
    private val _waitLoader = SingleLiveEvent<WaitLoader>()

    private val _fragmentStateUI = MutableLiveData<CourierUnloadingFragmentState>()
    private val _orderState = MutableLiveData<String>()
    /**
     * Set to left <= 0 by both button-state methods, and forced to true after a failed completion
     * or a score-dialog confirmation.
     */
    @VisibleForTesting internal val _completeButtonEnable = SingleLiveEvent<Boolean>()
    private val _allMsBoxState = MutableLiveData<Boolean>()
    private val _allMsBox = MutableLiveData<MutableList<MsBoxEntity>>()

    val toolbarLabelState: LiveData<Label> = _toolbarLabelState
    val navigationEvent: LiveData<CourierUnloadingScanNavAction> = _navigationEvent
    val beepEvent: LiveData<CourierUnloadingScanBeepState> = _beepEvent
    val completeButtonText: LiveData<String> = _completeButtonText
    val waitLoader: LiveData<WaitLoader> = _waitLoader
    val fragmentStateUI: LiveData<CourierUnloadingFragmentState> = _fragmentStateUI
    val orderState: LiveData<String> = _orderState
    val completeButtonEnable: LiveData<Boolean> = _completeButtonEnable
    val allMsBoxState: MutableLiveData<Boolean> = _allMsBoxState
    val allMsBox: MutableLiveData<MutableList<MsBoxEntity>> = _allMsBox
    /**
     * Read once at construction from the scanner's mode manager, so it reflects later switchMode
     * calls made by setCameraScanMode.
     */
    var scanModeFlow: StateFlow<ScanMode> = scannerInteractor.scanModeManager.scanModeFlow
    /**
     * Starts as true and is overwritten by the first value from the shared worker's offline
     * listener.
     */
    val offlineMode: MutableLiveData<Boolean> = MutableLiveData(true)

    init {
        // Runs once per instance, unlike the observers started by update().
        observeOfflineMode()
    }

    /**
     * Each call launches new collectors on the scan-process and progress flows with launchIn, and
     * earlier collectors keep running until viewModelScope is cancelled. The launched coroutines
     * run independently, so their call order does not fix the order in which their LiveData values
     * arrive.
     */
    fun update() {
        clearSharedFlow()
        holdSplashScanner()
        initTitle()
        initToolbar()
        observeBoxInfoProcessInitState()
        observeScanProcess()
        observeScanProgress()
        updateMsBox()
        initCompleteButtonState()
    }

    fun isScanMsNeeded(): Boolean = remoteConfigInteractor.isScanMGTMNeeded()

    /**
     * Marks every box as unloaded through the interactor, then completes with jumpBack = true, so
     * a failure also posts NavigateToIntransit.
     */
    fun completeWithoutScan() {
        viewModelScope.launch {
            clearSharedFlow()
            interactor.unloadAllMs()
            completeUnload(jumpBack = true)
        }
    }

    /**
     * Called after every scan event, so allMsBox is replaced with a fresh mutable copy of the
     * KBT-loaded boxes each time.
     */
    private fun updateMsBox() {
        viewModelScope.launch {
            val boxes =
                intransitInteractor.getBoxes(onlyKbtLoaded = true) as BoxesEntity.MsBoxes
            _allMsBox.value = boxes.boxes.toMutableList()
        }
    }

    private fun initCompleteButtonState() {
        viewModelScope.launch {
            val msBoxes = intransitInteractor.getBoxes(
                onlyKbtLoaded = true
            ) as? BoxesEntity.MsBoxes
            // A box counts as unloaded when loadingAt is non-empty and as delivered when
            // deliveredAt is non-empty; if the result is not MsBoxes, both counts fall to 0.
            val unloaded = msBoxes?.boxes?.count { !it.loadingAt.isNullOrEmpty() } ?: 0
            val delivered = msBoxes?.boxes?.count { !it.deliveredAt.isNullOrEmpty() } ?: 0
            // Boxes still waiting to be handed over
            val left = unloaded - delivered
            // Example: with 5 loaded and 3 delivered, left is 2, so the label shows 2 remaining
            // and the button is disabled. With 5 and 5, left is 0, so the finish text is shown and
            // the button is enabled.
            _completeButtonText.value =
                if (left > 0) resourceProvider.getLeftToUnloadLabel(
                    left
                ) else resourceProvider.finishComplete()
            _completeButtonEnable.value = left <= 0
        }
    }

    /**
     * Applies the same left = loaded - delivered rule as initCompleteButtonState, but takes its
     * counts from the scan process instead of reading boxes.
     */
    private fun updateCompleteButtonState(loadingAt: Int, deliveredAt: Int) {
        viewModelScope.launch {
            val left = loadingAt - deliveredAt
            _completeButtonText.value =
                if (left > 0) resourceProvider.getLeftToUnloadLabel(
                    left
                ) else resourceProvider.finishComplete()
            _completeButtonEnable.value = left <= 0
        }
    }

    private fun initTitle() {
        viewModelScope.launch {
            // Suspends on the interactor. taskID keeps the id used for navigation, while the
            // visible label is built from taskID_2.
            val order = interactor.getOrder()
            taskID = order.taskID
            _orderState.value =
                resourceProvider.getPrettyOrderNumberLabel(order.taskID_2, true)
        }
    }

    private fun holdSplashScanner() {
        // Stops scanning while holding the splash; update() calls this before it subscribes to
        // scan events.
        interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
    }

    private fun observeBoxInfoProcessInitState() {
        viewModelScope.launch {
            try {
                // postValue schedules the change for the main thread, while the state below is set
                // directly.
                _allMsBoxState.postValue(true)
                _fragmentStateUI.value = mapInitScanProcessMs()
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures are logged under screenTAG and swallowed, so fragmentStateUI keeps its
                // previous value.
                sendYaErrorLog(screenTAG, e)
            }
        }
    }

    /**
     * Example: with 10 boxes of which 4 have deliveredAt set, the accepted label is getAccepted(4,
     * getLoadedBoxSize()) under an Empty state with the empty-QR placeholder.
     */
    private suspend fun mapInitScanProcessMs(): CourierUnloadingFragmentState {
        val status = resourceProvider.getReadyStatus()
        val boxes =
            intransitInteractor.getBoxes(onlyKbtLoaded = false) as BoxesEntity.MsBoxes
        // Counts across all boxes (onlyKbtLoaded = false), while the complete button counts only
        // with onlyKbtLoaded = true.
        val deliveredCounter = boxes.boxes.count { !it.deliveredAt.isNullOrEmpty() }
        val currentlyAdded = resourceProvider.getAccepted(
            deliveredCounter,
            boxes.getLoadedBoxSize()
        )

        return CourierUnloadingFragmentState.Empty(
            UnloadingFragmentData(
                boxID = resourceProvider.getEmptyQr(),
                status = status,
                accepted = currentlyAdded
            )
        )
    }

    private fun initToolbar() {
        viewModelScope.launch {
            try {
                // If fetching the office throws, the toolbar label is left unset and the error is
                // only logged.
                _toolbarLabelState.value = Label(
                    interactor.getMsOffice().officeName
                )
            } catch (e: Exception) {
                e.printStackTrace()
                sendYaErrorLog(screenTAG, e)
            }
        }
    }

    private fun setLoader(data: WaitLoader) {
        _waitLoader.value = data
    }

    private fun clearSharedFlow() {
        interactor.clearMutableSharedFlow()
    }

    private fun observeScanProcess() {
        viewModelScope.launch {
            // The office is read once per subscription, and its officeId scopes the scan-process
            // flow.
            val office = interactor.getMsOffice()
            interactor.observeScanProcess(office.officeId, true)
                .onEach { scanProcess ->
                    observeScanProcessComplete(scanProcess)
                    // Keep the scanner hold running unless the splash was just locked
                    if (scanProcess.scanBoxData !is CourierUnloadingScanBoxData.HoldSplashLock) {
                        interactor.scannerRepoHoldStart()
                    }
                }
                .catch { performErrorValidation(it) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Collected only for its side effects; an error is printed and stops the collection.
     */
    private fun observeScanProgress() {
        interactor.scanLoaderProgress()
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * Treats fromCounter as the total and unloadingCounter as done. Example: fromCounter 8 and
     * unloadingCounter 3 give getAccepted(3, 8), and the button shows 5 left and stays disabled.
     */
    private fun getAcceptedAndUpdateCompleteButtonState(scanProcess: CourierUnloadingProcessData): String {
        val currentlyAdded = resourceProvider.getAccepted(
            count = scanProcess.unloadingCounter,
            allCount = scanProcess.fromCounter
        )
        updateCompleteButtonState(
            loadingAt = scanProcess.fromCounter,
            deliveredAt = scanProcess.unloadingCounter
        )
        return currentlyAdded
    }

    @VisibleForTesting
    internal fun observeScanProcessComplete(scanProcess: CourierUnloadingProcessData) {
        when (val scanBoxData = scanProcess.scanBoxData) {
            is CourierUnloadingScanBoxData.ScannerReady -> {
                val currentlyAdded = getAcceptedAndUpdateCompleteButtonState(scanProcess)
                _fragmentStateUI.value =
                    CourierUnloadingFragmentState.ScannerReady(
                        UnloadingFragmentData(
                            boxID = resourceProvider.getEmptyQr(),
                            status = resourceProvider.getReadyStatus(),
                            accepted = currentlyAdded
                        )
                    )
            }

            is CourierUnloadingScanBoxData.UnknownQr -> {
                // Logs the raw scanned code before the unknown-QR state is shown.
                sendYaSingleLog(screenTAG, "UnknownQr: ${scanBoxData.qrCod}")
                val currentlyAdded = getAcceptedAndUpdateCompleteButtonState(scanProcess)
                _fragmentStateUI.value =
                    CourierUnloadingFragmentState.UnknownQr(
                        UnloadingFragmentData(
                            boxID = resourceProvider.getUnknownQr(),
                            status = resourceProvider.getScanDialogTitle(),
                            accepted = currentlyAdded
                        )
                    )
                // Only the unknown-QR branch emits a beep event.
                _beepEvent.value = CourierUnloadingScanBeepState.UnknownQR
            }

            CourierUnloadingScanBoxData.Empty -> {
                val currentlyAdded = getAcceptedAndUpdateCompleteButtonState(scanProcess)
                _fragmentStateUI.value =
                    CourierUnloadingFragmentState.Empty(
                        UnloadingFragmentData(
                            boxID = resourceProvider.getEmptyQr(),
                            status = resourceProvider.getReadyStatus(),
                            accepted = currentlyAdded
                        )
                    )
            }

            is CourierUnloadingScanBoxData.UnloadingCompleted -> {
                sendYaSingleLog(
                    screenTAG,
                    "UnloadBox: ${scanBoxData.boxID}"
                )
                // The box id shown is the scanned one, not a placeholder as in the other display
                // branches.
                val currentlyAdded = getAcceptedAndUpdateCompleteButtonState(scanProcess)
                _fragmentStateUI.value =
                    CourierUnloadingFragmentState.BoxUnload(
                        UnloadingFragmentData(
                            boxID = scanBoxData.boxID,
                            status = resourceProvider.getReadyAddedBox(),
                            accepted = currentlyAdded
                        )
                    )
            }

            CourierUnloadingScanBoxData.HoldSplashLock -> interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
            CourierUnloadingScanBoxData.HoldSplashUnlock -> interactor.scannerAction(ScannerState.StartScan)
        }
        updateMsBox()
    }

    /**
     * Scanning stops before completion starts; with jumpBack = false, a failure leaves the user on
     * this screen with the button re-enabled.
     */
    fun onCompleteUnloadClick() {
        onStopScanner()
        sendYaSingleLog(screenTAG, "Click-MSComplete")
        viewModelScope.launch { completeUnload(jumpBack = false) }
    }

    /**
     * Steps run in order: show the loader, read the order and KBT-loaded boxes, send them with
     * setIntransitTask, then call completeDelivery. Local task data is cleared only after both
     * calls succeed, so if any step throws it is kept for a retry.
     */
    private suspend fun completeUnload(jumpBack: Boolean) {
        try {
            setLoader(WaitLoader.Wait)
            val order = interactor.getOrder()
            val boxes = intransitInteractor.getBoxes(onlyKbtLoaded = true)
            sendYaSingleLog(screenTAG, "Send unsent boxes: ${boxes.getBoxes4Log()}")
            intransitInteractor.setIntransitTask(
                order.taskID_2,
                order.orderType,
                order.srcId,
                boxes,
                newRTRN = false,
                enrichRTRN = false
            )
            sendYaSingleLog(screenTAG, "Complete MS task")
            val cost = intransitInteractor.completeDelivery(order)
            sendYaSingleLog(screenTAG, "Complete price: ${cost.first}, first_task: ${cost.second}")
            // The second element of the completeDelivery result is a string that is sent as an
            // analytics event only when non-empty.
            if (cost.second.isNotEmpty()) sendYaEvent(cost.second)
            // returnCost is not passed here, so returnAmount below takes whatever value
            // CompleteDeliveryResult gives it on its own.
            val completeDeliveryResult = CompleteDeliveryResult(
                deliveredBoxes = boxes.getDeliveredCount(),
                takenBoxes = boxes.getLoadedBoxSize(),
                deliveryCost = cost.first.deliveryAmount,
                cost = cost.first.totalAmount,
                bonusAmount = cost.first.bonusAmount
            )
            intransitInteractor.clearLocalTaskData()
            setLoader(WaitLoader.Complete)
            _navigationEvent.value = CourierUnloadingScanNavAction.NavigateToCompleteDelivery(
                totalAmount = completeDeliveryResult.cost,
                deliveryCost = completeDeliveryResult.deliveryCost,
                unloadedBoxAmount = completeDeliveryResult.deliveredBoxes,
                fromCount = completeDeliveryResult.takenBoxes,
                returnAmount = completeDeliveryResult.returnCost,
                bonusAmount = completeDeliveryResult.bonusAmount,
                taskID = order.taskID
            )
        } catch (e: Exception) {
            // The catch block hides the loader, routes the error through the shared validation,
            // optionally navigates back and re-enables the button.
            setLoader(WaitLoader.Complete)
            performErrorValidation(e)
            if (jumpBack) _navigationEvent.postValue(CourierUnloadingScanNavAction.NavigateToIntransit(
                e
            ))
            _completeButtonEnable.value = true
        }
    }

    private fun onStopScanner() {
        interactor.scannerAction(ScannerState.StopScan)
    }

    private fun onStartScanner() {
        interactor.scannerAction(ScannerState.StartScan)
    }

    /**
     * Dismissing the info dialog only resumes scanning.
     */
    fun onScoreDialogInfoClick() {
        onStartScanner()
    }

    /**
     * Confirming re-enables the button, resumes scanning and hides the loader.
     */
    fun onScoreDialogConfirmClick() {
        _completeButtonEnable.value = true
        onStartScanner()
        setLoader(WaitLoader.Complete)
    }

    fun setCameraScanMode() {
        viewModelScope.launch {
            // Runs in a coroutine because switchMode is called from a launched block; the result
            // reaches the UI through scanModeFlow.
            scannerInteractor.scanModeManager.switchMode()
        }
    }

    fun play(audioResId: Int) {
        playManager.play(audioResId)
    }

    /**
     * Hands StatefulViewModel the same provider instance, viewed as the base resource-provider
     * type.
     */
    override fun resourceProvider(): BaseServicesResourceProvider =
        resourceProvider as BaseServicesResourceProvider

    fun scanCode(scanCode: EventScanCode) {
        // Codes are forwarded only in SCANNER mode; in any other mode this call does nothing.
        if (scannerInteractor.scanModeManager.currentMode() is ScanMode.SCANNER) {
            // Removes every sticky event from the default EventBus, not only scan events, before
            // the new code is sent.
            EventBus.getDefault().removeAllStickyEvents()
            scannerInteractor.sendEventScanData(scanCode)
        }
    }

    private fun observeOfflineMode() {
        sharedWorker
            .isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Wraps the office name shown in the toolbar.
     */
    data class Label(val label: String)
}
