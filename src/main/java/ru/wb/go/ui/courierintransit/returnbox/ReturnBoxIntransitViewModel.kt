/*
 * Drives the in-transit map screen for a return-box order. It builds the order's source warehouse,
 * loads the free return offices, and draws them on the map by sending map states through the
 * warehouses interactor. It turns taps on return-office markers into an info card for the selected
 * office. The init block loads the data, starts the order timer and follows offline mode, while
 * map actions are handled only after resumeInit is called. takeBoxes picks a keypad code, a Wi-Fi
 * door or straight box pickup, and readyToUnloadInWarehouse lets the courier unload only inside a
 * set distance from the warehouse; results reach the view through the LiveData fields.
 */
package ru.wb.go.ui.courierintransit.returnbox

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.courierwarehouses.model.WhContactsInfo
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.wifi.DoorLockState
import ru.wb.go.core.domain.utils.wifi.hasLocationPermission
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.couriermap.ReturnOfficeInfoCard
import ru.wb.go.core.ui.couriermap.ReturnOfficeMapObjects
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.core.utils.time.DateTimeFormatter

/**
 * Its state type is Unit, so all screen output goes through its own LiveData fields rather than
 * the base state; deviceManager is read only once, to fix the two distance limits.
 */
class ReturnBoxIntransitViewModel(
    private val interactor: CourierWarehousesInteractor,
    private val interactorIntransit: CourierIntransitInteractor,
    private val resourceProvider: CourierWarehousesResourceProvider,
    deviceManager: DeviceManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val locationUseCase: LocationUseCase,
    private val lockLocationRequestUseCase: LockLocationRequestUseCase,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val sharedWorker: SharedWorker,

    ) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Assigned inside initData's coroutine before that coroutine calls getFreeReturnOffices; every
     * method that reads it needs that assignment to have happened first.
     */
    private lateinit var whItem: WarehouseItem

    /**
     * Emits Wait when a network call starts and Complete when it ends, on both the success and the
     * failure path.
     */
    private val _waitLoader: SingleLiveEvent<WaitLoader> = SingleLiveEvent()

    private val _uiState = MutableLiveData<MapUIState>()
    val uiState: LiveData<MapUIState> = _uiState

    private val _navigationState: MutableLiveData<ReturnBoxNavigationState> = MutableLiveData()
    val navigationState: LiveData<ReturnBoxNavigationState> = _navigationState

    val waitLoader: LiveData<WaitLoader>
        get() = _waitLoader

    /**
     * Used only as half its value for the zoom's vertical offset, so the default of 800 gives an
     * offsetY of 400f until getFreeReturnOffices passes a real height.
     */
    private var screenHeight = 800
    /**
     * Set by the last office tap and copied into UnloadOfficeParams when navigating, so it
     * describes the office tapped most recently.
     */
    private var isNear = false
    /**
     * Holds the loaded offices and the current selection, and produces every map object set this
     * class draws; initData replaces it with a fresh instance.
     */
    private var returnOfficeOnMap = ReturnOfficeMapObjects()
    /**
     * Kept so observeMapAction can cancel the earlier collection before starting a new one.
     */
    private var mapActionJob: Job? = null
    /**
     * Both limits are compared with getDistanceToPoint results, with strict less-than.
     */
    private val maxDistanceWh = deviceManager.getMaxDistanceWH()
    private val maxDistanceOffice = deviceManager.getMaxDistanceOffice()
    /**
     * Starts as true and holds that value until the shared worker's listener first emits.
     */
    val offlineMode = MutableLiveData(true)

    init {
        initData()
        initTime()
        observeOfflineMode()
    }

    private fun initTime() {
        interactorIntransit.observeOrderTimer()
            .onEach {
                // The timer value is converted to Int whole seconds before formatting, so any
                // fraction is dropped.
                _uiState.value = MapUIState.Time(DateTimeFormatter.getDigitFullTime(it.toInt()))
            }
            .launchIn(viewModelScope)
    }

    private fun initData() {
        returnOfficeOnMap = ReturnOfficeMapObjects()
        viewModelScope.launch {
            // The cast assumes the current order is a return-box order; any other OrderEntity type
            // throws inside this coroutine.
            val order = interactorIntransit.getOrder() as OrderEntity.RetBoxOrder
            // The warehouse is the order's source point, marked as selected, with empty box-count
            // and route strings because this screen does not show them.
            whItem = WarehouseItem(
                order.srcId,
                order.name,
                order.srcAddress,
                GoPoint(order.order.srcLatitude, order.order.srcLongitude),
                isSelected = true,
                boxCnt = "",
                routes = "",
                WhContactsInfo(),
            )

            // This launches its own coroutine and does not wait, so the Init state and the zoom
            // below can run before the offices arrive; showOrders zooms again once they load.
            getFreeReturnOffices(800)

            val retBoxesCount = interactorIntransit.getReturnBoxesCount()
            _uiState.value = MapUIState.Init(
                boxCount = retBoxesCount.toString(),
                orderID = resourceProvider.getPrettyOrderNumberLabel(order.taskID)
            )

            zoomToAllObjects()
        }
    }

    /**
     * The view may call this again with its real height; the new height is stored before the
     * fetch, so later zooms use it.
     */
    fun getFreeReturnOffices(height: Int) {
        setLoader(WaitLoader.Wait)
        viewModelScope.launch {
            try {
                screenHeight = height
                val diffObject = interactor.getFreeReturnOffices(whItem.officeID)
                // The free-office list is loaded first and the offices on board are added with
                // their return boxes after it, so both sets are in place before showOrders draws.
                returnOfficeOnMap.loadList(diffObject)
                val offices = interactorIntransit.getOffices()
                returnOfficeOnMap.addOffices(offices, interactorIntransit.getReturnBoxes())
                setLoader(WaitLoader.Complete)
                showOrders()
            } catch (t: Exception) {
                setLoader(WaitLoader.Complete)
                performErrorValidation(t)
            }
        }
    }

    private fun clearMap() {
        interactor.mapState(CourierMapState.ClearMap)
    }

    private fun showOrders() {
        // The map is cleared before drawing so objects from an earlier load do not stay next to
        // the new ones.
        clearMap()
        showObjectsOnMap(true, returnOfficeOnMap.getAllObjects())
        zoomToAllObjects()
    }

    /**
     * The selected office is registered with the interactor before navigating; if that fails, the
     * error is logged and shown, and no navigation happens.
     */
    fun gotoTakeReturnBox(
        officeID: Int,
        useDoorLock: Boolean,
        lockCode: String,
        address: String,
        whID: Int
    ) {
        viewModelScope.launch {
            try {
                interactor.addOffice(returnOfficeOnMap.convertSelectedItemToOffice())
            } catch (t: Exception) {
                sendYaErrorLog(screenTAG, t)
                performErrorValidation(t)
                return@launch
            }
            _navigationState.value = ReturnBoxNavigationState.GetReturnBoxes(
                UnloadOfficeParams(
                    officeID = officeID,
                    address = address,
                    useDoorLock = useDoorLock,
                    lockCode = lockCode,
                    returnTask = true,
                    whID = whID,
                    isNear = isNear,
                )
            )
        }
    }

    private fun showObjectsOnMap(
        addWarehouse: Boolean,
        objectOnMap: MapObjectsAction,
    ) {
        // Adds the warehouse marker, keyed by its officeID and drawn with the "on" icon, to the
        // same action so it shows together with the offices.
        if (addWarehouse) {
            objectOnMap.addMarkers(
                MapMarkerType.Warehouse,
                mapOf(
                    whItem.officeID to whItem.convertToMapMarker(
                        true,
                        WarehouseMapObjects.WH_ICON_ON
                    )
                )
            )
        }

        interactor.mapState(CourierMapState.ShowObjects(objectOnMap))
    }

    private fun zoomToAllObjects() {
        // Bounds come from the office objects and the last known location; the map is then moved
        // down by half the screen height, e.g. 400f for 800.
        val bounds = returnOfficeOnMap.getZoomBounds(locationUseCase.getLastLocationPoint(), 3)
        interactor.mapState(
            CourierMapState.ZoomToBoundingBoxOffsetY(
                boundingBox = bounds,
                animate = true,
                offsetY = (screenHeight / 2).toFloat()
            )
        )
    }

    private fun setLoader(loader: WaitLoader) {
        _waitLoader.value = loader
    }

    private fun updateMyLocation() {
        // Sends a map action holding only the my-location marker, without clearing the objects
        // already drawn.
        val mapMarkers = mutableMapOf<MapMarkerType, Any>()
        mapMarkers[MapMarkerType.MyLocation] = MapMarker.MyLocation()
        val myLocation = MapObjectsAction(mapMarkers, false)
        interactor.mapState(CourierMapState.ShowObjects(myLocation))
    }

    private fun isLocationPermissionsGranted(activity: FragmentActivity): Boolean {
        // When permission is missing, the request is started and false is returned, so the caller
        // stops without showing its own error.
        return when (activity.hasLocationPermission()) {
            LocationPermissionResult.Ok -> true
            else -> {
                lockLocationRequestUseCase.invoke(activity)
                false
            }
        }
    }

    fun readyToUnloadInWarehouse(activity: FragmentActivity?) {
        viewModelScope.launch {
            // Inside maxDistanceWh the screen goes on to unload. Outside it, a missing permission
            // only triggers the request; otherwise, or when activity is null, the
            // far-from-warehouse error dialog is shown.
            if (whItem.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false) < maxDistanceWh) {
                _navigationState.value = ReturnBoxNavigationState.GoToWarehouseUnload
            } else {
                if (activity != null && !isLocationPermissionsGranted(activity)) {
                    return@launch
                }

                _baseError.value = BaseError(
                    resourceProvider.getUserFarAwayFromWarehouseErrorMsg(),
                    resourceProvider.getUserFarAwayFromWarehouseUnloadErrorMsg(),
                    resourceProvider.getUnderstandButton()
                )
            }
        }
    }

    private fun observeMapAction() {
        // Each call cancels the earlier collection and starts a new one in viewModelScope. After
        // an error is caught, that collection ends and stops handling map
        // actions.
        mapActionJob?.cancel()
        mapActionJob = interactor.observeMapAction()
            .onEach {
                // Only marker taps, map taps, show-all and location updates are handled; every
                // other action is ignored.
                when (it) {
                    is CourierMapAction.ItemClickV2 -> onMapMarkerClick(it.mapMarker)
                    is CourierMapAction.MapClick -> showManagerBar()
                    is CourierMapAction.ShowAllMapObjects -> zoomToAllObjects()
                    is CourierMapAction.LocationUpdate -> updateMyLocation()
                    else -> {}
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    private fun showManagerBar() {
        interactor.mapState(CourierMapState.ShowManagerBar)
    }

    private fun onMapMarkerClick(mapMarker: MapMarker) {
        // Only free return-office markers react to a tap; every other marker type does nothing.
        when (mapMarker) {
            is MapMarker.FreeReturnOffice -> {
                clickReturnOffice(mapMarker)
            }
            is MapMarker.Warehouse,
            is MapMarker.MyLocation,
            is MapMarker.NumOrder,
            is MapMarker.MSOrder,
            is MapMarker.OrderOffice,
            is MapMarker.KbtRegion,
            is MapMarker.Client,
            is MapMarker.RefundClient -> {
            }
            else -> {
            }
        }
    }

    private fun clickReturnOffice(mapMarker: MapMarker.FreeReturnOffice) {
        viewModelScope.launch {
            // result.first decides whether the office card opens or closes, and result.second is
            // the object set that is redrawn in both cases.
            val result = returnOfficeOnMap.selectOffice(mapMarker)

            if (result.first) {
                val office = returnOfficeOnMap.getOfficeInfo(mapMarker)
                val dist = mapMarker.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false)
                // The office counts as near only when it is closer than maxDistanceOffice and the
                // remote config does not report fake GPS.
                isNear =
                    (dist < maxDistanceOffice) && !remoteConfigInteractor.isFakeGPS()
                val info = ReturnOfficeInfoCard(
                    officeID = office.officeID,
                    address = office.address,
                    boxCount = office.boxCount,
                    icon = office.icon,
                    timeWork = office.timeWork,
                    boxCountInfo = resourceProvider.getRetBox(office.boxCount),
                    isNear = isNear,
                    geoInfoText = resourceProvider.getNearDistance(isNear, dist),
                    onBoard = office.onBoard
                )

                // Counts only the boxes on board whose destination office matches the tapped
                // marker's objectID.
                val boxes =
                    interactorIntransit.getReturnBoxes().filter { it.dstOfficeID == mapMarker.objectID.toInt() }.size
                _uiState.value = MapUIState.ShowCard(info, resourceProvider.getRetBox(boxes))
            } else {
                _uiState.value = MapUIState.CloseCard
            }

            // The map is cleared and redrawn with the new selection, then zoomed to the tapped
            // point at level 13.0.
            clearMap()
            interactor.mapState(CourierMapState.ShowObjects(result.second))
            zoomToPoint(mapMarker.point, 13.0)
        }
    }

    fun deselectReturnOffice() {
        // A null result means nothing changed, so the map is left as it is.
        val action = returnOfficeOnMap.deselectOffice()
        if (action != null) {
            clearMap()
            interactor.mapState(CourierMapState.ShowObjects(action))
        }
    }

    private fun zoomToPoint(
        point: GoPoint,
        zoom: Double
    ) {
        interactor.mapState(CourierMapState.NavigateToPointZoom(point, zoom))
    }

    /**
     * Starts or restarts map-action handling; until this is called, taps on the map have no
     * effect.
     */
    fun resumeInit() {
        observeMapAction()
    }

    fun takeBoxes() {
        viewModelScope.launch {
            // Reads the current selection, so it relies on an office having been selected by a
            // tap; its keyID must parse as an Int.
            val office = returnOfficeOnMap.getSelectedItem()
            val officeId = office.keyID.toInt()

            // Offices with "v1"/"v2" door locks need an access code before taking boxes
            if (office.lockType == "v1" || office.lockType == "v2") {
                getKeyLockCode(officeId, office.address)
            } else {
                gotoTakeReturnBox(
                    officeID = officeId,
                    useDoorLock = false,
                    lockCode = "",
                    address = office.address,
                    whID = whItem.officeID,
                )
            }
        }
    }

    /**
     * Runs inside takeBoxes' coroutine. A keypad lock shows its code, a Wi-Fi lock shows the Wi-Fi
     * card with the order's task ID, and any other state goes straight to box pickup.
     */
    private suspend fun getKeyLockCode(officeId: Int, address: String) {
        try {
            setLoader(WaitLoader.Wait)
            val result = interactor.getDoorLockAccess(officeId)
            // The loader is closed before branching so it does not stay open on any of the three
            // paths.
            setLoader(WaitLoader.Complete)
            when (result) {
                is DoorLockState.PadVersion -> {
                    _uiState.value = MapUIState.ShowDoorKeyCode(
                        code = result.code,
                        officeID = officeId,
                        isOut = false,
                        address = address,
                        whID = whItem.officeID
                    )
                }
                is DoorLockState.WiFiVersion -> {
                    // The order is read again only to pass its taskID to the Wi-Fi card.
                    val order = interactorIntransit.getOrder()
                    _uiState.value = MapUIState.ShowDoorWifi(
                        officeID = officeId,
                        address = address,
                        whID = whItem.officeID,
                        wifi = result.wifi,
                        orderID = order.taskID
                    )
                }
                else -> {
                    gotoTakeReturnBox(
                        officeID = officeId,
                        useDoorLock = false,
                        lockCode = "",
                        address = address,
                        whID = whItem.officeID,
                    )
                }
            }

        } catch (t: Exception) {
            // Without lock access the courier still proceeds to take the boxes
            setLoader(WaitLoader.Complete)
            // The failure is logged, and the pickup then goes ahead without a door lock.
            sendYaErrorLog(screenTAG, t)
            gotoTakeReturnBox(
                officeID = officeId,
                useDoorLock = false,
                lockCode = "",
                address = address,
                whID = whItem.officeID,
            )
        }
    }

    /**
     * postValue updates offlineMode on the main thread whatever thread emits; an error is passed
     * to error validation and ends the collection.
     */
    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }
}
