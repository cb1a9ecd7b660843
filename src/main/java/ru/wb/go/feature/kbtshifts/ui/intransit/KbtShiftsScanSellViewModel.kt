/*
 * Runs a screen where boxes for one address are scanned before moving on to the sell step. It
 * turns results from GoodsScanSellInteractor into LiveData states, beeps and box counts for the
 * fragment. update() is the entry point: it resets the interactor's shared flow, pauses the
 * scanner behind a splash, loads the order title, client address and current boxes, then restarts
 * two collectors, one for scan results and one for loader progress. The address read at
 * construction scopes every box, client and scan query. The complete button's state is written
 * from three places: progress, box counts and the confirm dialog.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.greenrobot.eventbus.EventBus

import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierunloading.model.UnloadOfficeProgressData
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsScanSellBoxData
import ru.wb.go.core.domain.kbt.GoodsScanSellInteractor
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.KbtScanSellResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsFragmentState
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsUnloadingScanBeepState
import ru.wb.go.feature.kbtshifts.ui.model.UnloadingKbtFragmentData

class KbtShiftsScanSellViewModel(
    private val resourceProvider: KbtScanSellResourceProvider,
    private val interactor: GoodsScanSellInteractor,
    private val sharedWorker: SharedWorker,
    private val playManager: PlayManager,
    private val scannerInteractor: ScannerInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * These LiveData fields keep their last value for observers; the SingleLiveEvent fields carry
     * one-off signals such as beeps, loader state and navigation actions.
     */
    val toolbarLabelState = MutableLiveData<Label>()
    val beepEvent: SingleLiveEvent<KbtShiftsUnloadingScanBeepState> = SingleLiveEvent()
    val waitLoader: SingleLiveEvent<WaitLoader> = SingleLiveEvent()
    val fragmentStateUI = MutableLiveData<KbtShiftsFragmentState>()
    val actionsState = SingleLiveEvent<KbtShiftsScanSellActions>()
    val orderState = MutableLiveData<String>()
    val completeButtonEnable = SingleLiveEvent<Boolean>()

    /**
     * Set only from the order loaded in initTitle.
     */
    private var taskID: Long = 0
    /**
     * Assigned asynchronously in initToolbar, so it has no value until getClientByAddress returns.
     */
    private lateinit var client: ClientEntity

    /**
     * Read once when the object is built, with the given fallback when nothing is stored. Every
     * box, client and scan query uses it, so a value stored later is not seen by this instance.
     */
    private var addressUID = sharedWorker.load("sell_sclient", "###")

    /**
     * Starts as true and is then replaced by whatever the shared worker's listener emits.
     */
    val offlineMode = MutableLiveData(true)
    /**
     * Both jobs are kept so that a repeated update() cancels the old collector. Otherwise each
     * scan would be handled once per subscription.
     */
    private var scanProcessJob: Job? = null
    private var scanProgressJob: Job? = null

    init {
        observeOfflineMode()
    }

    /**
     * clearSharedFlow runs before the collectors subscribe. Each call cancels the scan and progress
     * collectors of the previous call before launching new ones in viewModelScope.
     */
    fun update() {
        clearSharedFlow()
        holdSplashScanner()
        initTitle()
        initToolbar()
        observeBoxInfoProcessInitState()
        observeScanProcess()
        observeScanProgress()
    }

    private fun observeScanProgress() {
        scanProgressJob?.cancel()
        // The when expression must be exhaustive, so Complete and Progress are the two cases
        // handled. A finished loader enables the button, and a running one disables it.
        scanProgressJob = interactor.scanLoaderProgress()
            .onEach {
                completeButtonEnable.value =
                    when (it) {
                        UnloadOfficeProgressData.Complete -> true
                        UnloadOfficeProgressData.Progress -> false
                    }
            }
            .launchIn(viewModelScope)
    }

    private fun initTitle() {
        // Runs asynchronously, so the title may arrive before or after the toolbar label.
        viewModelScope.launch {
            interactor.getOrder().let {
                taskID = it.taskID
                // The visible order id is built from taskID_2, not from the stored taskID.
                orderState.value = resourceProvider.getOrderId(it.taskID_2)
            }
        }
    }

    private fun holdSplashScanner() =
        interactor.scannerAction(ScannerState.StopScanWithHoldSplash)

    private fun observeBoxInfoProcessInitState() {
        viewModelScope.launch {
            try {
                // Selection is cleared first, so the loaded list and its count start with no
                // selected boxes unless the interactor keeps them.
                interactor.clearSelectedKbt()
                val boxesEntity =
                    interactor.getBoxesByAddress(addressUID) as BoxesEntity.GoodsBoxesEntity
                actionsState.value = KbtShiftsScanSellActions.Init(
                    totalCounts = getCountBoxes(boxesEntity.loadedBoxes),
                    boxes = boxesEntity.loadedBoxes
                )
            } catch (e: Exception) {
                sendYaErrorLog(screenTAG, e)
                e.printStackTrace()
            }
        }
    }

    private fun initToolbar() {
        viewModelScope.launch {
            try {
                interactor.getClientByAddress(addressUID).let {
                    client = it
                    toolbarLabelState.value = Label(client.address)
                }
            } catch (e: Exception) {
                sendYaErrorLog(screenTAG, e)
            }
        }
    }

    /**
     * Returns the accepted-of-total text and may enable the complete button as a side effect. For
     * example, 5 boxes with 2 selected gives getAccepted(2, 5) and sets the button to true. It
     * never sets the button to false, so a button enabled earlier stays enabled.
     */
    private fun getCountBoxes(list: List<GoodsLoadedBoxEntity>): String {
        val sizeList = list.size
        val selectedBoxes = list.filter { it.selected }.size
        if (selectedBoxes > 0) {
            completeButtonEnable.value = true
        }
        return resourceProvider.getAccepted(
            selectedBoxes,
            sizeList
        )

    }

    private fun setLoader(state: WaitLoader) {
        waitLoader.value = state
    }

    private fun clearSharedFlow() {
        interactor.clearMutableSharedFlow()
    }

    private fun observeScanProcess() {
        scanProcessJob?.cancel()
        // For each emission, the fragment state is updated first. Then, for every type except
        // HoldSplashLock, the scanner hold is started again.
        scanProcessJob = interactor.observeScanProcess(addressUID)
            .onEach { scanBoxData ->
                observeScanProcessComplete(scanBoxData)
                when (scanBoxData) {
                    is GoodsScanSellBoxData.HoldSplashLock -> {

                    }
                    else -> {
                        interactor.scannerRepoHoldStart()
                    }
                }
            }
            .catch {
                // An exception ends this collection. Scans are not observed again until update()
                // runs again.
                performErrorValidation(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Maps each scan result to a fragment state and, for box results, to a beep. The lock and
     * unlock cases only stop or restart the scanner.
     */
    private suspend fun observeScanProcessComplete(scanBoxData: GoodsScanSellBoxData) {
        Log.e("scannerAction", "observeScanProcessComplete : $scanBoxData")
        when (scanBoxData) {
            is GoodsScanSellBoxData.ScannerReady -> {
                fragmentStateUI.value =
                    KbtShiftsFragmentState.ScannerReady(
                        UnloadingKbtFragmentData(
                            status = resourceProvider.getReadyStatus(),
                            qrCode = scanBoxData.qrCode,
                            address = scanBoxData.address,
                            accepted = ""
                        )
                    )

            }
            is GoodsScanSellBoxData.BoxAdded -> {
                // After a box is added, the list is fetched again from the interactor, so the
                // count and list reflect the stored state rather than just the one box. A failed
                // cast here ends the collector through its catch block.
                val boxesEntity =
                    interactor.getBoxesByAddress(addressUID) as BoxesEntity.GoodsBoxesEntity
                actionsState.value = KbtShiftsScanSellActions.Init(
                    totalCounts = getCountBoxes(boxesEntity.loadedBoxes),
                    boxes = boxesEntity.loadedBoxes
                )
                fragmentStateUI.value =
                    KbtShiftsFragmentState.BoxAdded(
                        UnloadingKbtFragmentData(
                            status = resourceProvider.getReadyAddedBox(),
                            qrCode = scanBoxData.box?.boxId.toString(),
                            address = scanBoxData.box?.address ?: "",
                            accepted = ""
                        )
                    )
                beepEvent.value = KbtShiftsUnloadingScanBeepState.BoxAdded
            }
            is GoodsScanSellBoxData.UnknownQr -> {
                fragmentStateUI.value =
                    KbtShiftsFragmentState.UnknownQr(
                        UnloadingKbtFragmentData(
                            status = resourceProvider.getScanDialogTitle(),
                            qrCode = resourceProvider.getUnknownQr(),
                            address = resourceProvider.getEmptyAddress(),
                            accepted = ""
                        )
                    )
                beepEvent.value = KbtShiftsUnloadingScanBeepState.UnknownQR
            }
            is GoodsScanSellBoxData.ForbiddenBox -> {
                // The forbidden-box case uses the same beep as a wrong box; only the text and
                // state differ.
                beepEvent.value = KbtShiftsUnloadingScanBeepState.UnknownBox
                fragmentStateUI.value =
                    KbtShiftsFragmentState.ForbiddenBox(
                        UnloadingKbtFragmentData(
                            status = resourceProvider.getReadyForbiddenBox(),
                            qrCode = scanBoxData.qrCode,
                            address = scanBoxData.address,
                            accepted = ""
                        )
                    )
            }
            is GoodsScanSellBoxData.WrongBox -> {
                fragmentStateUI.value =
                    KbtShiftsFragmentState.WrongBox(
                        UnloadingKbtFragmentData(
                            status = resourceProvider.getReadyWrongBox(),
                            qrCode = scanBoxData.qrCode,
                            address = resourceProvider.getEmptyAddress(),
                            accepted = ""
                        )
                    )
                beepEvent.value = KbtShiftsUnloadingScanBeepState.UnknownBox
            }
            is GoodsScanSellBoxData.HoldSplashLock -> {
                interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
            }
            is GoodsScanSellBoxData.HoldSplashUnlock -> {
                interactor.scannerAction(ScannerState.StartScan)
            }
        }
    }

    fun gotoSell() {
        // The scanner is stopped before the sell action is emitted, so no scan is handled while
        // the screen moves on.
        onStopScanner()
        actionsState.value = KbtShiftsScanSellActions.SellClient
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

    fun onScoreDialogConfirmClick() {
        // Confirming enables completion regardless of progress, resumes scanning and closes the
        // wait loader.
        completeButtonEnable.value = true
        onStartScanner()
        setLoader(WaitLoader.Complete)
    }

    fun play(resId: Int) {
        playManager.play(resId)
    }

    fun scanCode(event: EventScanCode) {
        // Sticky events are removed from the default bus before the new scan is forwarded, so
        // subscribers that register later do not get an earlier sticky event.
        EventBus.getDefault().removeAllStickyEvents()

        scannerInteractor.sendEventScanData(event)

    }

    data class Label(val label: String)

    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener()
            .onEach {
                // postValue is used here because the listener may emit off the main thread. The
                // other fields are set with value inside viewModelScope, which runs on the main
                // thread.
                offlineMode.postValue(it)
            }
            .catch {
                performErrorValidation(it)
            }
            .launchIn(viewModelScope)
    }
}
