/*
 * Drives the screen shown before a KBT shift starts. It maps the stored or polled shift status to
 * a screen state, puts the shift's offices on the courier map as warehouse markers, and handles
 * marker clicks, task reservation and shift confirmation. initScreenState must run first: it reads
 * the local shift state, loads the offices, sets the screen state and then starts a loop that
 * checks the server every two minutes and redoes that work when the status changes. resumeInit
 * starts the map-event collector that routes location updates, warehouse clicks and show-all
 * requests. warehousesOnMap holds the markers and the current selection that the clicks, closeWh,
 * gotoLoading and the details panel all read.
 */
package ru.wb.go.feature.kbtshifts.ui.prejob

import android.os.CountDownTimer
import android.util.Log

import androidx.compose.ui.util.fastJoinToString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.couriermap.repository.CourierMapRepository
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadEntity
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadOfficesEntity
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.remote.courier.KbtShiftStatus
import ru.wb.go.core.domain.network.remote.model.KbtShift
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.time.DateTimeFormatter
import ru.wb.go.feature.hyperlocaldelivery.domain.model.OrderTimer
import ru.wb.go.feature.hyperlocaldelivery.utils.SecondCountDownTimer
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsInteractor

/**
 * Screen state lives in the StatefulViewModel base and changes only through updateState.
 * waitLoader and orderTimer are separate LiveData channels for the progress overlay and the
 * countdown.
 */
class KbtShiftPrejobViewModel(
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val courierMapRepository: CourierMapRepository,
    private val locationUseCase: LocationUseCase,
    private val courierLocalRepository: CourierLocalRepository,
    private val warehousesOnMap: WarehouseMapObjects,
    private val resProvider: CourierWarehousesResourceProvider,
    private val appRemoteRepository: AppRemoteRepository,
    private val carInfoUseCase: CarInfoUseCase,
    private val interactor: KbtShiftsInteractor,
    private val timeManager: TimeManager,
    private val shared: SharedWorker,
) : StatefulViewModel<KbtShiftPrejobState>(
    KbtShiftPrejobState(),
    errorDelegate,
    yandexLogUseCaseDelegate,
) {

    /**
     * Handle of the status-polling loop started by loadSchedule; stopTimer cancels it.
     */
    private var job : Job? = null

    /**
     * Countdown to the assigned shift time. It is built on the main thread in solveStatus,
     * replaced on each ASSIGNED_ROUTE status and cancelled in onCleared.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * observeMapAction cancels this before starting a new collector.
     */
    private var mapActionJob: Job? = null

    /**
     * Set through setLoader: Wait before a network call, then Complete on both success and
     * failure.
     */
    val waitLoader = SingleLiveEvent<WaitLoader>()

    /**
     * Used only by zoomToAllObjects: 800 / 2 gives an offsetY of 400f.
     */
    private val screenHeight = 800

    /**
     * Set with value from the countdown's tick callback, which is why the timer must be built on
     * the main thread.
     */
    val orderTimer = MutableLiveData<OrderTimer>()

    /**
     * Only the countdown needs manual cancelling; the coroutines here run in viewModelScope and
     * end with it.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Stops the status poll, not the countdown; a poll that has finished or never started is left
     * alone.
     */
    fun stopTimer(){
        if (job != null && job!!.isActive) {
            job!!.cancel()
        }
    }

    private fun loadSchedule() {
        // The delay comes first, so the first server check runs two minutes after start;
        // initScreenState has already applied the local status by then.
        job = viewModelScope.launch {
            while (isActive) {
                try {
                    delay(2.toDuration(DurationUnit.MINUTES))
                    val newKbtShiftState = appRemoteRepository.checkKbtShiftState()
                    // Only a status change triggers work. currentStatus is updated only after the
                    // work succeeds, so a failure later in this block is retried on the next poll.
                    if (newKbtShiftState.status != currentStatus) {
                        // On a newly assigned route the local preload is rebuilt from the server
                        // answer before solveStatus reads the offices back through updateWhs.
                        if (newKbtShiftState.status == KbtShiftStatus.ASSIGNED_ROUTE.status) {
                            // Очищаем всё по заданиям
                            val ks = KbtShift(
                                status = newKbtShiftState.status,
                                shiftDate = newKbtShiftState.shiftDate,
                                whs = newKbtShiftState.wh?.map {
                                    // Each server office becomes a preload row. Missing routes
                                    // give an empty string, and missing contacts give an empty
                                    // description, phones and work time. The returned flag is read
                                    // from SharedWorker under a key per office ID, so a flag
                                    // stored earlier carries over into the rebuilt row.
                                    KbtShiftPreloadOfficesEntity(
                                        officeID = it.officeID,
                                        name = it.name,
                                        address = it.fullAddress,
                                        longitude = it.long,
                                        latitude = it.lat,
                                        boxCnt = it.boxCnt,
                                        routes = (it.routes ?: emptyList()).fastJoinToString(", "),
                                        isEverythingReturned = shared.load("IS_OFFICE_RETURNED" + it.officeID, false),
                                        contactDescription = it.contacts?.description ?: "",
                                        contactPhones = it.contacts?.phones?.joinToString(",") ?: "",
                                        whWorkTime = it.contacts?.workTime ?: "",
                                    )
                                }
                            )

                            interactor.clearKbtShiftPreload()
                            courierLocalRepository.saveKbtShiftPreload(ks.status, ks.shiftDate, ks.whs)
                        }

                        // A null shift date becomes an empty string before it reaches the date
                        // helpers in solveStatus.
                        val newKbtShiftPreloadState = KbtShiftPreloadEntity(newKbtShiftState.status, newKbtShiftState.shiftDate ?: "")
                        solveStatus(newKbtShiftPreloadState)
                        currentStatus = newKbtShiftState.status
                    }
                } catch (e: Exception) {
                    // Any other failure is swallowed and the loop tries again after the next
                    // delay; cancellation from stopTimer or the scope ends the loop.
                    if (e is CancellationException) {
                        break
                    }
                }
            }
        }
    }

    private fun updateWarehousesOnMap() {
        showObjectsOnMap(warehousesOnMap.getAllObjects())
    }

    private fun zoomToAllObjects() {
        val zoomBounds = warehousesOnMap.getZoomBounds(null)
        val offset = screenHeight / 2
        courierMapRepository.mapState(CourierMapState.ZoomToBoundingBoxOffsetY(zoomBounds, animate = true, offsetY = offset.toFloat()))
    }

    private fun showObjectsOnMap(objects: MapObjectsAction) {
        courierMapRepository.mapState(
            CourierMapState.ShowObjects(objects),
        )
    }

    /**
     * Status the screen was last built for. It is set from local storage in initScreenState and
     * advanced by the poll only after a changed status has been handled.
     */
    private var currentStatus = ""

    /**
     * Order matters: currentStatus is set before the poll starts, and the offices are loaded
     * before solveStatus, so the map is filled even for statuses that do not reload them. If any
     * step throws, the error is logged and the poll never starts.
     */
    fun initScreenState() {
        viewModelScope.launch {
            try {
                val kbtShiftState = courierLocalRepository.readKbtShiftsState()
                currentStatus = kbtShiftState.status
                val gbi = courierLocalRepository.getGoodsBoxesFromLocal()
                gbi.getLoadedBoxSize()
                updateWhs()
                solveStatus(kbtShiftState)
                loadSchedule()
            } catch (e: Exception) {
                Log.e(this.javaClass.simpleName, e.stackTraceToString())
            }
        }
    }

    /**
     * Rebuilds the warehouse markers from the stored offices, keyed by office ID in storage order;
     * a repeated ID keeps the later office. It then pushes all markers to the map.
     */
    private suspend fun updateWhs() {
        val wh = LinkedHashMap<String, WarehouseItem>()
        val offices = interactor.readKbtShiftsOffice()
        offices.forEach {
            // The box count is shown with a unit suffix, e.g. 12 becomes "12 кор.".
            wh[it.officeID.toString()] = WarehouseItem(
                officeID = it.officeID,
                name = it.name,
                address = it.address,
                point = GoPoint(it.latitude, it.longitude),
                isSelected = false,
                boxCnt = "${it.boxCnt} кор.",
                routes = it.routes,
                whContactsInfo = it.whContactsInfo)
        }
        warehousesOnMap.putOffices(wh)
        // Показываем все склады на карте
        updateWarehousesOnMap()
    }

    /**
     * Maps a status string to one screen state and stores it. ASSIGNED_ROUTE and CONFIRMED also
     * reload the offices. Any unlisted status is reported through performErrorValidation and gives
     * NoState.
     */
    private suspend fun solveStatus(ks: KbtShiftPreloadEntity) {
        val st = when (ks.status) {
            KbtShiftStatus.NOT_ASSIGNED.status -> {
                val hour = timeManager.currentHour()
                // Both bounds are included: at hour 3 or 17 the screen waits for the operator with
                // today's short date, while at hour 2 or 18 it says no task is assigned.
                if (hour in 3 .. 17) {
                    KbtShiftPrejobUiState.WaitingOperator(DateTimeFormatter.shortDate())
                } else {
                    KbtShiftPrejobUiState.NotAssignedTask
                }
            }
            KbtShiftStatus.ASSIGNED_ROUTE.status -> {
                // Seconds until the shift date. Only an exact zero is raised to 1, so the timer is
                // never built with zero length.
                var plainDatetime = DateTimeFormatter.secondsBetweenNowAnd(ks.dt)
                if (plainDatetime == 0L) plainDatetime = 1L
                // CountDownTimer delivers ticks through a Handler bound to the creating thread's
                // Looper, and the tick sets LiveData.value, which must run on the main thread. The
                // old timer is cancelled first so two timers never write orderTimer.
                withContext(Dispatchers.Main) {
                    countDownTimer?.cancel()
                    countDownTimer = initTimer(plainDatetime)
                }
                val shiftDate = DateTimeFormatter.shortDate(ks.dt)
                updateWhs()
                KbtShiftPrejobUiState.AssignedRoute(shiftDate, ks.dt)
            }
            KbtShiftStatus.CONFIRMED.status -> {
                updateWhs()
                val shiftDate = getShiftTime(ks.dt, true)
                KbtShiftPrejobUiState.Confirmed(shiftDate)
            }
            KbtShiftStatus.FREE_DAY.status, KbtShiftStatus.SELECTED_DAY.status -> {
                KbtShiftPrejobUiState.Holiday
            }
            else -> {
                performErrorValidation(Exception("Нераспознанный статус: ${ks.status}"))
                KbtShiftPrejobUiState.NoState
            }
        }
        updateState {
            it.copy(screenState = st)
        }
    }

    /**
     * Builds a two-line label: "до " plus the time, a newline and a space, then the short date.
     * With hasSecondTime the time is cut to its first five characters, so a time such as
     * "09:30:00" becomes "09:30". A time shorter than five characters throws
     * StringIndexOutOfBoundsException. Both callers pass true.
     */
    private fun getShiftTime(shiftDate: String, hasSecondTime: Boolean): String {
        val date = DateTimeFormatter.getTimeFromDate(shiftDate)
        val fullData = if (hasSecondTime) date.substring(0, 5) else date
        val addedText = "до $fullData"

        return addedText + "\n " + DateTimeFormatter.shortDate(shiftDate)
    }

    /**
     * An exception thrown by a handler reaches catch, is printed, and ends the collection until
     * resumeInit starts a new one. Action types not listed are ignored.
     */
    private fun observeMapAction() {
        mapActionJob?.cancel()
        mapActionJob = courierMapRepository
            .observeMapAction()
            .onEach {
                when (it) {
                    is CourierMapAction.LocationUpdate -> {
                        updateMyLocation(it.point)
                    }
                    // кликнули на маркер (v2)
                    is CourierMapAction.ItemClickV2 -> {
                        onMapMarkerClick(it.mapMarker)
                    }
                    is CourierMapAction.ShowAllMapObjects -> {
                        zoomToAllObjects()
                    }

                    else -> {}
                }
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only warehouse markers react; other marker types are ignored.
     */
    private fun onMapMarkerClick(mapMarker: MapMarker) {
        when (mapMarker) {
            is MapMarker.Warehouse -> {
                clickWarehouseMarker(mapMarker)
            }
            else -> Unit
        }
    }

    /**
     * Acts only in the route, details and confirmed screen states; in any other state the click
     * changes nothing, not even the map. warehousesOnMap decides the new selection and returns the
     * map update to apply.
     */
    private fun clickWarehouseMarker(mapMarker: MapMarker) {
        if (state.screenState is KbtShiftPrejobUiState.OnRoute ||
            state.screenState is KbtShiftPrejobUiState.ShowWH ||
            state.screenState is KbtShiftPrejobUiState.OnRouteShow ||
            state.screenState is KbtShiftPrejobUiState.Confirmed
        ) {
            // обработка нажатия на маркеры склада
            val mapAction = warehousesOnMap.clickWarehouseMarker(mapMarker)
            // A marker that reports isSelected is being closed: the details panel gives way to
            // OnRouteShow and the camera does not move.
            if (mapMarker.isSelected) {
                updateState {
                    it.copy(
                        screenState = KbtShiftPrejobUiState.OnRouteShow
                    )
                }
            } else {
                // Otherwise the details panel opens for the warehouse that warehousesOnMap now
                // reports as selected. Its distance in kilometres from the last known location is
                // formatted by resProvider. getSelected must be non-null here or the !! throws.
                val distance = resProvider.getDistance(
                    warehousesOnMap.getSelected()!!.point
                        .getDistanceToPoint(
                            locationUseCase.getLastLocationPoint(),
                            km = true
                        )
                        .toString()
                )
                val selected = warehousesOnMap.getSelected()!!

                updateState {
                    it.copy(
                        KbtShiftPrejobUiState.ShowWH(
                            KbtShiftWh(
                                dist = distance,
                                name = selected.name,
                                address = selected.address,
                                boxCnt = selected.boxCnt,
                                routes = selected.routes,
                                whContactsInfo = selected.whContactsInfo,
                            )
                        )
                    )
                }
            }

            // The marker update is applied first; then, only when a panel is being opened, the
            // camera moves to the selected warehouse.
            courierMapRepository.mapState(
                CourierMapState.ShowObjects(action = mapAction)
            )
            if (mapMarker.isSelected.not()) {
                courierMapRepository.mapState(
                    CourierMapState.NavigateToPoint(warehousesOnMap.getSelected()!!.point, 0F)
                )
            }
        }
    }

    /**
     * Each location update redraws only the own-location marker and centres the map on it at zoom
     * 10, so the camera follows the courier on every update.
     */
    private fun updateMyLocation(location: GoPoint) {
        val mapMarkers = LinkedHashMap<MapMarkerType, Any>()
        Log.e("GEO", location.toString())
        mapMarkers[MapMarkerType.MyLocation] = MapMarker.MyLocation()

        val action = MapObjectsAction(
            mapMarkers = mapMarkers,
            onlyClear = false,
        )

        courierMapRepository.mapState(
            CourierMapState.ShowObjects(action = action)
        )
        courierMapRepository.mapState(
            CourierMapState.NavigateToPointZoom(point = location, zoom = 10.0)
        )
    }

    /**
     * Each call replaces the previous collector in viewModelScope, and the current one lives until
     * the scope is cleared.
     */
    fun resumeInit() {
        observeMapAction()
    }

    /**
     * duration is in seconds, as solveStatus computes it; the one caller always passes it. start()
     * returns the timer itself, which is what gets stored.
     */
    private fun initTimer(duration: Long = 5000): CountDownTimer {
        return object : SecondCountDownTimer(duration) {
            override fun onSecondTick(secondsUntilFinished: Long) {
                val currentDuration = secondsUntilFinished.toInt()
                // timeAnalog is 100 minus the helper's value for the total and remaining seconds;
                // timeDigit is the remaining seconds formatted by another helper.
                orderTimer.value = OrderTimer(
                    timeAnalog = 100 - DateTimeFormatter.getAnalogTime(
                        duration.toInt(),
                        currentDuration
                    ).toInt(),
                    timeDigit = DateTimeFormatter.getDigitFullTime(currentDuration)
                )
            }
        }.start()
    }

    private fun setLoader(state: WaitLoader) {
        // postValue lets the loader be set from any thread, not only the main one.
        waitLoader.postValue(state)
    }

    fun closeWh() {
        // Closing reuses the click path with the currently selected marker, so the same state
        // guard and toggle rules apply.
        clickWarehouseMarker(mapMarker = warehousesOnMap.getSelectedMarker())
    }

    fun closeChatWh() {
        // Same as closeWh, but does nothing when no warehouse is selected.
        if (warehousesOnMap.getSelected() != null) {
            clickWarehouseMarker(mapMarker = warehousesOnMap.getSelectedMarker())
        }
    }

    /**
     * Reserves the task for the selected office. If nothing is selected, the !! throws inside try
     * and ends like any failure: loader cleared, error logged and shown, state unchanged.
     * isCourierWorking is set only after the reservation succeeds.
     */
    fun gotoLoading() {
        viewModelScope.launch {
            try {
                setLoader(WaitLoader.Wait)

                interactor.reserveKbtShiftTask(warehousesOnMap.getSelected()!!.officeID)
                locationUseCase.isCourierWorking.value = true

                setLoader(WaitLoader.Complete)
                updateState {
                    it.copy(
                        screenState = KbtShiftPrejobUiState.GotoLoading,
                    )
                }
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                sendYaErrorLog(screenTAG, e)
                performErrorValidation(e)
            }
        }
    }

    fun getCarInfo() = carInfoUseCase.carInfo()

    /**
     * After the server accepts, the screen switches to Confirmed and the local preload status
     * becomes CONFIRMED, so a later initScreenState starts from it. currentStatus is not changed
     * here, so the next poll that returns CONFIRMED runs solveStatus once more and reloads the
     * offices.
     */
    fun onTryShiftconfirm(carInfo: CarInfo, shiftDate: String) {
        viewModelScope.launch {
            setLoader(WaitLoader.Wait)
            try {
                // Подтвердить начало работы
                appRemoteRepository.shiftConfirmed(carInfo)
                val date = getShiftTime(shiftDate, hasSecondTime = true)
                updateState {
                    it.copy(screenState = KbtShiftPrejobUiState.Confirmed(date))
                }
                courierLocalRepository.updateKbtShiftPreloadState(KbtShiftStatus.CONFIRMED.status)
                setLoader(WaitLoader.Complete)
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                sendYaErrorLog(screenTAG, e)
                performErrorValidation(e)
            }
        }
    }
}
