/*
 * Turns the interactor's office scan results for one set of unload parameters into screen events.
 * The init block calls clearMutableSharedFlow, launches collection of the results and only then
 * starts the scanner. Codes from the fragment reach the interactor through scanCode, and each
 * result comes back through onScanResult as a beep, a scanner stop, a splash toggle or a
 * navigation event. The fragment's repeat and cancel buttons restart or stop the scanner.
 */
package ru.wb.go.ui.courierintransitofficescanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierintransit.officescanner.CourierIntransitOfficeScannerInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.model.CourierIntransitOfficeScanData
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.CourierIntransitOfficeScannerResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.managers.PlayManager

/**
 * Confirms arrival at a pickup point by scanning its QR code before unloading there.
 */
class CourierIntransitOfficeScannerViewModel(
    private val uop: UnloadOfficeParams,
    private val interactor: CourierIntransitOfficeScannerInteractor,
    private val resourceProvider: CourierIntransitOfficeScannerResourceProvider,
    private val playManager: PlayManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * toolbarLabel and holdSplash are plain LiveData, so a new observer gets their last value.
     */
    val toolbarLabel = MutableLiveData(resourceProvider.label)
    val navigationState = SingleLiveEvent<ScannerNavigationState>()
    val beepEvent = SingleLiveEvent<CourierIntransitOfficeScannerBeepState>()
    val holdSplash = MutableLiveData(false)

    init {
        interactor.clearMutableSharedFlow()
        // Upstream errors go to performErrorValidation, and the collection ends after that.
        interactor.observeOfficeIdScanProcess(uop)
            .onEach(::onScanResult)
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
        onStartScanner()
    }

    private fun onScanResult(data: CourierIntransitOfficeScanData) {
        // An accepted office plays the success beep, stops the scanner and navigates; wrong and
        // unknown codes also stop it, so nothing more is scanned until onRepeatScanClick.
        when (data) {
            is CourierIntransitOfficeScanData.NecessaryOfficeScan -> {
                sendYaSingleLog(screenTAG, "Office scanned: ${data.officeID}")
                beepEvent.value = CourierIntransitOfficeScannerBeepState.Office
                onStopScanner()
                // Unload parameters from the scan result take priority; the constructor's uop is
                // the fallback when the result carries none.
                navigationState.value = ScannerNavigationState.ToUnloadOffice(data.officeID, data.uop ?: uop)
            }

            CourierIntransitOfficeScanData.WrongOfficeScan -> {
                beepEvent.value = CourierIntransitOfficeScannerBeepState.WrongOffice
                onStopScanner()
                navigationState.value = ScannerNavigationState.NavigateToOfficeFailed(
                    resourceProvider.getText(R.string.courier_intransit_scanner_wrong_office_title),
                    resourceProvider.getText(R.string.courier_intransit_scanner_wrong_office_message),
                    R.drawable.ic_loading_problems
                )
            }

            CourierIntransitOfficeScanData.UnknownQrOfficeScan -> {
                beepEvent.value = CourierIntransitOfficeScannerBeepState.UnknownQrOffice
                onStopScanner()
                navigationState.value = ScannerNavigationState.NavigateToOfficeFailed(
                    resourceProvider.getText(R.string.courier_intransit_scanner_unknown_qr_title),
                    resourceProvider.getText(R.string.courier_intransit_scanner_unknown_qr_message),
                    R.drawable.ic_loading_problems
                )
            }

            // Splash lock and unlock only toggle the fragment's volume image; a PreLoadingScanQr
            // result changes nothing.
            CourierIntransitOfficeScanData.HoldSplashLock -> holdSplash.value = true
            CourierIntransitOfficeScanData.HoldSplashUnlock -> holdSplash.value = false
            is CourierIntransitOfficeScanData.PreLoadingScanQr -> {}
        }
    }

    fun onStartScanner() {
        interactor.scannerAction(ScannerState.StartScan)
    }

    private fun onStopScanner() {
        interactor.scannerAction(ScannerState.StopScan)
    }

    fun onRepeatScanClick() {
        // Hides the failure sheet and starts the scanner again after a wrong or unknown code.
        navigationState.value = ScannerNavigationState.NavigateToScanner
        onStartScanner()
    }

    fun onCancelScanClick() {
        // Stops the scanner, then the fragment pops back to the previous screen.
        onStopScanner()
        navigationState.value = ScannerNavigationState.NavigateToMap
    }

    fun scanCode(event: EventScanCode) {
        // All sticky events, of every type, are removed before forwarding, so the same code is not
        // delivered again the next time the fragment registers with EventBus.
        EventBus.getDefault().removeAllStickyEvents()
        interactor.sendEventScanData(event)
    }

    fun play(resId: Int) {
        playManager.play(resId)
    }

    /**
     * Gives the base StatefulViewModel this screen's resource provider.
     */
    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider
}
