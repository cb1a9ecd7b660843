/*
 * Loads "kbt" warehouses, stores them locally and in the shared WarehouseMapObjects holder, and
 * drives the courier map by sending CourierMapState commands through interactor.mapState. On
 * creation the interactor is restarted and refreshWH runs. It posts the initial map state and a
 * loader, fetches and persists the warehouses, then draws them and zooms to fit. observeMapAction
 * has to be called separately to route map events (marker clicks, location updates, map clicks,
 * show-all requests) to private handlers. stepState gates most behaviour: marker selection and
 * zooming act only in Step1.
 */
package ru.wb.go.feature.kbtshifts.ui.schedulewarehouse

import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.couriermap.MapSteps
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState
import ru.wb.go.core.utils.WaitLoader

class ScheduleWarehouseKbtViewModel(
    private val interactor: CourierWarehousesInteractor,
    private val resourceProvider: CourierWarehousesResourceProvider,
    private val locationUseCase: LocationUseCase,
    private val warehousesOnMap: WarehouseMapObjects,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    initialState = Unit,
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {

    private var selectedWH: WarehouseItem? = null
    private var mapActionJob: Job? = null
    val warehouseState = SingleLiveEvent<CourierWarehouseItemState>()
    val waitLoader = SingleLiveEvent<WaitLoader>()
    val ordersMapState = SingleLiveEvent<OrdersMapState>()
    val stepState = MutableLiveData<MapSteps>(MapSteps.Step1)
    /**
     * Half of this value, 400f by default, is the Y offset for the Step1 zoom; nothing in this
     * class changes it.
     */
    private var screenHeight = 800
    init {
        // Restart comes before the first load, so the interactor is reset before refreshWH queries
        // it.
        interactor.restart()

        refreshWH()
    }

    /**
     * Steps run in a fixed order: post InitWH and Wait, fetch, save to the database, put the
     * offices into the map holder, then Complete and redraw. Any exception is logged and handed to
     * performErrorValidation, and the steps after the failing one do not run.
     */
    fun refreshWH() {
        viewModelScope.launch {
            try {
                ordersMapState.postValue(OrdersMapState.InitWH(isDeliveryBox = false))
                setLoader(WaitLoader.Wait)
                val warehouses = interactor.getWarehouses(isDemoMode = false, deliveryType = "kbt")
                saveWarehouseToDB(warehouses)
                warehousesOnMap.putOffices(warehouses)
                // An empty result still goes through saving and drawing; only the NoOrders state
                // is added, set synchronously because viewModelScope runs on the main thread.
                if (warehouses.isEmpty()) warehouseState.value = CourierWarehouseItemState.NoOrders()
                setLoader(WaitLoader.Complete)
                updateWarehousesOnMap()
            } catch (t: Exception) {
                Log.e(this::class.java.simpleName, t.stackTraceToString())
                performErrorValidation(t)
            }
        }
    }

    fun observeMapAction() {
        // Cancelling the previous job keeps repeated calls from stacking duplicate handlers on the
        // same flow.
        mapActionJob?.cancel()
        mapActionJob = interactor.observeMapAction()
            .onEach {
                // The try inside onEach keeps one failing handler from ending the subscription;
                // the catch below only sees errors from the flow itself, after which collection
                // stops.
                try {
                when (it) {
                    is CourierMapAction.ItemClickV2 -> {
                        onMapMarkerClick(it.mapMarker, it.activity)
                    }

                    is CourierMapAction.LocationUpdate -> {
                        updateMyLocation(it.point)
                    }

                    is CourierMapAction.MapClick -> {
                        showManagerBar()
                    }

                    is CourierMapAction.ShowAllMapObjects -> {
                        zoomToAllObjects()
                    }

                    else -> {}
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * Only Step1 has a back action: the warehouse card is closed and the map is reset to its
     * initial warehouse state.
     */
    fun goPrevStep() {
        when (stepState.value) {
            MapSteps.Step1 -> {
                closeWarehouse()
                viewModelScope.launch { ordersMapState.postValue(OrdersMapState.InitWH(false)) }
            }
            else -> {}
        }
    }

    private fun setLoader(state: WaitLoader) {
        waitLoader.postValue(state)
    }

    private fun updateWarehousesOnMap() {
        showObjectsOnMap(false, warehousesOnMap.getAllObjects())
        zoomToAllObjects()
    }

    /**
     * Рисует объекты на карте
     * @param saveAssets - true: добавить к объектам маркер выбранного склада
     */
    private fun showObjectsOnMap(saveAssets: Boolean, objects: MapObjectsAction) {
        if (saveAssets) {
            val marker = warehousesOnMap.getSelectedMarker()
            objects.addMarkers(
                MapMarkerType.Warehouse,
                mapOf(Pair(marker.objectID, marker))
            )
        }
        interactor.mapState(CourierMapState.ShowObjects(objects))
    }

    /**
     * The map keys are dropped; each WarehouseItem becomes an entity with a null second field, and
     * longitude is passed before latitude.
     */
    private suspend fun saveWarehouseToDB(map: Map<String, WarehouseItem>) {
        val list = map.values.map {
            CourierWarehouseLocalEntity(
                it.officeID,
                null,
                it.name,
                it.address,
                it.point.longitude,
                it.point.latitude
            )
        }
        interactor.saveWarehouses(false, list)
    }

    private fun showManagerBar() {
        interactor.mapState(CourierMapState.ShowManagerBar)
    }

    /**
     * The received point is only logged. The marker placed under MyLocation is a new
     * MapMarker.MyLocation() built without it, and onlyClear = false leaves other map objects in
     * place.
     */
    private fun updateMyLocation(location: GoPoint) {
        val myLocation = mutableMapOf<MapMarkerType, Any>().also {
            Log.e("GEO", location.toString())
            it[MapMarkerType.MyLocation] = MapMarker.MyLocation()
        }
        val action = MapObjectsAction(
            mapMarkers = myLocation,
            onlyClear = false
        )
        interactor.mapState(CourierMapState.ShowObjects(action))
    }

    /**
     * A warehouse marker click has an effect only in Step1; other markers and steps are ignored.
     */
    private fun onMapMarkerClick(mapMarker: MapMarker, activity: FragmentActivity) {
        when (mapMarker) {
            is MapMarker.MyLocation -> {

            }
            is MapMarker.Warehouse -> {
                when (stepState.value) {
                    MapSteps.Step1 -> {
                        clickWarehouseMarker(mapMarker)
                    }
                    MapSteps.Step2 -> {

                    }
                    MapSteps.Step3 -> {

                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * isSelected is read after the holder handles the click. False means the marker is now being
     * selected: the km distance from the last known location is posted with SelectedWH, and the
     * camera moves there. True means it is being deselected, and DeselectWH is posted. The !!
     * calls assume the holder has a selection in the selecting case; a null throws, and the try in
     * observeMapAction catches it.
     */
    private fun clickWarehouseMarker(mapMarker: MapMarker) {
        val action = warehousesOnMap.clickWarehouseMarker(mapMarker)
        if (!mapMarker.isSelected) {
            val distance = warehousesOnMap.getSelected()!!.point.getDistanceToPoint(
                locationUseCase.getLastLocationPoint(),
                km = true
            )
            // The raw Double is turned into text before formatting, so a distance of 2.5 km
            // reaches getDistance as "2.5".
            val distanceText = resourceProvider.getDistance(distance.toString())
            ordersMapState.postValue(
                OrdersMapState.SelectedWH(
                    selectedWH = warehousesOnMap.getSelected()!!,
                    distance = distanceText
                )
            )
        } else {
            ordersMapState.postValue(OrdersMapState.DeselectWH)
        }
        // The redrawn objects are sent before NavigateToPoint, so the camera moves over markers
        // that are already updated.
        interactor.mapState(CourierMapState.ShowObjects(action))
        // перейти к выбранному складу
        if (!mapMarker.isSelected) {
            interactor.mapState(
                CourierMapState.NavigateToPoint(warehousesOnMap.getSelected()!!.point, 0f)
            )
        }
    }

    override fun resourceProvider(): BaseServicesResourceProvider {
        return resourceProvider
    }

    /**
     * In Step1 the bounds are computed from the warehouses together with the last known location.
     * With the default height the box is shifted by 400f on Y.
     */
    private fun zoomToAllObjects() {
        when (stepState.value) {
            MapSteps.Step1 -> {
                val bounds = warehousesOnMap.getZoomBounds(locationUseCase.getLastLocationPoint())
                interactor.mapState(
                    CourierMapState.ZoomToBoundingBoxOffsetY(bounds, true, (this.screenHeight / 2).toFloat())
                )
            }
            MapSteps.Step2 -> {

            }
            MapSteps.Step3 -> {

            }
            else -> {}
        }

    }

    fun setSelectedWH(selectedWH: WarehouseItem) {
        this.selectedWH = selectedWH
    }

    /**
     * stepState is set to Step1 before zoomToAllObjects, because that zoom only acts in Step1. The
     * objects returned by closeCard are drawn first.
     */
    private fun closeWarehouse() {
        ordersMapState.postValue(OrdersMapState.DeselectWH)
        stepState.value = MapSteps.Step1
        val action = warehousesOnMap.closeCard()
        interactor.mapState(CourierMapState.ShowObjects(action))
        // зумить к массиву объектов
        zoomToAllObjects()
    }
}
