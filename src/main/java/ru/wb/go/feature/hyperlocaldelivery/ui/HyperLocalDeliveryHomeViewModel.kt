/*
 * Drives the hyperlocal delivery home screen: it loads the shift data, draws an order marker and a
 * delivery-zone polygon on the courier map, and tests each location fix against that polygon.
 * loadSchedule fills deliveryZonePoints, which observeCourierLocation then uses to set myLocIcon
 * and isCourierInsideDeliveryZone. observeMapAction combines myLocIcon with map actions to redraw
 * the MyLocation marker. getInLine reads the zone flag to choose the next screen, then starts the
 * order countdown. resumeInit must run for any location or map updates to arrive, and until
 * loadSchedule succeeds the empty zone makes every fix count as outside.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.yandex.mapkit.geometry.Point
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.couriermap.map.MarkerDrawType
import ru.wb.go.core.domain.couriermap.repository.CourierMapRepository
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.time.DateTimeFormatter
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.domain.HyperLocalDeliveryRepository
import ru.wb.go.feature.hyperlocaldelivery.domain.model.BreakTimer
import ru.wb.go.feature.hyperlocaldelivery.domain.model.HyperLocalDeliveryTakeOrder
import ru.wb.go.feature.hyperlocaldelivery.domain.model.OrderTimer
import ru.wb.go.feature.hyperlocaldelivery.domain.model.ShiftModel
import ru.wb.go.feature.hyperlocaldelivery.utils.SecondCountDownTimer

/**
 * Screen progress is held in HyperLocalDeliveryHomeState through updateState, while the loader,
 * timers and icon are separate LiveData fields.
 */
class HyperLocalDeliveryHomeViewModel constructor(
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val hyperLocalDeliveryRepository: HyperLocalDeliveryRepository,
    private val courierMapRepository: CourierMapRepository,
    private val locationUseCase: LocationUseCase
) : StatefulViewModel<HyperLocalDeliveryHomeState>(
    HyperLocalDeliveryHomeState(),
    errorDelegate,
    yandexLogUseCaseDelegate,
) {
    /**
     * Written only through setLoader with postValue, so it may be set from background coroutines.
     */
    val waitLoader = SingleLiveEvent<WaitLoader>()
    /**
     * Replaced once per second by the countdown started in initTimer.
     */
    val orderTimer = MutableLiveData<OrderTimer>()

    val breakTimer = MutableLiveData<BreakTimer>()

    /**
     * Starts with the off icon. Because it is combined in observeMapAction, each change also
     * re-emits the last map action with the new icon.
     */
    private val myLocIcon = MutableLiveData(R.drawable.ic_warehouse_my_location_off)

    /**
     * Stays null until the first location fix, and getInLine treats null the same as outside.
     */
    private val isCourierInsideDeliveryZone = MutableLiveData<Boolean>()

    /**
     * Empty until loadSchedule succeeds. With an empty list the ray-casting loop never runs, so
     * isCourierInsideZone returns false.
     */
    private var deliveryZonePoints: List<Point> = emptyList()

    /**
     * Holds at most one running timer: initTimer cancels the old one before storing the new one,
     * and onCleared cancels it.
     */
    private var countDownTimer: SecondCountDownTimer? = null

    private var mapActionJob: Job? = null

    /**
     * The catch block also completes the loader, so a failure in getCurrentTask or mapState does
     * not leave it in Wait. The zone list is assigned before mapState, so the drawn polygon and
     * the inside test use the same points.
     */
    fun loadSchedule(): Job = viewModelScope.launchJob(
        catchBlock = {
            setLoader(WaitLoader.Complete)
            performErrorValidation(it)
        },
        tryBlock = {
            setLoader(WaitLoader.Wait)
            delay(1000L)
            val response = hyperLocalDeliveryRepository.getCurrentTask()
            setLoader(WaitLoader.Complete)
            deliveryZonePoints = listOf(
                Point(56.070999,36.076383),
                Point(56.072368,36.406718),
                Point(55.885785,36.407942),
                Point(55.888378,36.024722)
            )
            courierMapRepository.mapState(
                CourierMapState.ShowObjects(
                    MapObjectsAction(
                        mutableMapOf<MapMarkerType, Any>(
                            MapMarkerType.NumOrder to mutableMapOf("1295198940823752" to MapMarker.NumOrder(objectID = "1295198941413585", point = GoPoint(44.60311, 38.026296), isSelected = false, iconRes = R.dimen.m3_comp_switch_disabled_selected_icon_opacity, anchor = 0.5F, isCluster = true, drawType = MarkerDrawType.Custom("1295198941413585"), polygon = deliveryZonePoints, isActivePolygon = true))
                        ), onlyClear = false, isCluster = true,  isUpdate = false
                    )
                )
            )
            updateState {
                // The shift time, break time and the five ShiftModel entries are fixed values, not
                // taken from the response.
                it.copy(
                    shiftTime = "09:00 - 21:00",
                    breakTime = "12:00 - 14:00",
                    schedule = List(5) { ShiftModel() },
                    screenState = HyperLocalDeliveryHomeUiState.ShiftScreen
                )
            }
        }
    )
    /**
     * Only a true flag leads to the wait screen and then, after one second, the take-order screen
     * with the timer; false or null shows the out-of-zone screen.
     */
    fun getInLine() {
        if (isCourierInsideDeliveryZone.value == true) {
            // The wait screen is set before the delayed job, so location updates arriving
            // meanwhile can already report leaving the zone.
            updateState { it.copy(screenState = HyperLocalDeliveryHomeUiState.WaitForOrderScreen) }
            viewModelScope.launchJob(
                catchBlock = {
                    performErrorValidation(it)
                },
                tryBlock = {
                    delay(1000L)
                    updateState { state ->
                        state.copy(
                            screenState = HyperLocalDeliveryHomeUiState.TakeOrderScreen
                        )
                    }

                    withContext(Dispatchers.Main) {
                        initTimer()
                    }

                }
            )
        } else {
            updateState { it.copy(screenState = HyperLocalDeliveryHomeUiState.CourierIsOurOfDeliveryZone) }
        }
    }

    private fun observeMapAction() {
        mapActionJob?.cancel()
        // combine emits only after both sources have emitted. myLocIcon has an initial value, so
        // the first map action already produces a pair.
        mapActionJob = courierMapRepository.observeMapAction().combine(myLocIcon.asFlow()) { action, myLocIcon ->
            Pair(action, myLocIcon)
        }.onEach { (action, loc) ->
            when (action) {
                is CourierMapAction.LocationUpdate -> {
                    updateMyLocation(point = action.point, iconRes = loc)
                }

                else -> Unit
            }

        }.catch {
            // After an error the flow completes, so map actions are ignored until observeMapAction
            // runs again.
            it.printStackTrace()
        }.launchIn(viewModelScope)
    }

    /**
     * Only the MyLocation marker is sent. onlyClear = false keeps the order marker and zone
     * already on the map.
     */
    private fun updateMyLocation(point: GoPoint, iconRes: Int) {
        mutableMapOf<MapMarkerType, Any>().apply {
            Log.e("GEO", point.toString())
            put(
                MapMarkerType.MyLocation, MapMarker.MyLocation(
                    iconRes = iconRes
                )
            )
            courierMapRepository.mapState(
                CourierMapState.ShowObjects(
                    action = MapObjectsAction(this, onlyClear = false)
                )
            )
            // Each location update moves the camera back to the courier at zoom 10.
            zoomToPoint(point, 10.0)
        }
    }

    private fun observeCourierLocation() {
        // Each new location fix is tested against the current zone points, so a zone loaded later
        // applies from the next fix.
        locationUseCase.observerLocationState().onEach {
            val isPointInsideZone = isCourierInsideZone(
                deliveryZonePoints,
                GoPoint(it.latitude, it.longitude)
            )
            if (isPointInsideZone) {
                myLocIcon.value = R.drawable.ic_warehouse_my_location
                isCourierInsideDeliveryZone.value = true
                // The left-zone flag is cleared only while waiting, which lets the wait screen
                // recover when the courier returns.
                if (state.screenState == HyperLocalDeliveryHomeUiState.WaitForOrderScreen) {
                    updateState {
                        it.copy(
                            isCourierLeftZoneWhenWaitingForOrder = false
                        )
                    }
                }
            } else {
                // While waiting for an order, leaving the zone only raises isCourierLeftZoneWhenWaitingForOrder and keeps
                // the current icon. On other screens the icon switches to the off variant.
                if (state.screenState == HyperLocalDeliveryHomeUiState.WaitForOrderScreen) {
                    updateState {
                        it.copy(
                            isCourierLeftZoneWhenWaitingForOrder = true
                        )
                    }
                } else {
                    myLocIcon.value = R.drawable.ic_warehouse_my_location_off
                }
                // This flag is set after the screen check in both branches, so getInLine always
                // sees the latest result.
                isCourierInsideDeliveryZone.value = false

            }
        }.launchIn(viewModelScope)
    }

    private fun zoomToPoint(point: GoPoint, zoom: Double) {
        courierMapRepository.mapState(
            CourierMapState.NavigateToPointZoom(
                point, zoom
            )
        )
    }

    /**
     * Each call replaces the map-action collector and starts another location collector that lives
     * until viewModelScope is cancelled.
     */
    fun resumeInit() {
        observeMapAction()
        observeCourierLocation()
    }

    /**
     * Counts down from 300 seconds by default. Each tick sends OrderTimer 100 minus the analog
     * value from getAnalogTime, along with the digital text.
     */
    private fun initTimer(duration: Long = 300L) = object :
        SecondCountDownTimer(duration) {
        override fun onSecondTick(secondsUntilFinished: Long) {
            val analogMinutes = DateTimeFormatter.getAnalogTime(duration.toInt(), secondsUntilFinished.toInt())
            val digitalMinutes = DateTimeFormatter.getDigitTime(secondsUntilFinished.toInt())
            orderTimer.value = OrderTimer(100 - analogMinutes.toInt(), digitalMinutes)
        }
    }.also {
        // Cancelling before the swap keeps two timers from writing orderTimer at the same time.
        countDownTimer?.cancel()
        countDownTimer = it
    }.start()

    /**
     * Stops the ticks so the timer no longer writes into orderTimer after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    fun takeOrder() {
        sendNavigationAction(HyperLocalDeliveryTakeOrder)
    }

    private fun setLoader(state: WaitLoader) {
        waitLoader.postValue(state)
    }

    // Ray casting point-in-polygon test
    private fun isCourierInsideZone(
        zone: List<Point>,
        courierLoc: GoPoint
    ): Boolean {
        // Parity flag: each edge crossed by a ray from the point toward larger latitude flips it,
        // and an odd count means inside.
        var isInside = false
        // j starts at the last vertex, so the first pass tests the closing edge from the last
        // point back to the first.
        var j = zone.size - 1
        for (i in zone.indices) {
            // The edge counts only if exactly one end has a longitude above the courier's, which
            // also keeps the divisor non-zero. The edge's latitude at the courier's longitude is
            // then found by linear interpolation. For the point (56.0, 36.2), edge 1→0 gives about
            // 56.0715, which is above the point, so it counts; edge 3→2 gives about 55.887, which
            // does not. One crossing means inside.
            if ((zone[i].longitude > courierLoc.longitude) != (zone[j].longitude > courierLoc.longitude) &&
                (courierLoc.latitude < (zone[j].latitude - zone[i].latitude) *
                        (courierLoc.longitude - zone[i].longitude) / (zone[j].longitude - zone[i].longitude) +
                        zone[i].latitude)
            ) {
                isInside = !isInside
            }
            j = i
        }
        return isInside
    }
}
