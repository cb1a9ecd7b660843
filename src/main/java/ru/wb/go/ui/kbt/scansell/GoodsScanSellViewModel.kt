/*
 * View model for a scan-and-sell screen that works on the boxes tied to one stored client address.
 * It turns scan results from GoodsScanSellInteractor into LiveData and SingleLiveEvent updates:
 * the screen state, beeps, the box list with its accepted count, and whether the complete button
 * is enabled. The screen calls update() to clear old scan data, hold the scanner splash, load the
 * order title, toolbar label and box list, and then subscribe to scan results and loader progress.
 * Scanner start and stop go through interactor.scannerAction, and raw codes enter through scanCode
 * to ScannerInteractor. Offline mode is collected from init for the whole life of the view model.
 */
package ru.wb.go.ui.kbt.scansell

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
import ru.wb.go.ui.courierunloading.state.CourierUnloadingScanBeepState
import ru.wb.go.ui.kbt.KbtFragmentState
import ru.wb.go.ui.kbt.UnloadingKbtFragmentData

class GoodsScanSellViewModel(
    private val resourceProvider: KbtScanSellResourceProvider,
    private val interactor: GoodsScanSellInteractor,
    private val sharedWorker: SharedWorker,
    private val playManager: PlayManager,
    private val scannerInteractor: ScannerInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Set only when initToolbar loads the client successfully, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var client: ClientEntity
    val toolbarLabelState = MutableLiveData<Label>()

    /**
     * Filled from the loaded order in initTitle.
     */
    private var taskID = 0L
    val beepEvent = SingleLiveEvent<CourierUnloadingScanBeepState>()
    val waitLoader = SingleLiveEvent<WaitLoader>()
    val fragmentStateUI = MutableLiveData<KbtFragmentState>()
    val actionsState = SingleLiveEvent<GoodsScanSellActions>()
    val orderState = MutableLiveData<String>()
    val completeButtonEnable = SingleLiveEvent<Boolean>()

    /**
     * Read once when the view model is built, with "###" returned when nothing is stored; update()
     * does not read it again, so every load and subscription uses this value.
     */
    private var addressUID: String = sharedWorker.load("sell_sclient", "###")

    /**
     * Starts as true and changes only when the offline-mode flow emits.
     */
    val offlineMode = MutableLiveData<Boolean>(true)
    /**
     * Both jobs are kept so that a repeated update() can cancel the earlier collectors and not
     * receive each scan twice.
     */
    private var scanProcessJob: Job? = null
    private var scanProgressJob: Job? = null
    init {
        observeOfflineMode()
    }

    /**
     * Clears the interactor's shared flow before subscribing again, so old scan results are not
     * handled by the new collectors. Each call cancels the scan and progress collectors of the
     * previous call before starting new ones.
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

    private fun initTitle() {
        viewModelScope.launch {
            // The taskID_2 field goes to the title, while taskID is only stored.
            val orderEntity =  interactor.getOrder()
            taskID = orderEntity.taskID
            orderState.value = resourceProvider.getOrderId(orderEntity.taskID_2)
        }
    }

    private fun holdSplashScanner() {
        interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
    }

    private fun observeBoxInfoProcessInitState() {
        viewModelScope.launch {
            try {
                // Selection is cleared before the boxes are read, so the first count should show
                // no selected boxes.
                interactor.clearSelectedKbt()
                // If the result is not GoodsBoxesEntity, the cast throws and the catch below only
                // logs the error, so no Init action is sent.
                val loadedBoxes = (interactor.getBoxesByAddress(addressUID) as BoxesEntity.GoodsBoxesEntity).loadedBoxes

                actionsState.value = GoodsScanSellActions.Init(
                    totalCounts = getCountBoxes(loadedBoxes),
                    boxes = loadedBoxes
                )
            } catch (e: Exception) {
                sendYaErrorLog(screenTAG,e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the accepted text and also turns the complete button on when at least one box is
     * selected; it never turns it off. For example, 5 boxes with 2 selected gives getAccepted(2,
     * 5) and enables the button, while 0 selected leaves the button as it was.
     */
    private fun getCountBoxes(goodsLoadedBoxEntity: List<GoodsLoadedBoxEntity>)
    : String {
            val totalBoxes = goodsLoadedBoxEntity.size
            val selectedBoxes = goodsLoadedBoxEntity.filter {
                it.selected
            }
            if (selectedBoxes.size > 0){
                completeButtonEnable.value = true
            }

            return resourceProvider.getAccepted(selectedBoxes.size, totalBoxes)
    }

    private fun initToolbar(){
        viewModelScope.launch {
            try {
                client = interactor.getClientByAddress(addressUID)
                toolbarLabelState.value = Label(client.address)
            } catch (e: Exception) {
                sendYaErrorLog(screenTAG,e)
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
        scanProcessJob?.cancel()
        // Each result is handled first, and then the scanner hold is restarted for every result
        // except HoldSplashLock.
        scanProcessJob = interactor.observeScanProcess(addressUID)
            .onEach { scanBoxData ->
                observeScanProcessComplete(scanBoxData)
                if (scanBoxData != GoodsScanSellBoxData.HoldSplashLock) {
                    interactor.scannerRepoHoldStart()
                }
            }
            .catch {
                performErrorValidation(exception = it)
            }
            .launchIn(viewModelScope)
    }

    private fun observeScanProgress() {
        scanProgressJob?.cancel()
        // Progress disables the complete button and Complete enables it, so the button follows the
        // loader state. This flow has no catch, so an error here ends the collection.
        scanProgressJob = interactor.scanLoaderProgress()
            .onEach { loaderProgress ->
                when (loaderProgress) {
                    UnloadOfficeProgressData.Complete -> {
                        completeButtonEnable.value = true
                    }

                    UnloadOfficeProgressData.Progress -> {
                        completeButtonEnable.value = false
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Suspends because BoxAdded reloads the boxes from the interactor; it runs inside the scan
     * collector, so later scan results wait until this returns.
     */
    private suspend fun observeScanProcessComplete(scanBoxData: GoodsScanSellBoxData) {

        Log.e("scannerAction","observeScanProcessComplete : $scanBoxData")

        when (scanBoxData) {
            is GoodsScanSellBoxData.ScannerReady -> {

                val data = UnloadingKbtFragmentData(
                    status = resourceProvider.getReadyStatus(),
                    qrCode = scanBoxData.qrCode,
                    address = scanBoxData.address,
                    accepted = ""
                )

                fragmentStateUI.value = KbtFragmentState.ScannerReady(data)
            }
            is GoodsScanSellBoxData.BoxAdded -> {
                // This reload is outside any try block, so a failing cast here reaches the flow's
                // catch and stops scan handling.
                val loadedBoxes = (interactor.getBoxesByAddress(addressUID) as BoxesEntity.GoodsBoxesEntity).loadedBoxes

                actionsState.value = GoodsScanSellActions.Init(
                    totalCounts = getCountBoxes(loadedBoxes),
                    boxes = loadedBoxes
                )

                val data = UnloadingKbtFragmentData(
                    status = resourceProvider.getReadyAddedBox(),
                    qrCode = scanBoxData.box?.boxId.toString(),
                    address = scanBoxData.box?.address ?: "",
                    accepted = ""
                )
                fragmentStateUI.value = KbtFragmentState.BoxAdded(data)
                beepEvent.value = CourierUnloadingScanBeepState.BoxAdded
            }
            GoodsScanSellBoxData.UnknownQr -> {
                val data = UnloadingKbtFragmentData(
                    status = resourceProvider.getScanDialogTitle(),
                    qrCode = resourceProvider.getUnknownQr(),
                    address = resourceProvider.getEmptyAddress(),
                    accepted = ""
                )
                fragmentStateUI.value = KbtFragmentState.UnknownQr(data)
                beepEvent.value = CourierUnloadingScanBeepState.UnknownQR
            }
            is GoodsScanSellBoxData.ForbiddenBox -> {
                // The beep is set before the screen state here, while the other branches set it
                // after.
                beepEvent.value = CourierUnloadingScanBeepState.UnknownBox
                val data = UnloadingKbtFragmentData(
                    status = resourceProvider.getReadyForbiddenBox(),
                    qrCode = scanBoxData.qrCode,
                    address = scanBoxData.address,
                    accepted = ""
                )
                fragmentStateUI.value = KbtFragmentState.ForbiddenBox(data)
            }
            is GoodsScanSellBoxData.WrongBox -> {
                val data = UnloadingKbtFragmentData(
                    status = resourceProvider.getReadyWrongBox(),
                    qrCode = scanBoxData.qrCode,
                    address = resourceProvider.getEmptyAddress(),
                    accepted = ""
                )
                fragmentStateUI.value = KbtFragmentState.WrongBox(data)
                beepEvent.value = CourierUnloadingScanBeepState.UnknownBox
            }



            // The interactor can itself ask to lock or unlock the scanner splash, and these
            // results are passed straight back as scanner actions.
            GoodsScanSellBoxData.HoldSplashLock -> interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
            GoodsScanSellBoxData.HoldSplashUnlock -> interactor.scannerAction(ScannerState.StartScan)

        }
    }

    /**
     * The scanner is stopped before navigating, so no scan is handled while the sell step is open.
     */
    fun gotoSell(){
        onStopScanner()
        actionsState.value = GoodsScanSellActions.SellClient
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
     * Enables completion no matter what the box selection is, restarts scanning and closes the
     * wait loader.
     */
    fun onScoreDialogConfirmClick() {
        completeButtonEnable.value = true
        onStartScanner()
        setLoader(WaitLoader.Complete)
    }

    fun play(resId: Int) {
        playManager.play(resId)
    }

    /**
     * All sticky events on the default EventBus are removed before the code is forwarded.
     */
    fun scanCode(event: EventScanCode) {
        EventBus.getDefault().removeAllStickyEvents()
        scannerInteractor.sendEventScanData(event)
    }


    private fun observeOfflineMode() {
        // postValue is used because it can be called from any thread, and the value is applied on
        // the main thread.
        sharedWorker.isOfflineModeListener()
            .onEach { offline ->
                offlineMode.postValue(offline)
            }
            .catch {
                performErrorValidation(exception = it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Wraps the client address shown in the toolbar.
     */
    data class Label(val label: String)
}
