/*
 * Drives the self-park driver home screen. It decides, from the stored examination step and from
 * polled park info, whether the driver waits for a warehouse, sees an assigned one, or is sent on
 * to a later examination screen, and it mirrors the assigned warehouse on the courier map. State
 * starts at Init, and observers of stateFlow react to it: Init resolves the stored step, while
 * AssignedWarehouse persists the ASSIGNED step and places the warehouse marker. A polling loop
 * refreshes park info until the state leaves WaitingWarehouse. Map clicks and location updates are
 * handled only after resumeInit is called, and results reach the view through single-shot events
 * and LiveData.
 */
package ru.wb.go.ui.driverexamination.home

import android.app.Activity
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.courierwarehouses.model.WhContactsInfo
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.network.entity.selfpark.step.DriverExaminationStep
import ru.wb.go.core.domain.network.entity.selfpark.warehouse.WarehouseInfo
import ru.wb.go.core.domain.network.remote.courier.Coordinate
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState
import ru.wb.go.ui.driverexamination.home.navigation.AcceptCar
import ru.wb.go.ui.driverexamination.home.navigation.ExaminationCompleted
import ru.wb.go.ui.driverexamination.home.navigation.MakeRoute
import ru.wb.go.ui.driverexamination.home.navigation.MedicalExamination
import ru.wb.go.ui.driverexamination.home.navigation.StartExamination
import ru.wb.go.ui.driverexamination.home.resources.SelfParkHomeResourceProvider
import ru.wb.go.ui.driverexamination.home.state.SelfParkHomeUiState
import ru.wb.go.ui.driverexamination.home.state.SelfParkHomeUiStateUtils

class SelfParkHomeViewModel(
    private val selfParkDataRepository: SelfParkDataRepository,
    private val interactor: CourierWarehousesInteractor,
    val resourceProvider: SelfParkHomeResourceProvider,
    private val tokenManager: TokenManager,
    val lockLocationRequestUseCase: LockLocationRequestUseCase,
    private val locationUseCase: LocationUseCase,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<SelfParkHomeUiState>(
    SelfParkHomeUiState.Init,
    errorDelegate,
    yandexLogUseCaseDelegate,
) {

    val warehouseState = SingleLiveEvent<CourierWarehouseItemState>()
    val waitLoader = SingleLiveEvent<WaitLoader>()

    val ordersMapState = SingleLiveEvent<OrdersMapState>()

    /**
     * Holds the warehouses drawn on the map. The assigned warehouse is stored here, and its bounds
     * drive zooming and marker selection.
     */
    private var warehousesOnMap = WarehouseMapObjects()
    /**
     * Current map-action collector, kept so observeMapAction can cancel it before starting
     * another.
     */
    private var mapActionJob: Job? = null

    /**
     * Office ID of the selected warehouse after a marker click, or -1 when none is selected.
     */
    private val whID = MutableLiveData<Int>()

    /**
     * Starts as true and is replaced by each value the shared worker emits.
     */
    val offlineMode = MutableLiveData(true)

    /**
     * All four calls only launch coroutines in viewModelScope. Both the poll loop and the Init
     * observer may end up calling resolveInitialStep.
     */
    init {
        poll()
        observeState()
        observeExaminationStep()
        observeOfflineMode()
    }

    private fun observeState() {
        // Each AssignedWarehouse emission writes ASSIGNED back to the repository, so a later
        // resolveInitialStep goes straight to the assigned dialog.
        stateFlow.onEach { state ->
            when (state) {
                is SelfParkHomeUiState.Init -> resolveInitialStep()
                is SelfParkHomeUiState.WaitingWarehouse -> Unit
                is SelfParkHomeUiState.AssignedWarehouse ->
                    selfParkDataRepository.saveExaminationStep(DriverExaminationStep.ASSIGNED)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Maps progress steps past assignment to the screen that continues them; for example,
     * CAR_CHECK sends AcceptCar. Any other step sends nothing.
     */
    private fun resolveStepByProgress(step: DriverExaminationStep) {
        when (step) {
            DriverExaminationStep.START -> StartExamination
            DriverExaminationStep.MEDICAL_PASS -> MedicalExamination
            DriverExaminationStep.CAR_CHECK -> AcceptCar
            DriverExaminationStep.ON_GATE -> ExaminationCompleted
            else -> null
        }?.let { sendNavigationAction(it) }
    }

    /**
     * Steps without a home dialog throw from resolveDialogByStep, and the catch turns them into a
     * navigation plus WaitingWarehouse. Example: MEDICAL_PASS navigates to MedicalExamination and
     * leaves the state WaitingWarehouse.
     */
    private suspend fun resolveInitialStep() {
        val step = selfParkDataRepository.getExaminationStep()
        val newState = try {
            resolveDialogByStep(step)
        } catch (e: IllegalArgumentException) {
            resolveStepByProgress(step)
            SelfParkHomeUiState.WaitingWarehouse
        }
        updateState { newState }
    }

    private fun observeExaminationStep() {
        // Each assigned state converts its warehouse info into a map item, with routes and contact
        // fields left empty, and stores it under the fixed key selfPark.
        stateFlow.filterIsInstance<SelfParkHomeUiState.AssignedWarehouse>().onEach { state ->
            val warehouse = state.warehouseInfo.run {
                WarehouseItem(
                    officeID = id,
                    name = name,
                    address = address,
                    point = GoPoint(lat, long),
                    isSelected = false,
                    routes = "",
                    whContactsInfo = WhContactsInfo("", emptyList(), "")
                )
            }
            warehousesOnMap.putOffices(mapOf("selfPark" to warehouse))
            updateWarehousesOnMap()
        }.launchIn(viewModelScope)
    }

    private fun updateWarehousesOnMap() {
        zoomToAllObjects()
    }

    fun resumeInit() {
        observeMapAction()
    }

    private fun observeMapAction() {
        // Cancelling first keeps repeated resumeInit calls from stacking collectors that would
        // each handle every map action.
        mapActionJob?.cancel()
        mapActionJob = interactor.observeMapAction().onEach { state ->
            when (state) {
                is CourierMapAction.ItemClickV2 -> onMapMarkerClick(state.mapMarker, state.activity)
                is CourierMapAction.LocationUpdate -> updateMyLocation(state.point)
                is CourierMapAction.MapClick -> showManagerBar()
                is CourierMapAction.ShowAllMapObjects -> zoomToAllObjects()
                else -> {}
            }
        }.catch {
            // After an exception the collection ends, and map actions go unhandled until
            // resumeInit starts a new collector.
            it.printStackTrace()
        }.launchIn(viewModelScope)
    }

    /**
     * Only NOT_ASSIGNED and ASSIGNED have a home dialog; ASSIGNED reads the warehouse info and
     * coming time from the repository. The exception thrown for every other step is the signal
     * resolveInitialStep relies on.
     */
    private suspend fun resolveDialogByStep(step: DriverExaminationStep): SelfParkHomeUiState {
        return when (step) {
            DriverExaminationStep.NOT_ASSIGNED -> SelfParkHomeUiState.WaitingWarehouse
            DriverExaminationStep.ASSIGNED -> selfParkDataRepository.run {
                val warehouseInfo = getWarehouseInfo()
                val comingTime = getComingTime()
                SelfParkHomeUiStateUtils.createAssignedStateFrom(warehouseInfo, comingTime, resourceProvider)
            }
            else -> throw IllegalArgumentException("NoCall dialog for $step")
        }
    }

    private fun zoomToAllObjects() {
        // The bounds cover the stored warehouses together with the last known location, and
        // offsetY works out to 800 * 0.5 = 400f.
        val geoToScreenPointList = warehousesOnMap.getZoomBounds(locationUseCase.getLastLocationPoint())
        interactor.mapState(
            CourierMapState.ZoomToBoundingBoxOffsetY(
                animate = true,
                boundingBox = geoToScreenPointList,
                offsetY = SCREEN_HEIGHT * 0.5f
            )
        )
    }

    override fun resourceProvider(): BaseServicesResourceProvider {
        return resourceProvider
    }

    internal fun setLoader(loader: WaitLoader?) {
        waitLoader.value = loader
    }

    private fun showManagerBar() {
        interactor.mapState(CourierMapState.ShowManagerBar)
    }

    /**
     * Builds a one-entry marker map holding a MyLocation marker and shows it through the
     * interactor.
     */
    private fun updateMyLocation(point: GoPoint) {
        val itemList = mutableMapOf<MapMarkerType, Any>()
        Log.e("GEO", point.toString())
        itemList[MapMarkerType.MyLocation] = MapMarker.MyLocation()
        val objectAction = MapObjectsAction(itemList, false)
        interactor.mapState(CourierMapState.ShowObjects(objectAction))
    }

    private fun onMapMarkerClick(clickItem: MapMarker, activity: FragmentActivity) {
        // Clicks on the own-location marker are ignored, and of the remaining markers only
        // Warehouse ones are handled.
        if (clickItem is MapMarker.MyLocation) return
        when (clickItem) {
            is MapMarker.Warehouse -> {
                clickWarehouseMarker(clickItem)
            }
            else -> {}
        }
    }

    private fun zoomToPoint(point: GoPoint, offsetY: Double) {
        interactor.mapState(CourierMapState.NavigateToPointZoom(point, offsetY))
    }

    /**
     * warehousesOnMap toggles the selection and returns the redraw action. The clicked marker's
     * isSelected then chooses between posting the selected-warehouse sheet and posting
     * deselection.
     */
    private fun clickWarehouseMarker(item: MapMarker) {
        val objectAction = warehousesOnMap.clickWarehouseMarker(item)
        if (!item.isSelected) {
            // The distance from the selected warehouse to the last location is formatted by the
            // resource provider. The !! requires that clickWarehouseMarker left a warehouse
            // selected.
            val distance = resourceProvider.getDistance(
                warehousesOnMap.getSelected()!!.point.getDistanceToPoint(
                    locationUseCase.getLastLocationPoint(),
                    true
                ).toString()
            )
            ordersMapState.postValue(OrdersMapState.SelectedWH(warehousesOnMap.getSelected()!!, distance))
        } else {
            ordersMapState.postValue(OrdersMapState.DeselectWH)
        }
        interactor.mapState(CourierMapState.ShowObjects(objectAction))
        // The camera moves only when the branch above chose selection.
        if (!item.isSelected) interactor.mapState(CourierMapState.NavigateToPoint(warehousesOnMap.getSelected()!!.point, 0f))
        // Falls back to -1 when no warehouse remains selected.
        whID.value = warehousesOnMap.getSelected()?.officeID ?: -1
    }

    private fun poll() {
        // Any error escaping the loop goes to performErrorValidation.
        viewModelScope.launchJob(::performErrorValidation) {
            // The do-while runs at least once and then repeats every POLL_DELAY (100 000 ms) while
            // the state is WaitingWarehouse; any other state ends polling after that delay.
            do {
                // When loadParkInfo returns null, the stored step is resolved instead.
                val item = selfParkDataRepository.loadParkInfo()
                item?.let { info ->
                    try {
                        // Park info becomes the assigned state. A NullPointerException raised
                        // while building it is swallowed, so the state stays as it was and polling
                        // continues.
                        updateState {
                            SelfParkHomeUiStateUtils.createAssignedStateFrom(
                                info.warehouseInfoNotNull(),
                                info.comingTime(),
                                resourceProvider,
                            )
                        }
                    } catch (e: NullPointerException) {
                    }
                } ?: resolveInitialStep()
                delay(POLL_DELAY)
            } while (state is SelfParkHomeUiState.WaitingWarehouse)
        }
    }

    fun onMakeRouteClicked(warehouseInfo: WarehouseInfo) {
        // Builds the route target from the warehouse's lat and long.
        val point = Coordinate(warehouseInfo.lat, warehouseInfo.long)
        sendNavigationAction(MakeRoute(point))
    }

    /**
     * The repository call runs before navigation, so a failure goes to performErrorValidation and
     * StartExamination is never sent.
     */
    fun onArrivedClicked(warehouseInfo: WarehouseInfo): Job = viewModelScope.launchJob(::performErrorValidation) {
        selfParkDataRepository.startProcess()
        sendNavigationAction(StartExamination)
    }

    fun refreshWH(activityRef: WeakReference<Activity>? = null) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            performErrorValidation(throwable)
        }
        // The handler routes any thrown error to performErrorValidation.
        viewModelScope.launch(handler) {
            ordersMapState.postValue(OrdersMapState.InitWH(true))
            setLoader(WaitLoader.Wait)
            // A free-task block shows the Blocked state with the token's wbID (or an empty string
            // when it is null) and the delivery type box.
            if (interactor.isFreeTaskBlock()) {
                warehouseState.value = CourierWarehouseItemState.Blocked(wbID = tokenManager.wbID().orEmpty(), deliveryType = "box")
            } else if (interactor.isDemoMode()) {
            }
            setLoader(WaitLoader.Complete)
            updateWarehousesOnMap()
        }.invokeOnCompletion {
            activityRef?.get()?.let { lockLocationRequestUseCase.invoke(it) }
            setLoader(WaitLoader.Complete)
        }
    }

    /**
     * Relays every offline-mode value; a stream error goes to performErrorValidation and ends the
     * relaying.
     */
    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener().onEach {
            offlineMode.postValue(it)
        }.catch {
            performErrorValidation(it)
        }.launchIn(viewModelScope)
    }

    companion object {
        /**
         * SCREEN_HEIGHT is the fixed height the zoom offset is derived from. POLL_DELAY is in
         * milliseconds, as passed to delay.
         */
        private const val SCREEN_HEIGHT = 800
        private const val POLL_DELAY = 100_000L
    }
}
