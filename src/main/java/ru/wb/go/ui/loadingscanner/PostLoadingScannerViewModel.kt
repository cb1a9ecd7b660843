/*
 * Runs the screen that confirms box loading by scanning a QR code. At construction it stops the
 * scanner, clears the interactor's shared flow and subscribes to scan results and to offline mode.
 * Scan events go into the interactor through scanCode and come back through
 * observePreLoadingScanProcess. A QR payload is checked against the locally stored order; if it is
 * valid and kbox_load_mode is off, it is sent to confirmLoadingBoxes and a navigation action
 * carries the resulting start-delivery parameters. Screen state lives in the inherited state
 * holder, while offlineMode is a separate LiveData.
 */
package ru.wb.go.ui.loadingscanner

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courieragreement.TtnRepository
import ru.wb.go.core.domain.courierintransit.officescanner.CourierIntransitOfficeScannerInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.model.CourierIntransitOfficeScanData
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.courierloading.model.CourierCompleteData
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.CourierIntransitOfficeScannerResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.loadingscanner.state.LoadingScannerNavigateState
import ru.wb.go.ui.loadingscanner.state.LoadingScannerState

/**
 * PostLoadingScannerViewModel - обработка сканирования QR-кода подтверждения загрузки коробов
 */
class PostLoadingScannerViewModel(
    private val interactor: CourierIntransitOfficeScannerInteractor,
    internal val resourceProvider: CourierIntransitOfficeScannerResourceProvider,
    private val loadingIntercator: CourierLoadingInteractor,
    private val localRepo: CourierLocalRepository,
    private val sharedWorker: SharedWorker,
    private val ttnRepository: TtnRepository,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    private val timeManager: TimeManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<LoadingScannerState>(
    initialState = LoadingScannerState(),
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {
    /**
     * Starts as true until the first value from the shared worker's listener is posted; postValue
     * allows that value to arrive from any thread.
     */
    val offlineMode: MutableLiveData<Boolean> = MutableLiveData(true)

    // параметры для следующего экрана, сформированные по результату подтверждения загрузки
    private var courierStartDeliveryParameters: CourierStartDeliveryParameters? = null

    init {
        viewModelScope.launchJob({ }) {
            onStopScanner()
            val order = localRepo.getOrder()
            Log.i("TAGGG", order.kTaskId)
            updateState { copy(navigationState = null, timeOut = false) }
        }
        // The interactor's shared flow is cleared before initScanner subscribes to its scan
        // results.
        clearMutableSharedFlow()
        initScanner()

        observeOfflineMode()
    }

    private fun initScanner() {
        // Each emitted result goes to observeOfficeIdScanProcessComplete. Because catch completes
        // the flow, an upstream error is reported once and no later results arrive unless
        // initScanner runs again.
        interactor.observePreLoadingScanProcess()
            .onEach { observeOfficeIdScanProcessComplete(it) }
            .catch { throwable -> performErrorValidation(throwable) }
            .launchIn(viewModelScope)
    }

    /**
     * This is the only place in this class that starts the scanner again after a result has
     * stopped it. It also sets RepeatScan as the navigation state.
     */
    fun onAccessiblyClick() {
        onStartScanner()
        updateState { copy(navigationState = PostState.RepeatScan) }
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
     * Every result stops the scanner first, including the splash lock and unlock events, so
     * scanning stays off until onAccessiblyClick.
     */
    private fun observeOfficeIdScanProcessComplete(it: CourierIntransitOfficeScanData?) {
        // При получении результата сканирования останавливаем сканирование
        onStopScanner()
        when (it) {
            is CourierIntransitOfficeScanData.PreLoadingScanQr -> viewModelScope.launchJob({ }) {
                handleQrResult(it.value)
            }
            // Lock and unlock events only toggle infoCameraIsVisible; any other result is ignored
            // once the scanner has stopped.
            CourierIntransitOfficeScanData.HoldSplashUnlock -> {
                updateState { copy(infoCameraIsVisible = false) }
            }

            CourierIntransitOfficeScanData.HoldSplashLock -> {
                updateState { copy(infoCameraIsVisible = true) }
            }

            else -> Unit
        }
    }

    /**
     * Reads the selected country on every call; nothing is cached.
     */
    fun countryType(): CountryTypeModel = selectedCountryUseCase.invoke().type

    /**
     * handleQrResult - обработчик для ситуации, если получен результат сканирования.
     *
     * Результат - это строка из частей, разделённых точкой: 8 штук, или 9 при включённом kbox_load_mode:
     * [#WBDRIVEROK][2][2][kTaskId заказа][...][transitId][...][CRC заказа][номер короба (только в режиме kbox_load_mode)]
     */
    private suspend fun handleQrResult(data: String) {
        // Example with the mode off: "#WBDRIVEROK.2.2.K1.x.T9.y.C5" splits into 8 parts. It passes
        // only when K1 equals order.kTaskId and C5 equals order.crcKtask, and transitId then
        // becomes T9. With the mode on, a ninth part such as "12" is needed, and "12a" fails.
        val values = data.split(".")
        val order = localRepo.getOrder()
        // The flag is read once per scan, so the same value decides both the expected part count
        // and whether confirmation is skipped.
        val isLoadMode = sharedWorker.load("kbox_load_mode", false)
        fun valid(): Boolean {
            val maxSizeArray = 8 + (if (isLoadMode) 1 else 0)
            val isValidate = values.size == maxSizeArray
            // The size check comes first and && short-circuits, so values[7] and values[8] are
            // only read when that many parts exist.
            return isValidate && values[0] == WB_DRIVER_OK &&
                    values[1] == POST_LOADING_QR_DATA_VALUE &&
                    values[2] == POST_LOADING_QR_DATA_VALUE &&
                    values[3] == order.kTaskId &&
                    values[7] == order.crcKtask &&
                    (!isLoadMode || values[8].toIntOrNull() != null)
        }
        // Если QR-код не соответствует ожидаемому
        if (!valid()) {
            // On a mismatch only ErrorQr is set, and the scanner stays stopped.
            updateState { copy(navigationState = PostState.ErrorQr) }
            return
        }
        try {
            // In load mode the method stops here. The loader is never shown, confirmLoadingBoxes
            // is not called and no navigation happens; only waitKbox is set.
            if (isLoadMode) {
                updateState { copy(waitKbox = true) }
                return
            }
            // From here on, every exit sets the loader back to Complete: the success path below
            // does it, and so does the outer catch.
            setLoader(WaitLoader.Wait)
            val transitId = values[5]
            // The synchronized time is sent with the confirmation and logged afterwards.
            val readyAt = timeManager.getSynchronizedRealTime()
            val response =
                loadingIntercator.confirmLoadingBoxes(isForce = false, transitId, data, readyAt) as CourierCompleteData.OrderBox
            sendYaSingleLog(screenTAG, "readyAt:$readyAt")
            // формируем параметры для следующего шага
            courierStartDeliveryParameters = CourierStartDeliveryParameters(
                amount = response.amount,
                loadedCount = response.countBox,
                orderType = "box",
                null,
                orderId = order.taskID //!!! передаем по номеру внутреннего заказа
            )
            // для MsOrder сразу пытаемся обновить ТТН
            if (order is OrderEntity.MsOrder) {
                try {
                    // A failed TTN download is only reported and does not block navigation. The
                    // returned value is closed at once and not otherwise used.
                    ttnRepository.downloadTtn(order.taskID, true)?.close()
                } catch (throwable: Exception) {
                    performErrorValidation(throwable)
                }
            }
            setLoader(WaitLoader.Complete)
            // Navigation is sent only after confirmation succeeds, carrying the parameters built
            // above.
            sendNavigationAction(
                LoadingScannerNavigateState.Loading(
                    courierStartDeliveryParameters = courierStartDeliveryParameters
                )
            )
        } catch (e: Exception) {
            setLoader(WaitLoader.Complete)
            performErrorValidation(e)
        }
    }

    private fun setLoader(loaderState: WaitLoader) {
        updateState { copy(waitLoader = loaderState) }
    }

    fun scanCode(event: EventScanCode) {
        // All sticky events of every type are removed before the scan is forwarded. The forwarded
        // event then returns through the flow that initScanner subscribed to.
        EventBus.getDefault().removeAllStickyEvents()
        interactor.sendEventScanData(event)
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    companion object {
        private const val POST_LOADING_QR_DATA_VALUE : String = "2"
        private const val WB_DRIVER_OK = "#WBDRIVEROK"
    }

    private fun observeOfflineMode() {
        // Each value is posted to offlineMode. An error is reported through performErrorValidation
        // and ends this subscription.
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { throwable -> performErrorValidation(throwable) }
            .launchIn(viewModelScope)
    }
}
