/*
 * Validates a scanned QR code against the locally stored order during courier box loading. When
 * the code matches, it stores the box count, reports it to the server and signals navigation to
 * box loading. Construction starts observing the interactor's pre-loading scan stream and leaves
 * the scanner stopped, and scanCode feeds scan events into that stream. Each result stops the
 * scanner again, and only onAccessiblyClick or an exception in the handler restarts it.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierintransit.officescanner.CourierIntransitOfficeScannerInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.model.CourierIntransitOfficeScanData
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.CourierIntransitOfficeScannerResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.loadingscanner.PostState

class SuperQRScanViewModel(
    private val interactor: CourierIntransitOfficeScannerInteractor,
    private val resourceProvider: CourierIntransitOfficeScannerResourceProvider,
    private val sharedWorker: SharedWorker,
    private val localRepo: CourierLocalRepository,
    private val remoteRepo: AppRemoteRepository,
    private val userManager: UserManager,
    private val scannerInteractor: ScannerInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Receives only LoadBoxes, and only after sendSuperBoxCount returns without throwing.
     */
    val naviState = MutableLiveData<NaviState>()
    val waitLoader = MutableLiveData<WaitLoader>()
    /**
     * Carries ErrorQr for a rejected code and RepeatScan when the user asks to scan again.
     */
    val navigationState = MutableLiveData<PostState>()

    /**
     * Assigned in init from the scan mode manager, so it reflects the mode set by
     * setCameraScanMode.
     */
    var scanModeFlow: StateFlow<ScanMode>

    /**
     * The shared flow is cleared before initScanner subscribes, and the scanner is then stopped
     * until the user asks to scan.
     */
    init {
        scanModeFlow = scannerInteractor.scanModeManager.scanModeFlow

        sendYaSingleLog(getScreenTAG(), "InitSuperQRScan")
        clearMutableSharedFlow()
        initScanner()
        onStopScanner()
    }

    /**
     * An error thrown by the stream goes to performErrorValidation and ends collection, so later
     * scans are not observed. Failures inside each handler run in their own coroutine and are
     * caught there instead.
     */
    private fun initScanner() {
        interactor
            .observePreLoadingScanProcess()
            .onEach { observeOfficeIdScanProcessComplete(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    private fun onStopScanner() {
        interactor.scannerAction(ScannerState.StopScan)
    }

    private fun onStartScanner() {
        interactor.scannerAction(ScannerState.StartScan)
    }

    private fun clearMutableSharedFlow() {
        interactor.clearMutableSharedFlow()
    }

    /**
     * Example: "#WBDRIVEROK.2.2.<kTaskId>.a.<employee>.b.<crcKtask>.12" matches the order and
     * yields boxCount 12. Nine parts with a non-numeric last part are rejected.
     */
    private fun observeOfficeIdScanProcessComplete(data: CourierIntransitOfficeScanData) {
        viewModelScope.launch {
            onStopScanner()
            val order = localRepo.getOrder()
            when (data) {
                is CourierIntransitOfficeScanData.PreLoadingScanQr -> {
                    try {
                        val arr = data.value.split(".")
                        val kTaskID = order.kTaskId
                        val crcKtask = order.crcKtask
                        // Nine dot-separated parts: marker, two version fields, task id, ..., employee at 5, ..., crc at 7, box count at 8
                        if (
                            arr.size == 9 &&
                            arr[0] == "#WBDRIVEROK" && arr[1] == "2" && arr[2] == "2" && arr[3] == kTaskID && arr[7] == crcKtask && arr[8].toIntOrNull() != null
                        ) {
                            val boxCount = arr[8].toInt()
                            // Saved before the server call, so the count stays stored even if
                            // sendSuperBoxCount throws.
                            sharedWorker.save(SUPERBOX_COUNT, boxCount)
                            // The employee part is stored only for this delivery type and ignored
                            // otherwise.
                            if (userManager.getDeliveryType() == "MGTM") {
                                val employee = arr[5]
                                sharedWorker.save(MS_WH_EMPLOYEE, employee)
                            }
                            setLoader(WaitLoader.Wait)
                            // If this throws, the catch block hides the loader, reports the error
                            // and restarts the scanner so the code can be scanned again.
                            remoteRepo.sendSuperBoxCount(boxCount, order.taskID_2)
                            setLoader(WaitLoader.Complete)
                            naviState.value = NaviState.LoadBoxes
                        } else {
                            // The scanner stays stopped here until onAccessiblyClick restarts it.
                            navigationState.value = PostState.ErrorQr
                        }
                    } catch (e: Exception) {
                        setLoader(WaitLoader.Complete)
                        performErrorValidation(e)
                        e.printStackTrace()
                        onStartScanner()
                    }
                }

                else -> {}
            }
        }
    }

    sealed class NaviState {
        object LoadBoxes : NaviState()
    }

    fun onAccessiblyClick() {
        onStartScanner()
        navigationState.value = PostState.RepeatScan
    }

    private fun setLoader(state: WaitLoader) {
        waitLoader.value = state
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    fun scanCode(event: EventScanCode) {
        // Removing all sticky EventBus events keeps an earlier sticky event from being redelivered
        // to later subscribers.
        EventBus.getDefault().removeAllStickyEvents()
        interactor.sendEventScanData(event)
    }

    /**
     * The new mode reaches observers through scanModeFlow.
     */
    fun setCameraScanMode() {
        viewModelScope.launch {
            scannerInteractor.scanModeManager.switchMode()
        }
    }

    /**
     * Keys under which sharedWorker stores the employee and the box count.
     */
    companion object {
        const val MS_WH_EMPLOYEE = "MS_WH_EMPLOYEE"
        const val SUPERBOX_COUNT = "super_box_count"
    }
}
