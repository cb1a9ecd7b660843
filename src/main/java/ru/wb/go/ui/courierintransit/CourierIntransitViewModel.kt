/*
 * Runs the in-transit screen for the current order: a box order delivered to several offices, or
 * an order to one destination warehouse. update loads the order into the shared order field and
 * fills BoxMapObjects or MsMapObjects, the delivery state and the map. resumeInit then routes map
 * events back into the same holders. Selecting an office stores whether the courier is near it,
 * and door-lock, unloading and scanner navigation reuse that flag. Completion first sends pending
 * return boxes back to the warehouse, then closes the task through the interactor. The warehouse
 * arrival start time is kept in sharedWorker, so the arrival timer survives a restart.
 */
package ru.wb.go.ui.courierintransit

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.wifi.DoorLockState
import ru.wb.go.core.domain.utils.wifi.hasLocationPermission
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.core.utils.time.DateTimeFormatter
import ru.wb.go.ui.courierintransit.gotoMsUnloading as gotoMsUnloadingTask
import ru.wb.go.ui.courierintransit.state.CourierIntransitArrivedTimeState
import ru.wb.go.ui.courierintransit.state.CourierIntransitDeliveryTypeState
import ru.wb.go.ui.courierintransit.state.CourierIntransitItemState
import ru.wb.go.ui.courierintransit.state.CourierIntransitTimeState
import ru.wb.go.ui.courierintransit.state.DeliveryInfo
import ru.wb.go.ui.courierintransit.state.IntransitNavigationState
import ru.wb.go.ui.courierintransit.state.IntransitUIState

/**
 * isReturn marks a return trip. It disables the delivery-complete flag, replaces the delivery
 * state with DeliveryReturn and skips the return-box check on completion.
 */
class CourierIntransitViewModel(
    private val isReturn: Boolean,
    val interactor: CourierIntransitInteractor,
    val resourceProvider: CourierIntransitResourceProvider,
    private val playManager: PlayManager,
    val locationUseCase: LocationUseCase,
    val timeManager: TimeManager,
    val lockLocationRequestUseCase: LockLocationRequestUseCase,
    private val sharedWorker: SharedWorker,
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    deviceManager: DeviceManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Filled by update; which holder is used depends on the order type.
     */
    val boxMapObjects = BoxMapObjects()
    val msMapObjects = MsMapObjects()

    /**
     * maxDistanceWh is the limit for the warehouse arrival check, and maxDistanceOffice is the
     * limit for the near-office flag.
     */
    val maxDistanceWh = deviceManager.getMaxDistanceWH()
    private val maxDistanceOffice = deviceManager.getMaxDistanceOffice()

    val officeCardObserver = SingleLiveEvent<OfficeCard>()
    val toolbarLabelState = MutableLiveData<Label>()
    val navigatorState = SingleLiveEvent<IntransitUIState>()
    val intransitTime = MutableLiveData<CourierIntransitTimeState>()
    val arrivedTime = MutableLiveData<CourierIntransitArrivedTimeState>()
    val intransitOrders = MutableLiveData<CourierIntransitItemState>()
    val waitLoader = SingleLiveEvent<WaitLoader>()
    val navigationState = SingleLiveEvent<IntransitNavigationState>()
    val courierIntransitDeliveryTypeState = MutableLiveData<CourierIntransitDeliveryTypeState>()
    val offlineMode = MutableLiveData(true)

    val drawableRecycleViewDividerNeutral: Drawable?
        get() = resourceProvider.getDrawableRecycleViewDividerNeutral()

    /**
     * Stays EmptyOrder until update loads it; the warehouse marker, door-lock fallback and return
     * check all read it.
     */
    private var order: OrderEntity = OrderEntity.EmptyOrder
    /**
     * Set each time an office is selected and passed on unchanged until the next selection.
     */
    private var isNearSelectedOffice = false
    /**
     * Kept so that restarting a collector first cancels the old one.
     */
    private var mapActionJob: Job? = null
    private var arrivedTimeJob: Job? = null

    /**
     * Both collectors start once for the life of the view model.
     */
    init {
        initTime()
        observeOfflineMode()
    }

    private fun initTime() {
        interactor.observeOrderTimer()
            .onEach {
                // The timer value is cut to Int before formatting.
                intransitTime.value =
                    CourierIntransitTimeState.Time(DateTimeFormatter.getDigitFullTime(it.toInt()))
            }
            .catch { onMapActionError(it) }
            .launchIn(viewModelScope)
    }

    fun checkLocation(activity: FragmentActivity) {
        // Only asks for permission and does not wait for the answer.
        if (activity.hasLocationPermission() != LocationPermissionResult.Ok) {
            lockLocationRequestUseCase.invoke(activity)
        }
    }

    fun update() {
        // Any failure while loading goes to the handler given to this launch.
        viewModelScope.launch(CourierIntransitViewModelUpdateExceptionHandler(this)) {
            order = interactor.getOrder()
            toolbarLabelState.value = Label(resourceProvider.getLabelId(order.taskID_2, true))
            when (val current = order) {
                is OrderEntity.MsOrder -> initMsOrder(current)
                is OrderEntity.BoxOrder -> initBoxOrder(current)
                else -> intransitOrders.value = CourierIntransitItemState.Empty
            }
        }
    }

    /**
     * The warehouse marker uses the order's srcId and is never selected.
     */
    private fun warehouseMarker(point: GoPoint) = MapMarker.Warehouse(
        objectID = order.srcId.toString(),
        point = point,
        isSelected = false,
        iconRes = WarehouseMapObjects.WH_ICON_ON
    )

    private suspend fun initBoxOrder(boxOrder: OrderEntity.BoxOrder) {
        val offices = interactor.getOffices()
        val returnBoxes = interactor.getReturnBoxes()
        // A missing warehouse point falls back to 0,0.
        val whPoint = boxOrder.goPoint ?: GoPoint(0.0, 0.0)
        boxMapObjects.loadList(warehouseMarker(whPoint), boxOrder, offices)
        if (offices.isEmpty()) {
            intransitOrders.value = CourierIntransitItemState.Empty
        } else {
            // Counts return boxes per office; for example, with three return boxes of which two go
            // to office 5, office 5 maps to 2.
            val returnByOffice = offices.associate { office ->
                office.officeId.toLong() to returnBoxes.count { it.dstOfficeID == office.officeId }
            }
            intransitOrders.value = CourierIntransitItemState.InitItems(
                boxMapObjects.getOfficeItems(returnByOffice),
                boxMapObjects.isDeliveryOk() && !isReturn
            )
        }
        courierIntransitDeliveryTypeState.value = CourierIntransitDeliveryTypeState.Delivery(
            DeliveryInfo(
                boxCounts = resourceProvider.getBoxCountAndTotal(
                    boxMapObjects.deliveredBoxCount,
                    boxMapObjects.boxCount
                ),
                returnBoxCounts = returnBoxes.size,
                deliveredBox = boxMapObjects.deliveredBoxCount,
                boxCount = boxMapObjects.boxCount
            )
        )
        // On a return trip the Delivery state set above is overwritten at once by DeliveryReturn.
        if (isReturn) {
            courierIntransitDeliveryTypeState.value = CourierIntransitDeliveryTypeState.DeliveryReturn(
                returnBoxCount = returnBoxes.size,
                isReturn = isReturn,
                whInfo = WhInfo(boxOrder.name, boxOrder.srcAddress)
            )
        }
        showAllObjects()
    }

    private suspend fun initMsOrder(msOrder: OrderEntity.MsOrder) {
        // first() throws on an empty list, and the error goes to update's handler.
        val dst = interactor.getOffices().first()
        val whPoint = msOrder.goPoint ?: GoPoint(0.0, 0.0)
        msMapObjects.loadList(warehouseMarker(whPoint), msOrder, dst)
        val boxCount = interactor.getBoxes(false).getLoadedBoxSize()
        // Distance from the source warehouse to the destination, shown through getDistance.
        val distance = whPoint.getDistanceToPoint(dst.goPoint, false)
        courierIntransitDeliveryTypeState.value = CourierIntransitDeliveryTypeState.Ms(
            boxCount = boxCount,
            route = msOrder.route,
            dstAddress = dst.address,
            srcAddress = msOrder.srcAddress,
            officeId = dst.officeId,
            latitude = dst.latitude,
            longitude = dst.longitude,
            distance = resourceProvider.getDistance(distance),
            startTime = resourceProvider.getStartTime(interactor.getOrderStartTime()),
            averageDeliveryTime = resourceProvider.getAverageDeliveryTime(
                interactor.getOrderAverageDeliveryTime()
            )
        )
        showAllObjects()
        // The courier already arrived at the destination warehouse before this screen restarted.
        if (sharedWorker.load(MS_START_UNLOADING_TIME, 0L) != 0L) {
            startArrivedTimer(dst.address, true)
        }
    }

    /**
     * Called by gotoMsUnloading once the courier is at the destination warehouse.
     */
    suspend fun initArrivedTime() {
        startArrivedTimer(msMapObjects.getDstWH().address, false)
    }

    /**
     * Reuses the saved start time, or saves now when none exists. For example, a start saved
     * 300000 ms before now starts the timer at 300000 ms.
     */
    private suspend fun startArrivedTimer(dstAddress: String, isRestart: Boolean) {
        val now = synchronizedTimeRepository.getRealTime().millis
        var start = sharedWorker.load(MS_START_UNLOADING_TIME, 0L)
        if (start == 0L) {
            start = now
            sharedWorker.save(MS_START_UNLOADING_TIME, start)
        }
        // Cancelling keeps a second call from running two timers.
        arrivedTimeJob?.cancel()
        arrivedTimeJob = interactor.observeMsArriveTimer(now - start)
            .onEach { setArrivedTime(it) }
            .catch { onArrivedTimeError(it) }
            .launchIn(viewModelScope)
        courierIntransitDeliveryTypeState.value =
            CourierIntransitDeliveryTypeState.MsUnload(dstAddress, isRestart)
    }

    fun gotoMsUnloading(activity: FragmentActivity) {
        // Runs the package-level gotoMsUnloading, imported under another name, in the view model
        // scope.
        viewModelScope.launch { gotoMsUnloadingTask(activity) }
    }

    fun unloadMs() {
        interactor.dropMsArriveTimer()
        navigationState.value = IntransitNavigationState.UnloadingInWarehouse
    }

    fun showRouteApp(point: GoPoint) {
        navigationState.value = IntransitNavigationState.NavigateToNavigator(
            point.latitude,
            point.longitude
        )
    }

    fun resumeInit() {
        // Cancelling keeps repeated resumeInit calls from handling each map action twice.
        mapActionJob?.cancel()
        mapActionJob = interactor.observeMapAction()
            .onEach { action ->
                when (action) {
                    is CourierMapAction.ItemClickV2 -> onMapMarkerClick(action.mapMarker)
                    is CourierMapAction.LocationUpdate -> updateMyLocation()
                    CourierMapAction.ShowAllMapObjects -> zoomToAllObjects()
                    // Map clicks and other actions are ignored.
                    CourierMapAction.MapClick -> {}
                    else -> {}
                }
            }
            .catch { onMapActionError(it) }
            .launchIn(viewModelScope)
    }

    private fun onMapMarkerClick(mapMarker: MapMarker) {
        // Only order office markers can be selected.
        if (mapMarker is MapMarker.OrderOffice) toggleOffice(mapMarker)
    }

    fun selectOfficeFromList(activity: FragmentActivity, officeID: String) {
        // The permission request does not block the selection that follows.
        checkLocation(activity)
        val marker = boxMapObjects.getMapMarker(officeID) ?: return
        toggleOffice(marker)
    }

    private fun toggleOffice(mapMarker: MapMarker) {
        viewModelScope.launch {
            // Toggling a selected office unselects it, and then selectedItem is null.
            interactor.mapState(CourierMapState.ShowObjects(boxMapObjects.toggleSelectionOffice(mapMarker)))
            val selected = boxMapObjects.selectedItem
            if (selected == null) {
                navigatorState.value = IntransitUIState.CloseCard
                return@launch
            }
            // Distance between the selected office and the last known location.
            val distance = selected.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false)
            // The courier counts as near only when under maxDistanceOffice and the remote config
            // does not report fake GPS.
            isNearSelectedOffice = distance < maxDistanceOffice && !remoteConfigInteractor.isFakeGPS()
            showOfficeCard(selected, isNearSelectedOffice)
            // Zooms to the office at OFFICE_ZOOM after the card is shown.
            interactor.mapState(CourierMapState.NavigateToPointZoom(selected.point, OFFICE_ZOOM))
        }
    }

    fun closeOfficeCardBtn() {
        // The map is redrawn only if an office was selected; the card closes either way.
        if (boxMapObjects.selectedItem != null) {
            interactor.mapState(CourierMapState.ShowObjects(boxMapObjects.unselectOffice()))
        }
        navigatorState.value = IntransitUIState.CloseCard
    }

    fun getDoorLockerInfo() {
        val office = boxMapObjects.selectedItem ?: return
        viewModelScope.launch {
            try {
                val state = interactor.getDoorLockAccess(office.officeID.toInt(), false)
                navigatorState.value = IntransitUIState.DoorLockerInfo(state, isNearSelectedOffice)
            } catch (e: Exception) {
                // On failure the info falls back to order.hasDoorLock.
                sendYaErrorLog(screenTAG, e)
                navigatorState.value = IntransitUIState.DoorLockerInfoException(
                    order.hasDoorLock,
                    isNearSelectedOffice
                )
            }
        }
    }

    fun gotoCheckUnlockDoor(activity: FragmentActivity) {
        // Without permission, the request is started and the method stops; the user has to tap
        // again.
        if (activity.hasLocationPermission() != LocationPermissionResult.Ok) {
            lockLocationRequestUseCase.invoke(activity)
            return
        }
        val office = boxMapObjects.selectedItem ?: return
        val officeID = office.officeID.toInt()
        viewModelScope.launch {
            try {
                setLoader(WaitLoader.Wait)
                val state = interactor.getDoorLockAccess(officeID, false)
                setLoader(WaitLoader.Complete)
                // Each door-lock type maps to its own screen state, and all of them carry the near
                // flag.
                navigatorState.value = when (state) {
                    is DoorLockState.PadVersion -> IntransitUIState.ShowDoorKeyCode(
                        state.code, officeID, false, office.address, order.srcId,
                        state.isOpen, isNearSelectedOffice
                    )
                    is DoorLockState.WiFiVersion -> IntransitUIState.ShowDoorWifi(
                        officeID, office.address, order.srcId, state.wifi, order.taskID,
                        state.isOpen, isNearSelectedOffice
                    )
                    is DoorLockState.NotAvailable -> IntransitUIState.LockerNotSupported(
                        state.isOpen, officeID, office.address, order.srcId, false, "",
                        isNearSelectedOffice
                    )
                }
            } catch (e: Exception) {
                // Clears the loader on failure too, so it does not stay visible.
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    fun gotoUnloadInOffice(isCode: Boolean, doorCode: String, officeID: Int, address: String, whID: Int) {
        navigationState.value = IntransitNavigationState.NavigateToUnloadOffice(
            UnloadOfficeParams(
                officeID = officeID,
                address = address,
                useDoorLock = isCode,
                lockCode = doorCode,
                returnTask = false,
                whID = whID,
                isNear = isNearSelectedOffice
            )
        )
    }

    /**
     * Shared by unloading and the scanner; null when no office is selected, and then neither
     * navigates.
     */
    private fun selectedOfficeParams(): UnloadOfficeParams? {
        val office = boxMapObjects.selectedItem ?: return null
        return UnloadOfficeParams(
            officeID = office.officeID.toInt(),
            address = office.address,
            returnTask = false,
            whID = order.srcId,
            isNear = isNearSelectedOffice
        )
    }

    fun unloadBoxesClick() {
        selectedOfficeParams()?.let {
            navigationState.value = IntransitNavigationState.NavigateToUnloadOffice(it)
        }
    }

    fun onScanQrPvzClick() {
        selectedOfficeParams()?.let {
            navigationState.value = IntransitNavigationState.NavigateToScanner(it)
        }
    }

    fun onNavigatorClick() {
        boxMapObjects.selectedItem?.let { showRouteApp(it.point) }
    }

    fun onCompleteDeliveryClick() {
        viewModelScope.launch {
            try {
                setLoader(WaitLoader.Wait)
                val returnCount = interactor.getReturnBoxesCount()
                // Return boxes still have to be taken back to the warehouse first.
                if (!isReturn && returnCount > 0) {
                    setLoader(WaitLoader.Complete)
                    navigationState.value = IntransitNavigationState.NavigateToCompleteReturnBox(
                        boxMapObjects.deliveredBoxCount,
                        returnCount
                    )
                    return@launch
                }
                completeDelivery(returnCount)
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    private suspend fun completeDelivery(returnCount: Int) {
        // Reads the order again from the interactor instead of using the field.
        val current = interactor.getOrder()
        val (amount, label) = interactor.completeDelivery(current)
        if (label.isNotEmpty()) sendYaSingleLog(screenTAG, label)
        // Local task data is cleared only after completeDelivery returns, before navigating.
        interactor.clearLocalTaskData()
        setLoader(WaitLoader.Complete)
        navigationState.value = IntransitNavigationState.NavigateToCompleteDelivery(
            totalAmount = amount.totalAmount,
            boxCount = boxMapObjects.deliveredBoxCount,
            returnAmount = amount.returnAmount,
            returnCount = returnCount,
            bonusAmount = amount.bonusAmount,
            taskID = current.taskID,
            deliveryCost = amount.deliveryAmount
        )
    }

    fun onCompleteReturnDelivery(activity: FragmentActivity) {
        val whPoint = order.goPoint ?: return
        // Near the warehouse it goes to unloading. Otherwise a missing permission is requested,
        // and with permission the far-away error is shown. Without a warehouse point nothing
        // happens.
        if (whPoint.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false) < maxDistanceWh) {
            navigationState.value = IntransitNavigationState.ReturnUnloadingInWarehouse
        } else if (activity.hasLocationPermission() != LocationPermissionResult.Ok) {
            lockLocationRequestUseCase.invoke(activity)
        } else {
            _baseError.value = BaseError(
                resourceProvider.getUserFarAwayFromWarehouseErrorMsg(),
                order.srcAddress,
                resourceProvider.getUnderstandButton()
            )
        }
    }

    private fun showAllObjects() {
        // The holder to draw is chosen by the type of the loaded order.
        val objects = if (order is OrderEntity.MsOrder) msMapObjects.getAllObjects()
        else boxMapObjects.getAllObjects()
        interactor.mapState(CourierMapState.ShowObjects(objects))
        zoomToAllObjects()
    }

    private fun zoomToAllObjects() {
        // The bounds include the last known location, so the courier stays in view.
        val bounds = if (order is OrderEntity.MsOrder) {
            msMapObjects.getZoomBounds(locationUseCase.getLastLocationPoint())
        } else {
            boxMapObjects.getZoomBounds(locationUseCase.getLastLocationPoint())
        }
        interactor.mapState(CourierMapState.ZoomToBoundingBoxOffsetY(bounds, true, 0F))
    }

    private fun updateMyLocation() {
        // The map update holds only the courier's location marker.
        val objects = mutableMapOf<MapMarkerType, Any>()
        objects[MapMarkerType.MyLocation] = MapMarker.MyLocation()
        interactor.mapState(CourierMapState.ShowObjects(MapObjectsAction(objects, false)))
    }

    fun setLoader(state: WaitLoader) {
        // postValue applies the value later on the main thread; if Wait and Complete are posted in
        // quick succession, observers may see only Complete.
        waitLoader.postValue(state)
    }

    private fun observeOfflineMode() {
        // Posts every offline mode change; offlineMode starts as true until the first value.
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    data class Label(val label: String)

    companion object {
        /**
         * Key of the saved warehouse arrival start time; 0 means not arrived.
         */
        private const val MS_START_UNLOADING_TIME = "MS_START_UNLOADING_TIME"
        private const val OFFICE_ZOOM = 13.0
    }
}
