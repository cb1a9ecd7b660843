/*
 * Two flows are collected in viewModelScope from construction until the view model is cleared.
 * Interactor map states are spread out into one LiveData per kind, and location updates become a
 * bare UpdateMyLocation signal. The object set uses a plain MutableLiveData, which keeps its last
 * value for a re-created view, while the other outputs are SingleLiveEvent instances. Calls in the
 * other direction wrap their arguments in CourierMapAction values and pass them to the interactor.
 */
package ru.wb.go.core.ui.couriermap

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.wb.go.core.domain.couriermap.interactor.CourierMapInteractor
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

/**
 * The map shared by the delivery screens: their view models send map states through the
 * interactor, the map sends taps and locations back as map actions.
 */
class CourierMapViewModel(
    private val interactor: CourierMapInteractor,
    private val locationUseCase: LocationUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    val clearMap = SingleLiveEvent<ClearMap>()
    val zoomToBoundingBoxOffsetY = SingleLiveEvent<ZoomToBoundingBoxOffsetY>()
    val navigateToPoint = SingleLiveEvent<NavigateToPoint>()
    val navigateToPointZoom = SingleLiveEvent<NavigateToPointZoom>()
    val navigateToMyLocation = SingleLiveEvent<NavigateToMyLocation>()
    val zoomToBoundingBox = SingleLiveEvent<ZoomToBoundingBox>()
    val updateMyLocation = SingleLiveEvent<UpdateMyLocation>()
    val mapObjects = MutableLiveData<MapObjectsAction>()

    init {
        // Setting value directly is allowed because viewModelScope runs on the main dispatcher.
        // Any map state not listed falls into else and is dropped.
        interactor.observeMapState()
            .onEach { state ->
                when (state) {
                    is CourierMapState.ShowObjects -> mapObjects.value = state.action
                    is CourierMapState.ClearMap -> clearMap.value = ClearMap
                    is CourierMapState.NavigateToPoint ->
                        navigateToPoint.value = NavigateToPoint(state.point, state.angle)
                    is CourierMapState.NavigateToPointZoom ->
                        navigateToPointZoom.value = NavigateToPointZoom(state.point, state.zoom)
                    is CourierMapState.ZoomToBoundingBox ->
                        zoomToBoundingBox.value = ZoomToBoundingBox(state.bounds, state.isCurrentRoad)
                    is CourierMapState.ZoomToBoundingBoxOffsetY ->
                        zoomToBoundingBoxOffsetY.value = ZoomToBoundingBoxOffsetY(
                            state.boundingBox, state.animate, state.offsetY
                        )
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
        // A new fix is shown only after the fragment has checked the location permission.
        locationUseCase.observerLocationState()
            .onEach { updateMyLocation.value = UpdateMyLocation }
            .launchIn(viewModelScope)
    }

    /**
     * With no known fix, nothing is sent to the interactor.
     */
    fun initLastLocation() {
        locationUseCase.getLastLocationPoint()?.let {
            interactor.mapAction(CourierMapAction.LocationUpdate(it))
        }
    }

    /**
     * Without a known fix this returns the point 0.0, 0.0 rather than null, so callers cannot tell
     * it apart from a real fix at that point.
     */
    fun lastCoordinate(): GoPoint = locationUseCase.getLastLocationPoint() ?: GoPoint(0.0, 0.0)

    /**
     * The activity travels inside the action to whatever handles marker taps.
     */
    fun onItemClickV2(mapMarker: MapMarker, activity: FragmentActivity) {
        interactor.mapAction(CourierMapAction.ItemClickV2(mapMarker, activity))
    }

    fun showAllMapObjects() {
        interactor.mapAction(CourierMapAction.ShowAllMapObjects)
    }
}
