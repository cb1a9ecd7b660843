/*
 * Backs the screen for a reserved order: it loads the order, shows its details and a warehouse
 * marker on the map, and counts down the reservation time. On creation it fetches the order from
 * the interactor, stores the warehouse point, publishes KBoxUIState.Init, starts the interactor's
 * timer and then collects its states. Those states come back through the TimerStateHandler
 * callbacks to refresh orderTimer or, on expiry, to raise the time-is-out dialog. Map actions from
 * the courier map repository trigger location or zoom updates in parallel. The order loading sets
 * whPoint, whAddress and kTaskID, which later button handlers read, so until then they keep their
 * defaults.
 */
package ru.wb.go.ui.courierloading.boxloading

import android.icu.text.SimpleDateFormat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.auth.TimerStateHandler
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.couriermap.repository.CourierMapRepository
import ru.wb.go.core.domain.courierordertimer.CourierOrderTimerResourceProvider
import ru.wb.go.core.domain.courierordertimer.interactor.CourierOrderTimerInteractor
import ru.wb.go.core.domain.db.courierlocal.CourierTimer
import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.map.MapEnclosingCircle
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.domain.utils.wifi.hasLocationPermission
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.dialogs.DialogInfoStyle
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.core.utils.time.DateTimeFormatter
import ru.wb.go.core.utils.time.TimeFormatter
import ru.wb.go.ui.courierordertimer.CourierOrderTimerState
import ru.wb.go.ui.courierordertimer.CourierOrderTimerViewModel

class KBoxLoadingViewModel(
    val localRepo: CourierLocalRepository,
    private val resourceProvider: CourierOrderTimerResourceProvider,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val interactor: CourierOrderTimerInteractor,
    deviceManager: DeviceManager,
    private val timeFormatter: TimeFormatter,
    private val timeManager: TimeManager,
    private val locationUseCase: LocationUseCase,
    private val courierMapRepository: CourierMapRepository,
    private val lockLocationRequestUseCase: LockLocationRequestUseCase,
    private val shared: SharedWorker,
    private val userManager: UserManager
) : StatefulViewModel<Unit>(
    Unit,
    errorDelegate,
    yandexLogUseCaseDelegate
),
    TimerStateHandler {

    /**
     * Countdown display state: a running Timer on each tick, TimerIsOut once the reservation
     * expires.
     */
    private val _orderTimer = MutableLiveData<CourierOrderTimerState>()
    private val _waitLoader = SingleLiveEvent<WaitLoader>()
    private val _navigationState = MutableLiveData<NavigationState>()
    /**
     * Set to true only by timeIsOut and reset after a successful deleteTask; deleteTask passes it
     * to the interactor to say whether the reservation had already expired.
     */
    private val _timeOut = MutableLiveData(false)
    private val _uiState = MutableLiveData<KBoxUIState>()
    private val _navigateToDialogTimeIsOut =
        MutableLiveData<CourierOrderTimerViewModel.NavigateToDialogInfo>()

    val orderTimer: LiveData<CourierOrderTimerState>
        get() = _orderTimer
    val waitLoader: LiveData<WaitLoader>
        get() = _waitLoader
    val navigationState: LiveData<NavigationState>
        get() = _navigationState
    private val timeOut: LiveData<Boolean>
        get() = _timeOut
    val uiState: LiveData<KBoxUIState>
        get() = _uiState
    val navigateToDialogTimeIsOut: LiveData<CourierOrderTimerViewModel.NavigateToDialogInfo>
        get() = _navigateToDialogTimeIsOut

    /**
     * Stays at (0.0, 0.0) until initOrder loads an order, so distance checks and zooms made before
     * that measure against this default point.
     */
    private var whPoint: GoPoint = GoPoint(0.0, 0.0)
    private var whAddress: String = ""
    /**
     * Empty when the loaded order has no kTaskID; iArrivedClick uses emptiness to choose between
     * the distance check and the load-mode selector.
     */
    private var kTaskID: String = ""
    /**
     * Read once at construction, so a changed device setting only applies to a new instance.
     */
    private val maxDistanceWh: Int

    init {
        // Assigned before initOrder because a val must be set in init, and the launched coroutine
        // may later read it through iArrivedClick.
        maxDistanceWh = deviceManager.getMaxDistanceWH()
        initOrder()
        observeMapAction()
    }

    /**
     * If the interactor returns null, nothing is shown and no timer starts; if it throws, the
     * error goes through performErrorValidation and the screen keeps no state.
     */
    private fun initOrder() {
        viewModelScope.launch {
            try {
                val courierTimer = interactor.getOrderInfoForTimer()
                if (courierTimer != null) {
                    // whPoint is assigned before initOrderInfo because the warehouse marker and
                    // the zoom there both read it.
                    whPoint = courierTimer.whPoint
                    initOrderInfo(courierTimer)
                    startTimer(courierTimer.reservedDuration, courierTimer.reservedAt)
                    // Subscribes only after startTimer, so the flow reports a timer that has
                    // already started.
                    subscribeTimer()
                }
            } catch (e: Exception) {
                performErrorValidation(e)
            }
        }
    }

    private fun subscribeTimer() {
        interactor.getTimer()
            .onEach { onHandleSignUpState(it) }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * Compares the synchronized local time with the server's reservedAt. When local is later, the
     * start string is rebuilt from the parsed millis with the pattern below. For example, local
     * 10:05 and server 10:00 give a delta of 5 minutes, and 10:05 minus 5 minutes gives 10:00
     * again, now in that format.
     */
    private fun startTimer(reservedDuration: Int, reservedAt: String) {
        val localTimestamp = timeManager.getSynchronizedRealTime()
        val localTimestampLong = timeFormatter.dateTimeLongFromString(localTimestamp)
        val serverTimestamp = timeFormatter.dateTimeLongFromString(reservedAt)
        var timerStartTimestamp = reservedAt
        // Shows a zeroed timer right away, so the view is not empty before the first tick arrives.
        updateTimer(0, 0)
        if (localTimestampLong > serverTimestamp) {
            val wrongDelta = localTimestampLong - serverTimestamp
            val expiredOffsetTimestamp: Long = localTimestampLong - wrongDelta
            val format = "yyyy-MM-dd'T'HH:mm:ss.SSS'000'XXX"
            val defaultLocale = Locale.getDefault(Locale.Category.FORMAT)
            val correctedOffsetTimeString =
                SimpleDateFormat(format, defaultLocale).format(expiredOffsetTimestamp)
            timerStartTimestamp = correctedOffsetTimeString
        }
        val timerActualValue = interactor.startTimer(reservedDuration, timerStartTimestamp)
        // Logs the raw inputs together with the value the interactor returned, so that a wrong
        // countdown can be traced.
        sendYaSingleLog(screenTAG, "Run timer: reservedAt: $reservedAt, localTimestamp: $localTimestamp, reserveDuration: $reservedDuration. Set time: $timerActualValue")
    }

    private fun onHandleSignUpState(timerState: TimerState) {
        timerState.handle(this)
    }

    /**
     * Called through timerState.handle(this) for each tick; duration and downTickSec feed both the
     * analog and the digit rendering.
     */
    override fun onTimerState(duration: Int, downTickSec: Int) {
        updateTimer(duration, downTickSec)
    }

    private fun updateTimer(duration: Int, downTickSec: Int) {
        _orderTimer.value = CourierOrderTimerState.Timer(
            DateTimeFormatter.getAnalogTime(duration, downTickSec),
            DateTimeFormatter.getDigitTime(downTickSec)
        )
    }

    override fun onTimeIsOverState() {
        timeIsOut()
    }

    /**
     * The time-is-out state uses zeros for both renderings, so the dial and the digits show an
     * empty clock alongside the dialog.
     */
    private fun timeIsOut() {
        _orderTimer.value = CourierOrderTimerState.TimerIsOut(
            DateTimeFormatter.getAnalogTime(0, 0),
            DateTimeFormatter.getDigitTime(0)
        )
        _timeOut.value = true
        sendYaSingleLog(screenTAG, "timeout")
        _navigateToDialogTimeIsOut.value =
            CourierOrderTimerViewModel.NavigateToDialogInfo(
                DialogInfoStyle.WARNING.ordinal,
                resourceProvider.dialogTimerTitle,
                resourceProvider.dialogTimerMessage,
                resourceProvider.dialogTimerButton
            )
    }

    private fun initOrderInfo(courierTimer: CourierTimer) {
        // A missing route and an empty gate are shown as "-"; order number, cost and box count are
        // formatted by the resource provider.
        _uiState.value = KBoxUIState.Init(
            courierTimer.route ?: "-",
            resourceProvider.getOrder(courierTimer.orderId),
            courierTimer.name,
            resourceProvider.getCost(courierTimer.price),
            resourceProvider.getCargo(courierTimer.boxesCount),
            courierTimer.gate.ifEmpty { "-" },
            courierTimer.orderType,
            courierTimer.srcName
        )

        whAddress = courierTimer.name
        kTaskID = courierTimer.kTaskID ?: ""

        val objects = mutableMapOf<MapMarkerType, Any>()

        // A single warehouse marker is placed under the fixed id "0" and shown unselected with the
        // "off" icon.
        val ids = mutableMapOf<String, MapMarker>()
        ids["0"] = MapMarker.Warehouse(
            objectID = "0",
            point = whPoint,
            isSelected = false,
            iconRes = WarehouseMapObjects.WH_ICON_OFF
        )
        objects[MapMarkerType.Warehouse] = ids
        mapState(CourierMapState.ShowObjects(MapObjectsAction(objects, false, false)))

        zoomToAllObjects()
    }

    /**
     * Only LocationUpdate and ShowAllMapObjects do anything; item and map clicks are ignored.
     * Errors are printed, and the catch ends the collection.
     */
    private fun observeMapAction(){
        onMapAction()
            .onEach { action ->
                when (action) {
                    is CourierMapAction.ItemClickV2 -> {}
                    is CourierMapAction.LocationUpdate -> {
                        updateMyLocation()
                    }
                    is CourierMapAction.MapClick -> {}
                    is CourierMapAction.ShowAllMapObjects -> {
                        zoomToAllObjects()
                    }
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * The box is built from the warehouse point alone, relative to the last known location, so it
     * frames both the courier and the warehouse.
     */
    private fun zoomToAllObjects() {
        val listPoints = mutableSetOf<GoPoint>().apply {
            add(whPoint)
        }
        val bbox = MapEnclosingCircle().minimumBoundingBoxRelativelyMyLocation(listPoints, locationUseCase.getLastLocationPoint(), 13)
        mapState(CourierMapState.ZoomToBoundingBoxOffsetY(bbox, true, 0F))
    }

    private fun mapState(state: CourierMapState) { courierMapRepository.mapState(state)  }
    private fun onMapAction(): Flow<CourierMapAction> = courierMapRepository.observeMapAction()

    private fun updateMyLocation(){
        val objects = mutableMapOf<MapMarkerType, Any>()
        objects[MapMarkerType.MyLocation] = MapMarker.MyLocation()
        val action = MapObjectsAction(objects, false)
        mapState(CourierMapState.ShowObjects(action))
    }

    /**
     * Sets the courier's working flag to false before the request and restores its earlier value
     * if anything fails. The loader is therefore cleared on both paths.
     */
    fun deleteTask(trouble: Boolean) {
        setLoader(WaitLoader.Wait)
        viewModelScope.launch {
            val wasCourierWorking = locationUseCase.isCourierWorking.value
            try {
                locationUseCase.isCourierWorking.value = false
                val order = localRepo.getOrder()
                // Read before the call so that the interactor gets the timeout state as it was at
                // the moment of deletion.
                val timeOut = timeOut.value ?: false
                sendYaSingleLog(screenTAG, "delete task, timeout=$timeOut, trouble=$trouble")
                interactor.deleteTask(trouble, timeOut, order)
                setLoader(WaitLoader.Complete)
                val rawType = userManager.getDeliveryType()
                // An empty delivery type falls back to "box" for the warehouse navigation.
                _navigationState.value = NavigationState.NavigateToWarehouse(
                    rawType.ifEmpty { "box" }
                )
                // Reset after navigation, so a later task on this instance does not start out as
                // timed out.
                _timeOut.value = false
            } catch (e: Exception) {
                locationUseCase.isCourierWorking.value = wasCourierWorking
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    private fun setLoader(waitLoader: WaitLoader) {
        _waitLoader.value = waitLoader
    }

    /**
     * Without a kTaskID the courier must be close to the warehouse. For example, with
     * maxDistanceWh 500, a distance of 300 opens the scanner. At 800, the code first asks for
     * location permission if it is missing; if permission is granted, it shows an error naming the
     * warehouse address. With a kTaskID the distance is not checked, and the load-mode selector is
     * shown.
     */
    fun iArrivedClick(activity: FragmentActivity) {
        if (kTaskID.isEmpty()) {
            val distance = whPoint.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false)
            if (distance < maxDistanceWh) {
                _navigationState.value = NavigationState.NavigateToScanner
            } else {
                if (activity.hasLocationPermission() != LocationPermissionResult.Ok) {
                    lockLocationRequestUseCase.invoke(activity)
                } else {
                    _baseError.value = BaseError(
                        "Вы находитесь далеко от склада",
                        whAddress,
                        resourceProvider.getUnderstandButton()
                    )
                }
            }
        } else {
            _uiState.value = KBoxUIState.LoadSelector
        }
    }

    /**
     * Shows the loader for a fixed 2 s and then stores the chosen mode in shared storage under
     * KBOXLOAD_MODE before navigating. The timer screen can therefore read the saved mode as well
     * as the navigation argument.
     */
    fun setLoadMode(isSuperLoad: Boolean) {
        viewModelScope.launch {
            try {
                setLoader(WaitLoader.Wait)
                delay(2000)
                saveKBoxLoadMode(isSuperLoad)
                setLoader(WaitLoader.Complete)
                _navigationState.value = NavigationState.NavigateToTimer(isSuperLoad)
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    fun logCancelReserveBtnClicked(timeOut: Boolean) {
        sendYaSingleLog(screenTAG, "courier clicked cancel task, timeout:$timeOut")
    }

    /**
     * Stops the interactor's timer when the view model is cleared, so it does not keep ticking
     * after the screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        interactor.stopTimer()
    }

    private fun saveKBoxLoadMode(isSuper: Boolean) {
        shared.save(KBOXLOAD_MODE, isSuper)
    }

    /**
     * NavigateToWarehouse carries the delivery type resolved in deleteTask, and NavigateToTimer
     * carries the chosen load mode.
     */
    sealed class NavigationState {
        data class NavigateToWarehouse(val deliveryType: String) : NavigationState()
        data class NavigateToTimer(val kBoxLoadMode: Boolean) : NavigationState()
        object NavigateToScanner : NavigationState()
    }

    /**
     * Init holds the formatted order details; LoadSelector switches the screen to choosing a load
     * mode.
     */
    sealed class KBoxUIState {
        data class Init(
            val route: String,
            val order: String,
            val name: String,
            val cost: String,
            val countBoxAndVolume: String,
            val gate: String,
            val orderType: String,
            val warehouseName: String
        ) : KBoxUIState()

        object LoadSelector : KBoxUIState()
    }

    companion object {
        /**
         * Key under which setLoadMode stores the chosen load mode in SharedWorker.
         */
        const val KBOXLOAD_MODE = "kbox_load_mode"
    }
}
