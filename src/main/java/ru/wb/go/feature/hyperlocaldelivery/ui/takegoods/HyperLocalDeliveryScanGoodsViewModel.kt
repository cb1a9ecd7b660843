/*
 * Drives a goods-scanning screen: on creation it clears the interactor's shared flow, holds the
 * scanner behind a splash, and starts collecting scan results and loader progress in
 * viewModelScope. Each CourierUnloadingProcessData the interactor emits is turned by
 * observeScanProcessComplete either into a new screen state (scan status, beep and
 * accepted-counter text) or, for the two splash cases, into a scanner start or stop command.
 * Hardware scan codes reach the interactor through scanCode only while the current mode is
 * SCANNER. Completing the screen stops the scanner before navigating on.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingProcessData
import ru.wb.go.core.domain.courierunloading.model.CourierUnloadingScanBoxData
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryInteractor
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryResourceProvider
import ru.wb.go.feature.hyperlocaldelivery.domain.model.GoodsScanStatusData
import ru.wb.go.feature.hyperlocaldelivery.domain.model.HyperLocalDeliveryGoToClient
import ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.state.HyperLocalDeliveryScanGoodsBeepState
import ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.state.HyperLocalDeliveryScanGoodsState
import ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.state.HyperLocalDeliveryScanGoodsStatusState

/**
 * State starts as a default HyperLocalDeliveryScanGoodsState and changes only through updateState
 * with copy, so any field a branch does not set keeps its previous value.
 */
class HyperLocalDeliveryScanGoodsViewModel(
    private val resourceProvider: HyperLocalDeliveryResourceProvider,
    private val interactor: HyperLocalDeliveryInteractor,
    private val playManager: PlayManager,
    private val scannerInteractor: ScannerInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<HyperLocalDeliveryScanGoodsState>(
    HyperLocalDeliveryScanGoodsState(),
    errorDelegate,
    yandexLogUseCaseDelegate,
) {

    val waitLoader: SingleLiveEvent<WaitLoader> = SingleLiveEvent()
    /**
     * Read once at construction from the manager; assigning this var later does not change what
     * the manager itself emits.
     */
    var scanModeFlow: StateFlow<ScanMode> = scannerInteractor.scanModeManager.scanModeFlow

    init {
        // orderId is set only here; no scan branch touches it afterwards.
        updateState { it.copy(orderId = resourceProvider.getPrettyOrderNumberLabel("333 777", true)) }
        // The clear runs before either collector is launched below, so the order of these init
        // calls matters.
        clearSharedFlow()
        // The scanner stays stopped behind the splash until a HoldSplashUnlock arrives, whose
        // branch sends StartScan.
        holdSplashScanner()
        observeScanProcess()
        observeScanProgress()
    }

    private fun holdSplashScanner() {
        interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
    }

    private fun clearSharedFlow() {
        interactor.clearMutableSharedFlow()
    }

    private fun observeScanProcess() {
        viewModelScope.launch {
            val office = interactor.getOffice()
            // A null office falls back to officeId 0 rather than skipping observation.
            interactor.observeScanProcess(office?.officeId ?: 0, true)
                .onEach {
                    observeScanProcessComplete(it)
                    // Every emission except HoldSplashLock also restarts the repository hold; on
                    // HoldSplashLock the branch instead issues StopScanWithHoldSplash.
                    if (it.scanBoxData !is CourierUnloadingScanBoxData.HoldSplashLock) {
                        interactor.scannerRepoHoldStart()
                    }
                }
                .catch {
                    // Because onEach sits upstream of catch, an exception thrown while handling a
                    // result lands here as well. The flow then completes, so no further scans are
                    // processed until the ViewModel is recreated.
                    performErrorValidation(it)
                }.launchIn(viewModelScope)
        }
    }

    private fun observeScanProgress() {
        // Emitted progress values are not read here; the collector only keeps the flow active. On
        // an error the stack trace is printed and collection ends.
        interactor.scanLoaderProgress()
            .catch {
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    private fun observeScanProcessComplete(
        scanProcess: CourierUnloadingProcessData,
    ) {

        // The four display branches each recompute the accepted text from the counters. The two
        // splash branches leave screen state untouched.
        when (val scanBoxData = scanProcess.scanBoxData) {
            is CourierUnloadingScanBoxData.ScannerReady -> {
                val readyButtonText = getAcceptedAndUpdateCompleteButtonState(scanProcess)
                updateState {
                    it.copy(
                        beepState = HyperLocalDeliveryScanGoodsBeepState.Default,
                        scanStatus = HyperLocalDeliveryScanGoodsStatusState.ScannerReady(
                            GoodsScanStatusData(
                                boxID = resourceProvider.getEmptyQr(),
                                status = resourceProvider.getReadyStatus(),
                                accepted = readyButtonText
                            )
                        )
                    )
                }
            }

            is CourierUnloadingScanBoxData.UnknownQr -> {
                // The raw scanned code is logged before the status shows the generic unknown-QR
                // label.
                sendYaSingleLog(screenTAG, "UnknownQr: ${scanBoxData.qrCod}")
                val readyButtonText = getAcceptedAndUpdateCompleteButtonState(scanProcess)
                updateState {
                    // Only this branch sets a beep; the other branches reset beepState to Default.
                    it.copy(
                        beepState = HyperLocalDeliveryScanGoodsBeepState.UnknownQR,
                        scanStatus = HyperLocalDeliveryScanGoodsStatusState.UnknownQr(
                            GoodsScanStatusData(
                                boxID = resourceProvider.getUnknownQr(),
                                status = resourceProvider.getScanDialogTitle(),
                                accepted = readyButtonText
                            )
                        )
                    )
                }

            }

            CourierUnloadingScanBoxData.Empty -> {
                val readyButtonText = getAcceptedAndUpdateCompleteButtonState(scanProcess)
                updateState {
                    it.copy(
                        beepState = HyperLocalDeliveryScanGoodsBeepState.Default,
                        scanStatus = HyperLocalDeliveryScanGoodsStatusState.Empty(
                            GoodsScanStatusData(
                                boxID = resourceProvider.getEmptyQr(),
                                status = resourceProvider.getReadyStatus(),
                                accepted = readyButtonText
                            )
                        )
                    )
                }
            }

            is CourierUnloadingScanBoxData.UnloadingCompleted -> {
                val readyButtonText = getAcceptedAndUpdateCompleteButtonState(scanProcess)

                updateState {
                    it.copy(
                        beepState = HyperLocalDeliveryScanGoodsBeepState.Default,
                        scanStatus = HyperLocalDeliveryScanGoodsStatusState.BoxUnload(
                            GoodsScanStatusData(
                                boxID = scanBoxData.boxID,
                                status = resourceProvider.getReadyAddedBox(),
                                accepted = readyButtonText
                            )
                        )
                    )
                }
            }

            CourierUnloadingScanBoxData.HoldSplashLock -> {
                interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
            }

            CourierUnloadingScanBoxData.HoldSplashUnlock -> {
                interactor.scannerAction(ScannerState.StartScan)

            }
        }
    }

    /**
     * The scanner is stopped first so no scan is handled after the navigation action is sent.
     */
    fun onCompleteScanClick() {
        onStopScanner()
        sendNavigationAction(HyperLocalDeliveryGoToClient)
    }

    /**
     * Only returns text; nothing is updated here. For example, unloadingCounter 3 and fromCounter
     * 10 are passed as two separate arguments, and the provider alone decides how they are
     * formatted.
     */
    private fun getAcceptedAndUpdateCompleteButtonState(scanProcess: CourierUnloadingProcessData): String {
        return resourceProvider.getAccepted(
            scanProcess.unloadingCounter,
            scanProcess.fromCounter
        )
    }

    private fun onStopScanner() {
        interactor.scannerAction(ScannerState.StopScan)
    }

    private fun onStartScanner() {
        interactor.scannerAction(ScannerState.StartScan)
    }

    fun setCameraScanMode() {
        // switchMode runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // mid-switch.
        viewModelScope.launch {
            scannerInteractor.scanModeManager.switchMode()
        }
    }

    fun play(resId: Int) {
        playManager.play(resId)
    }

    fun scanCode(event: EventScanCode) {
        val scannerMode = scannerInteractor.scanModeManager.currentMode()
        // In any other mode, such as camera, the event is dropped silently.
        if (scannerMode !is ScanMode.SCANNER) return
        // Clears every sticky event on the default bus, not just this scan code's type, before the
        // data is forwarded.
        EventBus.getDefault().removeAllStickyEvents()
        scannerInteractor.sendEventScanData(event)
    }
}
