/*
 * Runs the courier's box-delivery map screen in three steps: pick a warehouse, browse its free box
 * orders or free return offices, then view, combine and reserve up to three box routes. After
 * resumeInit, map clicks and location updates arrive from the interactor's map-action flow and are
 * handled by marker type and current step. Every visual change goes back to the map as a
 * CourierMapState command, while LiveData fields carry cards, dialogs, loaders and navigation to
 * the view. Map contents live in warehousesOnMap, ordersOnMap and returnOfficeOnMap, and the
 * combined routes are mirrored in boxOrdersMarkers, boxOrders and boxOrdersState, which have to
 * change together. A reservation passes the checks in onConfirmTakeOrderClick, then goes through
 * orderConfirmed, and server rejections become blocked, update-app or retry states.
 */
package ru.wb.go.ui.courierwarehouses.box

import android.app.Activity
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

import retrofit2.HttpException

import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.courierwarehouses.model.route.RouteModel
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.interactors.routes.PersonalRoutesInteractor
import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.repository.routes.local.LocalRoutesRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.ReserveBoxTaskUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.domain.utils.wifi.DoorLockState
import ru.wb.go.core.domain.utils.wifi.hasLocationPermission
import ru.wb.go.core.network.api.app.repository.remote.RefreshTokenRepository
import ru.wb.go.core.network.api.refreshtoken.ErrorResponse
import ru.wb.go.core.network.exceptions.UnknownAppHttpException
import ru.wb.go.core.network.exceptions.getHttpErrorMessageBody
import ru.wb.go.core.network.exceptions.user.BlockAccountException
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.couriermap.OrderMapObjects
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.core.ui.couriermap.ReturnOfficeInfoCard
import ru.wb.go.core.ui.couriermap.ReturnOfficeMapObjects
import ru.wb.go.core.ui.couriermap.model.PreLoading
import ru.wb.go.core.ui.courierorders.CarInfoState
import ru.wb.go.core.ui.courierorders.CourierOrderDetailsInfoUIState
import ru.wb.go.core.ui.courierorders.OfficeAddressInfo
import ru.wb.go.core.ui.courierorders.getAvgDTime
import ru.wb.go.core.ui.dialogs.DialogInfoStyle
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.formatter.carnumber.CarNumberUtils
import ru.wb.go.core.utils.formatter.carnumber.isCarVolumeInvalid
import ru.wb.go.core.utils.formatter.carnumber.isNumberInvalid
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.ui.courierwarehouses.box.state.BoxOrderModel
import ru.wb.go.ui.courierwarehouses.box.state.BoxOrdersScreenType
import ru.wb.go.ui.courierwarehouses.box.state.BoxOrdersState
import ru.wb.go.ui.courierwarehouses.dialog.ConfirmOrderBottomDialogFragment
import ru.wb.go.ui.courierwarehouses.search.SearchFormState
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState
import ru.wb.go.ui.courierwarehouses.state.CourierWarehousesNavigationState
import ru.wb.go.ui.courierwarehouses.state.MapSteps
import ru.wb.go.ui.courierwarehouses.state.WarehouseState

/**
 * The WarehouseState held by the base class is only written by the step observer:
 * WarehouseState(false) on Step2 and WarehouseState(true) on Step3. Errors shown as dialogs go
 * through the inherited _baseError and performErrorValidation.
 */
class CourierWarehousesBoxViewModel(
    private val courierWarehousesInteractor: CourierWarehousesInteractor,
    internal val personalRoutesInteractor: PersonalRoutesInteractor,
    internal val localRoutesRepository: LocalRoutesRepository,
    private val carInfoUseCase: CarInfoUseCase,
    private val resourceProvider: CourierWarehousesResourceProvider,
    private val deviceManager: DeviceManager,
    private val userManager: UserManager,
    private val tokenManager: TokenManager,
    internal val lockLocationRequestUseCase: LockLocationRequestUseCase,
    private val interactorIntransit: CourierIntransitInteractor,
    private val locationUseCase: LocationUseCase,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    private val sharedWorker: SharedWorker,
    private val refreshTokenRepository: RefreshTokenRepository,
    private val reserveBoxTaskUseCase: ReserveBoxTaskUseCase,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<WarehouseState>(
    initialState = WarehouseState(),
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {
    companion object {
        /**
         * Server error code checked together with HTTP 403 in anchorTaskError to send the user to
         * the app-update screen.
         */
        private const val NEED_UPDATE_APP = "NEED_UPDATE_APP"
        /**
         * Retry budget for expired reservations. gotoOrders restores it, a route-specific
         * orderConfirmed sets it to zero, and taskRejected lowers it by one on each rejection that
         * drops orders instead of asking for a refresh.
         */
        private const val INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS = 2
        /**
         * removeBoxOrder only acts while more selected routes than this exist, so at least one
         * route always stays selected.
         */
        private const val BOX_ROUTES_MIN_SIZE = 1
        /**
         * addBoxOrder only reopens the orders map while fewer routes than this are selected: with
         * 0, 1 or 2 it proceeds, with 3 it does nothing.
         */
        private const val BOX_ROUTES_MAX_SIZE = 3
    }
    /**
     * Screen-level results such as Blocked, NoOrders and NoTask, set by refresh, order loading and
     * reservation errors.
     */
    val warehouseState = SingleLiveEvent<CourierWarehouseItemState>()
    /**
     * Details card for the selected route group, rebuilt by initOrderDetails and again by
     * removeBoxOrder.
     */
    val orderDetails = MutableLiveData<CourierOrderDetailsInfoUIState>()
    /**
     * Set by confirmOrder when the order has no kTaskId; otherwise preloadingDialog is used
     * instead.
     */
    val navigateToDialogConfirmScoreInfo = SingleLiveEvent<ConfirmOrderBottomDialogFragment.ConfirmOrderData?>()
    val preloadingDialog = SingleLiveEvent<PreLoading>()
    val navigationState = SingleLiveEvent<CourierWarehousesNavigationState>()
    /**
     * waitLoader is posted through setLoader and may be written from any thread;
     * waitLoaderForOrder is set directly and must be written on the main thread.
     */
    val waitLoader = SingleLiveEvent<WaitLoader>()
    val waitLoaderForOrder = SingleLiveEvent<WaitLoader>()
    /**
     * Set to false when an order's details open in clickNumOrder.
     */
    val refreshBtn = MutableLiveData<Boolean?>()
    val demoState = MutableLiveData<Boolean>()
    /**
     * Overlay and dialog state for the map; the Step2 branch of the step observer reads its
     * current value before showing the search form.
     */
    val ordersMapState = SingleLiveEvent<OrdersMapState>()
    val searchState = MutableLiveData<SearchFormState>()
    /**
     * Starts at Step1, so the observer registered in initMapStep receives Step1 as soon as it is
     * attached.
     */
    val stepState = MutableLiveData<MapSteps>(MapSteps.Step1)
    /**
     * True after getFreeReturnOffices and false after gotoOrders; decides whether Step2 shows
     * return offices or box orders, and how showOrders and zoomToAllObjects work.
     */
    private var isReturnBoxDelivery = false
    /**
     * Holds the selected route models, the highlighted route and the screen type for the
     * box-orders panel; clearBoxOrdersState resets it to a fresh BoxOrdersState.
     */
    val boxOrdersState = MutableLiveData<BoxOrdersState>(BoxOrdersState())

    private var selectedWH: WarehouseItem? = null
    /**
     * Warehouses loaded by refreshWH, plus the selection that gotoOrders, confirm and favorites
     * read through getSelected().
     */
    private var warehousesOnMap = WarehouseMapObjects()
    /**
     * Free box orders for the selected warehouse, loaded by gotoOrders; it holds the per-order
     * selection that the box-route functions query.
     */
    internal var ordersOnMap = OrderMapObjects()
    /**
     * Free return offices loaded by getFreeReturnOffices, with the single selected office used for
     * the door and unload flow.
     */
    private var returnOfficeOnMap = ReturnOfficeMapObjects()
    /**
     * Collector of map actions; kept so that observeMapAction can cancel it before starting a new
     * one.
     */
    private var mapActionJob: Job? = null
    /**
     * Screen height used for the vertical zoom offset: 800 until gotoOrders or
     * getFreeReturnOffices store the real height, so the default offset is 400f.
     */
    private var screenHeight = 800
    /**
     * Result of the last distance check in clickReturnOffice, passed on later as
     * UnloadOfficeParams.isNear in goToTakeReturnBox.
     */
    private var isNear = false
    /**
     * Read once when the view model is built; later changes in deviceManager do not affect
     * return-office checks.
     */
    private val maxDistanceOffice: Int = deviceManager.getMaxDistanceOffice()
    /**
     * Box-route number markers keyed by route; clickNumOrder only adds a route that is missing, so
     * the first marker stored for a route is kept until it is removed or cleared.
     */
    private val boxOrdersMarkers: MutableMap<String, MapMarker.NumOrder> = mutableMapOf()
    /**
     * Map action recorded per route at the moment that route was selected, again first-write-wins;
     * BoxOrderModel.objects reads from here.
     */
    private val boxOrders: MutableMap<String, MapObjectsAction> = mutableMapOf()
    /**
     * Starts at INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS and is compared with zero in anchorTaskError.
     */
    private var numberOfUnsuccessfulAttempts = INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS

    /**
     * Favorite routes for the current whID, filled by observeFavoriteRoutes and matched by name
     * against the selected route.
     */
    val favoriteRoutes = MutableLiveData<List<RouteModel>>()
    /**
     * True when the highlighted route's name appears in favoriteRoutes, or after addFavorite adds
     * it.
     */
    val favoriteRouteVisibility = MutableLiveData<Boolean>()
    /**
     * Emits whether free tasks are still blocked after a token refresh in refreshTokenOrGoChat.
     */
    val blockedUserSupportClickEffect = SingleLiveEvent<Boolean>()
    /**
     * Warehouse key that drives the favorite-routes flow; 0 is filtered out there, and
     * clickWarehouseMarker writes -1 when nothing is selected.
     */
    private val whID = MutableLiveData<Int>()
    /**
     * Starts as true and stays so until the shared worker's offline-mode flow emits.
     */
    val offlineMode = MutableLiveData(true)

    /**
     * Car data, demo flag, step observer and the two flows are set up once per instance; map
     * actions start only when resumeInit is called.
     */
    init {
        getCarNumber()
        checkDemoMode()
        initMapStep()
        observeFavoriteRoutes()
        observeOfflineMode()
    }

    /**
     * observeForever gets the current Step1 at once, so the search form starts hidden. Each later
     * assignment to stepState on the main thread runs this branch right away, so two quick
     * assignments run both branches in order.
     */
    private fun initMapStep() {
        stepState.observeForever { steps ->
            when(steps){
                MapSteps.Step1->{
                    searchState.value= SearchFormState.Invisible
                }
                MapSteps.Step2->{
                    // The search form stays hidden while an order's details overlay is showing.
                    if(ordersMapState.value !is OrdersMapState.OrderDetail){
                        searchState.value= SearchFormState.Visible
                    }
                    updateState { WarehouseState(false) }
                }
                MapSteps.Step3->{
                    searchState.value= SearchFormState.Invisible
                    updateState { WarehouseState(true) }
                }
                else->{}
            }
        }
    }

    /**
     * Fetches the car record from the server and stores it locally; any failure goes to the shared
     * error handling.
     */
    private fun getCarNumber(){
        viewModelScope.launchJob {
            // Demo mode skips the network call completely.
            if(courierWarehousesInteractor.isDemoMode()){ return@launchJob }
            try {
                val result = carInfoUseCase.getCarNumber()
                // A null result or an empty car number leaves the stored car data untouched; a
                // stored number is always lowercase.
                if (result != null && result.carNumber.isNotEmpty()) {
                    userManager.saveCarNumber(CarInfo(
                        result.carNumber.lowercase(),
                        result.carMark,
                        result.volumeML
                    ))
                }
            } catch (e: Exception) {
                performErrorValidation(e)
            }
        }
    }

    private fun checkDemoMode(){
        // Posted, so the value reaches observers on the main thread later, not in this call.
        demoState.postValue(courierWarehousesInteractor.isDemoMode())
    }

    /**
     * Meant to run each time the screen resumes; each call replaces the previous map-action
     * collector.
     */
    fun resumeInit() {
        observeMapAction()
    }

    private fun observeMapAction() {
        // Cancelling first keeps a single collector alive. The catch below swallows any error from
        // the flow, which also ends collection until the next resumeInit.
        mapActionJob?.cancel()
        mapActionJob = courierWarehousesInteractor.observeMapAction()
            .onEach { action ->
                when (action) {
                    is CourierMapAction.MapClick -> showManagerBar()
                    is CourierMapAction.LocationUpdate -> updateMyLocation(action.point)
                    is CourierMapAction.ItemClickV2 -> {
                        // The activity carried by the action is needed for the location-permission
                        // request in clickReturnOffice.
                        onMapMarkerClick(action.mapMarker, action.activity)
                    }

                    is CourierMapAction.ShowAllMapObjects -> zoomToAllObjects()
                    else -> {}
                }
            }
            .catch { }
            .launchIn(viewModelScope)
    }

    /**
     * Step1 has no earlier step. Step2 returns to the warehouse map, and Step3 returns from route
     * details to the order list.
     */
    fun goPrevStep(){
        when(stepState.value){
            MapSteps.Step1->{}
            MapSteps.Step2->{
                stepState.value= MapSteps.Step1
                ordersMapState.value=OrdersMapState.HideReturnOfficeInfo(hideHint = true)
                clearMap()
                // Warehouses are redrawn in a coroutine, and InitWH is posted after the redraw has
                // been sent.
                viewModelScope.launch {
                    updateWarehousesOnMap()
                    ordersMapState.postValue(OrdersMapState.InitWH(isDeliveryBox = true))
                }
            }
            MapSteps.Step3->{
                stepState.value= MapSteps.Step2
                // Orders have to be restored before showOrders redraws them, or the reduced set
                // from the details view would be shown.
                ordersOnMap.restoreOrders()
                showOrders()
                ordersMapState.value = OrdersMapState.CloseOrder
            }
            else->{}
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread; the gotoOrders and
     * getFreeReturnOffices coroutines run in viewModelScope.
     */
    private fun setLoaderForOrder(state: WaitLoader) {
        waitLoaderForOrder.value = state
    }

    /**
     * postValue lets this be called from the exception handler in refreshWH and from any other
     * thread.
     */
    internal fun setLoader(state: WaitLoader) {
        waitLoader.postValue(state)
    }

    /**
     * Sends every warehouse without adding a selected marker, then fits the camera for the current
     * step.
     */
    private fun updateWarehousesOnMap(){
        showObjectsOnMap(false, warehousesOnMap.getAllObjects())
        zoomToAllObjects()
    }

    /**
     * With showSelected the selected warehouse marker is added into the given objects under its
     * objectID, so the passed action itself changes before it is sent.
     */
    private fun showObjectsOnMap(showSelected: Boolean, objects: MapObjectsAction) {
        if (showSelected) {
            val selected = warehousesOnMap.getSelectedMarker()
            objects.addMarkers(MapMarkerType.Warehouse, mapOf(Pair(selected.objectID, selected)))
        }
        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(objects))
    }

    /**
     * Reloads warehouses for the current delivery type. The optional activity is used once the job
     * ends, whether it succeeded, failed or was cancelled.
     */
    fun refreshWH(activityRef: WeakReference<Activity>? = null) {
        // Any exception in the block stops the loader and is passed to performErrorValidation; the
        // completion hook below still runs.
        val job = viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            setLoader(WaitLoader.Complete)
            performErrorValidation(throwable)
        }) {
            ordersMapState.postValue(OrdersMapState.InitWH(isDeliveryBox = true))
            setLoader(WaitLoader.Wait)

            // A blocked user sees the Blocked screen, and the map is redrawn from warehousesOnMap
            // without loading new data.
            if (courierWarehousesInteractor.isFreeTaskBlock()) {
                warehouseState.value = CourierWarehouseItemState.Blocked(
                    wbID = tokenManager.wbID(),
                    deliveryType = "box"
                )
                setLoader(WaitLoader.Complete)
                updateWarehousesOnMap()
                return@launch
            }

            val warehouses = courierWarehousesInteractor.getWarehouses(
                isDemoMode = courierWarehousesInteractor.isDemoMode(),
                userManager.getDeliveryType()
            )
            // Local storage is replaced first (deleteOld = true), so if saving throws, the map
            // keeps its previous warehouses.
            saveWarehouseToDB(warehouses)

            // An empty result still goes through putOffices and the redraw, and NoOrders is shown
            // as well.
            warehousesOnMap.putOffices(warehouses)
            if (warehouses.isEmpty()) {
                warehouseState.value = CourierWarehouseItemState.NoOrders()
            }
            setLoader(WaitLoader.Complete)
            updateWarehousesOnMap()
        }
        // Runs for every outcome, then asks for the location permission when the activity still
        // exists.
        job.invokeOnCompletion {
            activityRef?.get()?.let { activity ->
                lockLocationRequestUseCase.invoke(activity)
            }
        }
    }

    /**
     * Turns the map of warehouses into local entities with the second field left null and
     * coordinates as longitude then latitude, then saves them with deleteOld = true so the old
     * list is dropped.
     */
    private suspend fun saveWarehouseToDB(whs: Map<String, WarehouseItem>) {
        val warehousesToDB = mutableListOf<CourierWarehouseLocalEntity>()
        whs.entries.forEach { item ->
            val warehouse = item.value
            warehousesToDB.add(
                CourierWarehouseLocalEntity(
                    warehouse.officeID,
                    null,
                    warehouse.name,
                    warehouse.address,
                    warehouse.point.longitude,
                    warehouse.point.latitude,
                )
            )
        }
        courierWarehousesInteractor.saveWarehouses(
            deleteOld = true,
            warehouses = warehousesToDB
        )
    }

    /**
     * A plain map tap only asks the map to show its manager bar.
     */
    private fun showManagerBar() {
        courierWarehousesInteractor.mapState(CourierMapState.ShowManagerBar)
    }

    /**
     * Sends only a MyLocation marker with onlyClear = false, so the marker is added without
     * clearing other objects; the received point is only written to the log.
     */
    private fun updateMyLocation(location: GoPoint) {
        val objectsToAdd = mutableMapOf<MapMarkerType, Any>()
        Log.e("GEO", "$location")
        objectsToAdd[MapMarkerType.MyLocation] = MapMarker.MyLocation()
        val action = MapObjectsAction(
            mapMarkers = objectsToAdd,
            onlyClear = false
        )
        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(action))
    }

    /**
     * Routes a marker click by marker type, and for warehouses by step. Clicks on the user's own
     * location do nothing.
     */
    private fun onMapMarkerClick(mapMarker: MapMarker, activity: FragmentActivity) {
        when(mapMarker){
            is MapMarker.MyLocation -> {}
            is MapMarker.Warehouse ->{
                // Warehouse markers only react in Step1; in Step2 and Step3 they are ignored.
                when(stepState.value){
                    MapSteps.Step1->{
                        clickWarehouseMarker(mapMarker)
                    }
                    MapSteps.Step2->{

                    }
                    MapSteps.Step3->{

                    }
                    else->{

                    }
                }
            }
            is MapMarker.FreeReturnOffice ->{
                clickReturnOffice(mapMarker, activity)
            }
            is MapMarker.NumOrder ->{
                // A number marker already stored in boxOrdersMarkers belongs to a selected route
                // group, so the click switches the highlighted route; any other number marker
                // starts a new selection through clickNumOrder.
                val selectedModel = boxOrdersMarkers.values.firstOrNull { marker ->
                    marker.objectID == mapMarker.objectID
                }
                if (selectedModel != null) {
                    // When the panel has no model for that marker, the click is ignored.
                    val model = boxOrdersState.value?.orders?.firstOrNull { it.mapMarker?.objectID == mapMarker.objectID }
                    if (model != null) {
                        onMultipleOrdersSelected(model)
                    }
                } else {
                    clickNumOrder(mapMarker)
                }
            }
            is MapMarker.OrderOffice -> {
                clickOrderOffice(
                    clickMapMarker = mapMarker
                )
            }
            is MapMarker.RefundClient -> {
                clickOrderOffice(
                    clickMapMarker = mapMarker
                )
            }
            else->{}
        }
    }
    /**
     * Toggles an order office or a refund-client point and shows or hides its info card according
     * to the marker's selection state before the toggle.
     */
    private fun clickOrderOffice(
        clickMapMarker: MapMarker
    ){
        // Markers that ordersOnMap has no office info for are ignored.
        val officeAddressInfo = ordersOnMap.getOfficeInfo(clickMapMarker) ?: return
        // Refund-client points have no work time or average delivery time, so the card gets an
        // empty string and null for them.
        val whAddress = if(clickMapMarker is MapMarker.RefundClient) ""
        else officeAddressInfo.timeWork
        val avgDTime = if(clickMapMarker is MapMarker.RefundClient) null
        else officeAddressInfo.getAvgDTime()
        // An unselected marker opens the card and a selected one closes it; selectOffice then gets
        // the inverse of the current flag.
        ordersMapState.value= if(!clickMapMarker.isSelected){
            OrdersMapState.ShowOfficeInfo(
                icon = when{
                    officeAddressInfo.isUnspentTimeWork -> resourceProvider.getOfficeMapSelectedTimeIcon()
                    clickMapMarker is MapMarker.RefundClient -> resourceProvider.getFreeReturnOfficeIcon(false)
                    else -> resourceProvider.getOfficeMapSelectedIcon()
                },
                address = officeAddressInfo.fullAddress,
                workTime = whAddress,
                avgTime = avgDTime
            )
        }
        else{
            OrdersMapState.HideOfficeInfo
        }
        val action = ordersOnMap.selectOffice(
            mapMarker = clickMapMarker,
            selected = !clickMapMarker.isSelected
        )
        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(action))
    }

    /**
     * Drops the whole route group: the box state and both per-route maps are cleared, the map goes
     * back to Step2 with all orders plus the selected warehouse, and any return-office card is
     * closed.
     */
    fun deselectAllNumOrders() {
        clearBoxOrdersState()
        ordersOnMap.deselectAllOrders()
        stepState.value = MapSteps.Step2
        clearMap()
        showObjectsOnMap(
            showSelected = true,
            objects = ordersOnMap.getAllObjects()
        )
        boxOrdersState.value = boxOrdersState.value?.copy(screenType = BoxOrdersScreenType.ORDERS)
        closeReturnCard()
        zoomToAllObjects()
    }

    fun deselectOrder(){
        ordersOnMap.deselectOrder()
    }

    /**
     * The map is only cleared and redrawn when deselection returned an action.
     */
    private fun deselectReturnOffice(){
        val action = returnOfficeOnMap.deselectOffice()
        action?.let{
            clearMap()
            courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(it))
        }
    }

    /**
     * Opens the details of a newly clicked route and moves to Step3, registering its selected
     * entities into the per-route maps and the box panel.
     */
    private fun clickNumOrder(
        mapMarker: MapMarker.NumOrder
    ) {
        // The map is cleared before the selection is drawn and zoomed, so only the selected
        // route's objects stay visible.
        clearMap()
        val action = ordersOnMap.selectOrder(mapMarker.objectID)
        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(action))
        searchState.value= SearchFormState.Invisible
        courierWarehousesInteractor.mapState(
            CourierMapState.ZoomToBoundingBox(
                bounds = ordersOnMap.getObjectsBoundingBox(),
                isCurrentRoad = true
            )
        )
        refreshBtn.value=false
        stepState.value= MapSteps.Step3
        ordersMapState.postValue(
            OrdersMapState.OrderDetail(
                isDemo=courierWarehousesInteractor.isDemoMode()
            )
        )
        // The first selected entity supplies the details card; with no entities, order is null and
        // the card falls back to defaults.
        val ordersLocalEntities = ordersOnMap.getSelectedBoxOrdersLocalEntity()
        val order = if (ordersLocalEntities.isNotEmpty()) {
            ordersLocalEntities.first()
        } else null
        // Each selected route keeps the marker and action it was first registered with; routes
        // already present are not overwritten.
        ordersLocalEntities.forEach { entity ->
            if (!boxOrdersMarkers.containsKey(entity.route)) {
                boxOrdersMarkers[entity.route] = mapMarker
            }
            if (!boxOrders.containsKey(entity.route)) {
                boxOrders[entity.route] = action
            }
        }
        // Every model's selectedRoute is the currently selected order's route, which marks the
        // highlighted row.
        boxOrdersState.value = boxOrdersState.value?.copy(
            orders = ordersLocalEntities.map { order ->
                BoxOrderModel(
                    route = order.route,
                    routeId = order.ridMask,
                    selectedRoute = ordersOnMap.getSelectedOrder()?.route,
                    objects = boxOrders[order.route],
                    mapMarker = boxOrdersMarkers[order.route]
                )
            },
            screenType = BoxOrdersScreenType.ORDER_DETAILS,
            isRouteCombiningAllowed = ordersOnMap.checkIsRoutesCombiningAllowed()
        )
        // The favorite flag depends on whether a favorite route has the same name as the selected
        // order's route.
        val selectedFavoriteRoute = favoriteRoutes.value?.firstOrNull { it.name == ordersOnMap.getSelectedOrder()?.route }
        favoriteRouteVisibility.value = selectedFavoriteRoute != null
        searchState.value= SearchFormState.Invisible
        initOrderDetails(order,ordersLocalEntities)
    }

    /**
     * Fills the details card from the given order, falling back to an empty cost, 0 boxes and 0
     * reserve minutes when it is null. Office count and distance come from ordersOnMap, and
     * numsRoute lists the routes in reverse order.
     */
    private fun initOrderDetails(order: CourierOrderLocalEntity?,orders:List<CourierOrderLocalEntity>?){
        val whInfo = warehousesOnMap.getSelected()
        val carInfo = carNumberFormat(carInfoUseCase.carInfo())
        val carValid = carInfoUseCase.carNumberIsConfirm()
        val costText = resourceProvider.getCost(order?.minCost ?: "")
        val cargoText = resourceProvider.getCargo(order?.minBoxesCount ?: 0)
        val countOffices = ordersOnMap.getOfficeCount()
        val avgDTime = resourceProvider.getArrive(order?.reservedDuration ?: 0)
        val taskDistance = ordersOnMap.getSelectedOrdersTaskDistance()
        orderDetails.value = CourierOrderDetailsInfoUIState.InitOrderDetails(
            taskType = "box",
            carInfo = carInfo,
            carValid = carValid,
            cost = costText,
            cargo = cargoText,
            officeCount = countOffices,
            reserve = avgDTime,
            taskDistance = taskDistance,
            numRoute = order?.route ?: "",
            warehouseName = whInfo?.name,
            warehouseFullAddress = whInfo?.address,
            boxOrderCount = orders?.size,
            numsRoute = orders?.map { order -> order.route }?.reversed()
        )
    }

    /**
     * Returns to the order list so another route can be picked, then puts the step back to Step3
     * right away. Through the step observer this leaves the search form hidden and
     * WarehouseState(true).
     */
    fun addBoxOrder(){
        if(ordersOnMap.getSelectedBoxOrdersLocalEntity().size < BOX_ROUTES_MAX_SIZE) {
            stepState.value = MapSteps.Step2
            clearMap()
            showObjectsOnMap(
                showSelected = true,
                objects = ordersOnMap.getAllObjects()
            )
            boxOrdersState.value = boxOrdersState.value?.copy(screenType = BoxOrdersScreenType.ORDERS)
            zoomToAllObjects()
            // Setting Step3 after Step2 runs both observer branches in order, so the Step3 branch
            // has the final say.
            stepState.value = MapSteps.Step3
        }
    }

    /**
     * Removes the highlighted route from the group, moves the highlight to the last remaining
     * route and rebuilds the details card from what is left.
     */
    fun removeBoxOrder(){
        if(ordersOnMap.getSelectedBoxOrdersLocalEntity().size > BOX_ROUTES_MIN_SIZE) {
            clearMap()

            // The highlighted model is the one whose route equals its selectedRoute.
            val selectedModel = boxOrdersState.value?.orders?.firstOrNull { order ->
                order.route == order.selectedRoute
            }
            val action = selectedModel?.mapMarker?.let { mapMarker ->
                ordersOnMap.unSelectBoxOrder(
                    selectedOrderMarker = mapMarker
                )
            }
            action?.let {
                courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(it))
            }
            boxOrdersMarkers.remove(selectedModel?.route)
            boxOrders.remove(selectedModel?.route)
            // The removed route is filtered out here, so the new list does not depend on whether
            // unSelectBoxOrder already dropped it from ordersOnMap.
            val allBoxOrders = ordersOnMap.getSelectedBoxOrdersLocalEntity().filter { it.route != selectedModel?.route }
            // After removal the highlight moves to the last route: for routes [A, B, C] with B
            // removed, the list is [A, C] and C is highlighted.
            val boxOrderModels = allBoxOrders.map { order ->
                BoxOrderModel(
                    route = order.route,
                    routeId = order.ridMask,
                    selectedRoute = allBoxOrders.last().route,
                    objects = boxOrders[order.route],
                    mapMarker = boxOrdersMarkers[order.route]
                )
            }
            boxOrdersState.value =
                boxOrdersState.value?.copy(orders = boxOrderModels)
            // The server-side removal runs in the background. The local maps, the box state and
            // the details card are already updated without waiting for it.
            viewModelScope.launchJob(
                catchBlock = RemoveBoxOrderErrorHandler(this)
            ) {
                removeBoxOrderFromFavorites(selectedModel, allBoxOrders)
            }
            val carInfo = carNumberFormat(carInfoUseCase.carInfo())
            val carValid = carInfoUseCase.carNumberIsConfirm()
            // Cost and reserve time come from the first remaining route, while cargo and office
            // count come from all selected orders.
            val costText = resourceProvider.getCost(allBoxOrders.first().minCost)
            val cargoText = resourceProvider.getBoxOrderCargo(ordersOnMap.getSelectedOrdersCargoCount())
            val countOffices = ordersOnMap.getSelectedOfficesCount()
            val avgDTime = resourceProvider.getArrive(allBoxOrders.first().reservedDuration)
            val taskDistance = ordersOnMap.getSelectedOrdersTaskDistance()
            val whInfo = warehousesOnMap.getSelected()
            orderDetails.value = CourierOrderDetailsInfoUIState.InitOrderDetails(
                taskType = "box",
                carInfo = carInfo,
                carValid = carValid,
                cost = costText,
                cargo = cargoText,
                officeCount = countOffices,
                reserve = avgDTime,
                taskDistance = taskDistance,
                numRoute = allBoxOrders.first().route,
                warehouseName = whInfo?.name,
                warehouseFullAddress = whInfo?.address,
                boxOrderCount = allBoxOrders.size,
                numsRoute = allBoxOrders.map { it.route }.reversed()
            )
            // The camera moves to the newly highlighted route's marker at zoom 11; this requires
            // that route to have a stored marker.
            zoomToPoint(
                point = boxOrderModels.last().mapMarker?.point!!,
                zoom = 11.0
            )
        }
    }

    /**
     * Goes back from the order list to the details of the highlighted route group without changing
     * which routes are selected.
     */
    fun onBoxOrderReturnBtnClicked() {
        clearMap()
        val allBoxOrders = ordersOnMap.getSelectedBoxOrdersLocalEntity()
        val boxOrderModels =
            allBoxOrders.map { order ->
                BoxOrderModel(
                    route = order.route,
                    routeId = order.ridMask,
                    selectedRoute = ordersOnMap.getSelectedOrder()?.route,
                    objects = boxOrders[order.route],
                    mapMarker = boxOrdersMarkers[order.route]
                )
            }
        // The highlighted model is found by comparing each route with the selected order's route
        // in ordersOnMap.
        val selectedModel = boxOrderModels.firstOrNull { order ->
            order.route == order.selectedRoute
        }
        val action = selectedModel?.mapMarker?.let { mapMarker ->
            ordersOnMap.selectOrder(
                objectID = mapMarker.objectID
            )
        }
        action?.let {
            courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(it))
        }
        zoomToPoint(
            point = selectedModel?.mapMarker?.point!!,
            zoom = 11.0
        )
        // Rebuilt with the found route as the highlight and the screen switched to ORDER_DETAILS.
        boxOrdersState.value = boxOrdersState.value?.copy(orders = allBoxOrders.map { order ->
            BoxOrderModel(
                route = order.route,
                routeId = order.ridMask,
                selectedRoute = selectedModel.route,
                objects = boxOrders[order.route],
                mapMarker = boxOrdersMarkers[order.route]
            )
        }, screenType = BoxOrdersScreenType.ORDER_DETAILS)
        val selectedFavoriteRoute =
            favoriteRoutes.value?.firstOrNull { it.name == selectedModel.route }
        favoriteRouteVisibility.value = selectedFavoriteRoute != null
    }

    /**
     * Handles a click on a number marker that already belongs to the group: that route is selected
     * on the map, zoomed to at 11, and highlighted in the panel.
     */
    private fun onMultipleOrdersSelected(selectedModel: BoxOrderModel) {
        clearMap()
        val action = selectedModel.mapMarker?.let { mapMarker ->
            ordersOnMap.selectOrder(
                objectID = mapMarker.objectID
            )
        }
        action?.let {
            courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(it))
        }
        zoomToPoint(
            point = selectedModel.mapMarker?.point!!,
            zoom = 11.0
        )
        val allBoxOrders = ordersOnMap.getSelectedBoxOrdersLocalEntity()
        boxOrdersState.value = boxOrdersState.value?.copy(orders = allBoxOrders.map { order ->
            BoxOrderModel(
                route = order.route,
                routeId = order.ridMask,
                selectedRoute = selectedModel.route,
                objects = boxOrders[order.route],
                mapMarker = boxOrdersMarkers[order.route]
            )
        }, screenType = BoxOrdersScreenType.ORDER_DETAILS)
        val selectedFavoriteRoute = favoriteRoutes.value?.firstOrNull { it.name == selectedModel.route }
        favoriteRouteVisibility.value = selectedFavoriteRoute != null
    }

    /**
     * Same switch as a marker click, started from the panel; models without stored objects are
     * ignored.
     */
    fun onBoxOrderSelected(model: BoxOrderModel) {
        clearMap()
        model.objects?.let { objects ->
            val action = model.mapMarker?.let { mapMarker ->
                ordersOnMap.selectOrder(
                    objectID = mapMarker.objectID
                )
            }
            action?.let {
                courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(it))
            }
            zoomToPoint(
                point = model.mapMarker?.point!!,
                zoom = 11.0
            )
            val allModelOrders = ordersOnMap.getSelectedBoxOrdersLocalEntity()
            boxOrdersState.value = boxOrdersState.value?.copy(orders = allModelOrders.map { order ->
                BoxOrderModel(
                    route = order.route,
                    routeId = order.ridMask,
                    selectedRoute = model.route,
                    objects = boxOrders[order.route],
                    mapMarker = boxOrdersMarkers[order.route]
                )
            }, screenType = BoxOrdersScreenType.ORDER_DETAILS)
            val selectedFavoriteRoute = favoriteRoutes.value?.firstOrNull { it.name == model.route }
            favoriteRouteVisibility.value = selectedFavoriteRoute != null
        }
    }

    /**
     * The panel state and both per-route maps are reset together, so no stale marker or action
     * remains for a new group.
     */
    private fun clearBoxOrdersState() {
        boxOrdersState.value = BoxOrdersState()
        boxOrders.clear()
        boxOrdersMarkers.clear()
    }

    /**
     * Moves the camera to one point at the given zoom; callers use 11 for routes, 13 for return
     * offices and 15 for addresses and search.
     */
    private fun zoomToPoint(
        point: GoPoint, zoom:Double
    ){
        courierWarehousesInteractor.mapState(
            CourierMapState.NavigateToPointZoom(
                point = point,
                zoom = zoom
            )
        )
    }

    /**
     * isReturnBoxTask is false, so after saving the number setCarNumber does not start the
     * return-office flow.
     */
    fun onChangeCarNumberClick() {
        ordersMapState.postValue(
            OrdersMapState.ChangeCarNumber(
                carInfo = carInfoUseCase.carInfo(),
                isReturnBoxTask = false
            )
        )
    }

    /**
     * The selected country decides the car number format and validation.
     */
    fun countryType(): CountryTypeModel = selectedCountryUseCase.invoke().type

    /**
     * Checks run in a fixed order: demo, car number and volume format, then the when branches. The
     * first failing check shows its dialog or error and stops, and only when all pass is the
     * confirmation built.
     */
    fun onConfirmTakeOrderClick(
        activityRef: WeakReference<Activity>, order: CourierOrderLocalEntity? = null
    ) {
        val carInfo = carInfoUseCase.carInfo()
        if(courierWarehousesInteractor.isDemoMode()){
            ordersMapState.postValue(OrdersMapState.ToRegistrationDialog)
            return
        }
        // Format validation runs before the confirmed-flag check, so a badly formatted number
        // always opens the change dialog first.
        if (
        isNumberInvalid(carInfo.carNumber, countryType()) || isCarVolumeInvalid(carInfo.volumeML.toString())
        ) {
            onChangeCarNumberClick()
            return
        }
        // Expects a selected warehouse; the distance is measured from it to the last known device
        // location.
        val (selectedWH, distance) = warehousesOnMap.getSelected()!!.let { warehouse ->
            warehouse to warehouse.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false)
        }
        // The allowed distance depends on the order's reserve time, taken from the given order or
        // else from the selected order on the map.
        val maxAllowedDistance = deviceManager.getMaxDistanceByReservedDuration(
            reservedDuration = order?.reservedDuration ?: ordersOnMap.getSelectedOrderLocalEntity().reservedDuration
        )

        when {
            /**
             * User is OOO
             */
            tokenManager.isUserOoo() -> ordersMapState.postValue(OrdersMapState.ToOooBanConfirmDialogDialog)
            /**
             * Car number is not confirmed
             */
            !carInfoUseCase.carNumberIsConfirm() -> onChangeCarNumberClick()
            /**
             * No permission to use the geolocation service
             */
            activityRef.get()?.hasLocationPermission() != LocationPermissionResult.Ok -> activityRef.get()?.let {
                lockLocationRequestUseCase.invoke(it)
            }

            // Too far: the error names the selected warehouse's address.
            maxAllowedDistance < distance -> {
                _baseError.value = BaseError(
                    title = resourceProvider.getUserFarAwayFromWarehouseErrorMsg(),
                    message = selectedWH.address,
                    buttonText = resourceProvider.getUnderstandButton()
                )
            }
            /**
             * Car info was changed earlier
             */
            carInfoUseCase.getCarInfoWasChangedFlag() -> {
                changeCarNumberAndGoToOrder(order)
            }

            else -> {
                confirmOrder(order)
            }
        }
    }

    /**
     * Asks the view to confirm the changed car data first; the view is expected to come back
     * through confirmOrderAfterAcceptCarInfo.
     */
    private fun changeCarNumberAndGoToOrder(order: CourierOrderLocalEntity?) {
        ordersMapState.postValue(
            OrdersMapState.ChangeCarNumberAndGoToOrder(
                carInfo = carInfoUseCase.carInfo(),
                order = order
            )
        )
    }

    fun confirmOrderAfterAcceptCarInfo(order: CourierOrderLocalEntity?){
        confirmOrder(order)
    }

    /**
     * Builds the confirm data from the given favorite order or the selected order. The route is
     * set only for a favorite order and stays null for a map order.
     */
    private fun confirmOrder(favoriteOrder: CourierOrderLocalEntity? = null) {
        val order = if (favoriteOrder != null) {
            favoriteOrder
        } else {
            ordersOnMap.getSelectedOrderLocalEntity()
        }
        sendYaSingleLog(screenTAG,"Confirm order dialog")

        try {
            // The same RU check controls number formatting here and the isRussia flag in the
            // dialog.
            val isCarNumberFormatRU = selectedCountryUseCase.invoke().type == CountryTypeModel.RU
            val confirmOrderData = ConfirmOrderBottomDialogFragment.ConfirmOrderData(
                title = "",
                routeList = listOf(order.route.orEmpty()),
                carNumber = CarNumberUtils(
                    carNumber = carInfoUseCase.carInfo().carNumber,
                    isRU = isCarNumberFormatRU
                ).fullNumber(),
                carModel = carInfoUseCase.carInfo().carMark,
                carVolume = carInfoUseCase.carInfo().volumeML.toString(),
                taskDistance = order.taskDistance.toString(),
                warehouseName = warehousesOnMap.getSelected()?.name,
                numberOfBoxes = order.minBoxesCount.toString(),
                inStock = resourceProvider.getCargo(order.minBoxesCount),
                orderCapacity = "",
                reserve = order.reservedDuration.toString(),
                isRussia = isCarNumberFormatRU,
                deliveryType = "box",
                kbtMinCost = order.minCost,
                route = favoriteOrder?.route
            )
            // Orders without a kTaskId open the confirm dialog, and the rest open the preloading
            // dialog with the order number and reserve time.
            if (order.kTaskId.isNullOrEmpty()) {
                navigateToDialogConfirmScoreInfo.value = confirmOrderData
            } else {
                preloadingDialog.value = PreLoading(
                    orderNumber = "#${order.orderID}",
                    driveCarNumber = CarNumberUtils(
                        carNumber = carInfoUseCase.carInfo().carNumber,
                        isRU = isCarNumberFormatRU
                    ).fullNumber(),
                    capacity = resourceProvider.getCargo(order.minBoxesCount),
                    inStock = "~ ${order.minBoxesCount} коробок.",
                    reservedTime = "${order.reservedDuration} мин."
                )
            }

        } catch (error: Exception) {
            performErrorValidation(error)
        }
    }

    /**
     * Reserves the selected route group, or only the order with the given route. The first order
     * becomes the main task and the rest are sent as sub-routes and sub-order ids.
     */
    fun orderConfirmed(
        route: String? = null
    ) {
        setLoader(WaitLoader.Wait)
        // A route-specific reservation sets the retry budget to zero, so an expired reservation
        // then always asks for a refresh.
        if(route!=null){
            numberOfUnsuccessfulAttempts=0
        }
        // With no route, all selected box orders are reserved; a route with no match gives an
        // empty list, so the task id falls back to 0 and the order type to an empty string.
        val selectedOrders: List<CourierOrderLocalEntity> =
            if (route == null) ordersOnMap.getSelectedBoxOrdersLocalEntity()
            else listOfNotNull(ordersOnMap.getSelectedOrderLocalEntityByRoute(route))
        // Example: selected [A, B, C] reserves A as the task with subRoutes [B.route, C.route] and
        // the order ids of B and C.
        val subOrders = selectedOrders.drop(1)
        val subOrderIds = subOrders.mapNotNull { it.orderID }
        val warehouse = selectedOrders.firstOrNull()
        viewModelScope.launch {
            // A selected warehouse is needed: its officeID goes into the reservation together with
            // the current car number.
            val selectedWarehouse = warehousesOnMap.getSelected()!!
            val subRoutes = subOrders.mapNotNull { it.route }
            try {
                val boxTask = warehouse?.orderType ?: ""
                sendYaSingleLog(screenTAG, "Request reserve $boxTask")
                val reserveTimeInfo = reserveBoxTaskUseCase.reserve(
                    taskID = warehouse?.orderID ?: 0L,
                    orderType = boxTask,
                    reserveSubRoutes = subRoutes,
                    orders = subOrderIds,
                    selectedWarehouse.officeID,
                    carInfoUseCase.carInfo().carNumber
                )
                sendGoogleAid(
                    screenTAG,
                    "Get reserve route ${reserveTimeInfo.route}: $boxTask order=${reserveTimeInfo.id} Reserve:${reserveTimeInfo.reservedDuration} Reserved at ${reserveTimeInfo.reservedAt}"
                )
                // A successful reservation marks the courier as working before the next screen is
                // chosen.
                locationUseCase.isCourierWorking.value = true
                setLoader(WaitLoader.Complete)
                // The shared CAR_AUDIT_NEEDED flag, false by default, decides between asking for a
                // car photo and going to the timer.
                if(sharedWorker.load(key = "CAR_AUDIT_NEEDED",defValue = false)){
                    sendYaMetricLog( "Ask for car photo" to tokenManager.wbID())
                    ordersMapState.postValue(OrdersMapState.AskForCarPhoto)
                }else{
                    ordersMapState.postValue(OrdersMapState.NavigateToTimer(true, true))
                }
            } catch (ex: BlockAccountException) {
                // A blocked account shows the Blocked screen and refreshes the token.
                warehouseState.value = CourierWarehouseItemState.Blocked(
                    wbID = tokenManager.wbID(),
                    deliveryType = "box"
                )
                tokenManager.refreshToken()
            } catch (ex: Exception) {
                // Other failures are sorted by HTTP status and server code, using the first
                // order's ridMask for favorite handling.
                anchorTaskError(ex, warehouse?.ridMask)
            } finally {
                // The loader is always stopped, even if an earlier line already did it.
                setLoader(WaitLoader.Complete)
            }
        }
    }

    /**
     * Maps a failed reservation to a screen state by HTTP status and the error code in the body;
     * non-HTTP errors go straight to performErrorValidation.
     */
    private fun anchorTaskError(ex: Throwable, routeId: Long?) {
        when (ex) {
            is HttpException -> {
                try {
                    val errorModel = ex.getHttpErrorMessageBody()
                    val responseCode =
                        ex.code()
                    val message =
                        ex.message()
                            ?: "Unknown"
                    when {
                        // Example with one route and the starting budget 2: the first expiry gives
                        // needRefresh false and the budget becomes 1, the second makes it 0, and
                        // the third asks for a refresh. A multi-route group asks for a refresh at
                        // once.
                        responseCode == 400 && errorModel.error?.code == "RESERVE_EXPIRES" -> {
                            sendYaErrorLog(screenTAG, ex)
                            taskRejected(
                                needRefresh= numberOfUnsuccessfulAttempts<=0
                                        || ordersOnMap.getSelectedBoxOrdersLocalEntity().size > 1,
                                routeId = routeId
                            )
                        }
                        // This status and code combination sends the user to update the app
                        // instead of showing an error.
                        responseCode == 403 && errorModel.error?.code == NEED_UPDATE_APP -> {
                            sendYaErrorLog(screenTAG, ex)
                            navigationState.value = CourierWarehousesNavigationState.ToUpdateApp
                        }
                        // Banned tasks are shown like a blocked account, with a token refresh.
                        responseCode == 400 && errorModel.error?.code == "TASKS_BANNED" -> {
                            warehouseState.value = CourierWarehouseItemState.Blocked(
                                wbID = tokenManager.wbID(),
                                deliveryType = "box"
                            )
                            tokenManager.refreshToken()
                        }
                        else -> performErrorValidation(
                            exception = UnknownAppHttpException(
                                message =
                                errorModel.error?.message ?: message,
                                errorCode =
                                errorModel.error?.code ?: responseCode.toString()
                            )
                        )
                    }
                } catch (e: Exception) {
                    // When the error body cannot be read, the raw HTTP exception is reported
                    // instead.
                    performErrorValidation(ex)
                }
            }
            else -> {
                performErrorValidation(ex)
            }
        }
    }

    /**
     * Shows NoTask and marks the route busy in favorites in the background. Then it either ends
     * with NoOrders when one order was left, or drops the selected orders from the map when no
     * refresh is needed.
     */
    private fun taskRejected(needRefresh:Boolean,routeId:Long?) {
        warehouseState.value = CourierWarehouseItemState.NoTask(
            needRefresh = needRefresh
        )
        // The favorite update runs on its own, so its failure goes to taskRejectedHandler and does
        // not stop the rest of this function.
        viewModelScope.launchJob(
            catchBlock = taskRejectedHandler()
        ) {
            setFavoriteRouteBusy(routeId)
        }
        // With one order on the map, NoOrders replaces the NoTask state set above.
        if(ordersOnMap.getOrderCount()==1){
            warehouseState.value = CourierWarehouseItemState.NoOrders()
        }else{
            // Without a refresh, the rejected orders are removed from the map and the budget is
            // lowered; with a refresh, the map is left as it is.
            if(!needRefresh){
                numberOfUnsuccessfulAttempts--
                val action= ordersOnMap.deleteSelectedOrders()
                courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(action))
            }
        }
        // The details overlay is always closed after a rejection.
        ordersMapState.postValue(OrdersMapState.CloseOrder)
    }

    fun onRegistrationConfirmClick(){
        ordersMapState.postValue(OrdersMapState.NavigateToRegistration)
    }

    /**
     * The office is looked up by its id as a string, highlighted, and zoomed to at level 15.
     */
    fun clickAddressesItem(item: OfficeAddressInfo){
        val action = ordersOnMap.selectOfficeByID(item.officeID.toString())
        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(action))
        zoomToPoint(point = GoPoint(latitude = item.latitude, longitude = item.longitude), zoom = 15.0)
    }

    /**
     * An empty number gives Empty; otherwise the number is formatted for the selected country and
     * uppercased, while mark and volume are kept.
     */
    fun carNumberFormat(it: CarInfo): CarInfoState {
        val isCarNumberFormatRU = countryType() == CountryTypeModel.RU
        return if (it.carNumber.isEmpty()) {
            CarInfoState.Empty
        } else {
            CarInfoState.Indicated(
                CarInfo(
                    carNumber = CarNumberUtils(
                        carNumber = it.carNumber,
                        isRU = isCarNumberFormatRU).fullNumber().uppercase(), carMark = it.carMark, volumeML = it.volumeML )
            )
        }
    }

    /**
     * The search form comes back only on Step2; with isCloseAll the office selection on the map is
     * left as it is.
     */
    fun closeShowOfficeInfo(isCloseAll: Boolean = false) {
        ordersMapState.value = OrdersMapState.HideOfficeInfo
        if (stepState.value is MapSteps.Step2) {
            searchState.value= SearchFormState.Visible
        }
        if (!isCloseAll) {
            // The map is only redrawn when an office was actually unselected.
            val action = ordersOnMap.unselectOffice()
            action?.let {
                courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(it))
            }
        }
    }

    fun getOrderAddressItems(): List<OfficeAddressInfo> {
        return ordersOnMap.getOfficeInfoList()
    }

    /**
     * Toggles a warehouse in Step1. When the clicked marker is not selected, the selected
     * warehouse's card and distance are shown and the camera moves to it; otherwise DeselectWH is
     * posted.
     */
    private fun clickWarehouseMarker(clickMapMarker: MapMarker) {
        val activeColorMarker =
            warehousesOnMap.clickWarehouseMarker(clickMapMarker)
        if(!clickMapMarker.isSelected){
            val distance =
                warehousesOnMap.getSelected()!!.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(),true)
                    .toString()
            ordersMapState.postValue(
                OrdersMapState.SelectedWH(
                    selectedWH = warehousesOnMap.getSelected()!!,
                    distance = resourceProvider.getDistance(
                        distance
                    )
                )
            )
        }else{
            ordersMapState.postValue(
                OrdersMapState.DeselectWH
            )
        }
        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(activeColorMarker))
        if(!clickMapMarker.isSelected) {
            courierWarehousesInteractor.mapState(
                CourierMapState.NavigateToPoint(
                    point = warehousesOnMap.getSelected()!!.point,
                    angle = 0F
                )
            )
        }
        // whID drives the favorite-routes flow; -1 is written when nothing is selected, so that
        // flow still runs.
        whID.value = warehousesOnMap.getSelected()?.officeID ?: -1
    }

    /**
     * Blocked for OOO users. Otherwise it toggles a return office, asks for location permission,
     * and fills the card with a nearness check that is stored for the later unload step.
     */
    private fun clickReturnOffice(clickMapMarker: MapMarker.FreeReturnOffice, activity: FragmentActivity){
        if(tokenManager.isUserOoo()){
            ordersMapState.value=OrdersMapState.ToOooBanConfirmDialogDialog
            return
        }
        val (isSelected, action) = returnOfficeOnMap.selectOffice(clickMapMarker)
        // The permission request runs on every toggle, before and whatever the selection result.
        lockLocationRequestUseCase.invoke(activity)
        if (isSelected) {
            val office = returnOfficeOnMap.getOfficeInfo(clickMapMarker)
            val distance =
                clickMapMarker.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false)
            // isNear needs no fake GPS and a distance below maxDistanceOffice, in the units
            // getDistanceToPoint returns: with a limit of 500, a distance of 300 is near and 500
            // is not.
            isNear = !remoteConfigInteractor.isFakeGPS() && distance < maxDistanceOffice
            ordersMapState.value = OrdersMapState.ShowReturnOfficeInfo(
                ReturnOfficeInfoCard(
                    officeID = office.officeID,
                    address = office.address,
                    boxCount = office.boxCount,
                    icon = office.icon,
                    timeWork = office.timeWork,
                    boxCountInfo = resourceProvider.getRetBoxOnboard(office.onBoard, office.boxCount),
                    isNear = isNear,
                    geoInfoText = resourceProvider.getNearDistance(isNear, distance),
                    onBoard = office.onBoard
                )
            )
        } else {
            ordersMapState.value= OrdersMapState.HideReturnOfficeInfo(hideHint = false)
        }
        // The map is redrawn with the selection action and zoomed to the office at 13.
        clearMap()
        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(action))
        zoomToPoint(point = clickMapMarker.point, zoom = 13.0)
    }

    /**
     * Loads the free box orders for the selected warehouse and moves to Step2. The given height is
     * kept for the zoom offset.
     */
    fun gotoOrders(height: Int) {
        setLoader(WaitLoader.Wait)
        viewModelScope.launch {
            try {
                screenHeight = height
                val whInfo = warehousesOnMap.getSelected()!!
                val orders = courierWarehousesInteractor.getFreeOrders(
                    whInfo.officeID,
                    "box"
                )
                setLoader(WaitLoader.Complete)
                // An empty list still shows NoOrders, loads the empty list and moves to Step2.
                if (orders.isEmpty()) warehouseState.value = CourierWarehouseItemState.NoOrders()
                setLoaderForOrder(WaitLoader.Complete)
                ordersOnMap.loadList(
                    freeNewOrders = orders,
                    whMarker = warehousesOnMap.getSelectedMarker(),
                    orderType = "box"
                )
                isReturnBoxDelivery = false
                stepState.value = MapSteps.Step2
                // Each new order list starts with a fresh retry budget.
                numberOfUnsuccessfulAttempts = INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS
                showOrders()
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                setLoaderForOrder(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    /**
     * Redraws Step2 from scratch: the warehouse card, then return offices or orders with the
     * selected warehouse marker, then the fitted zoom.
     */
    private fun showOrders(){
        clearMap()
        val address= warehousesOnMap.getSelected()?.address
        var distance: String? = null
        if(isReturnBoxDelivery){
            // The distance to the warehouse is only shown for return-box delivery and stays null
            // for box orders.
            distance= warehousesOnMap.getSelected()?.point?.getDistanceToPoint(locationUseCase.getLastLocationPoint(),true).toString()
            distance=resourceProvider.getDistance(distance)
        }
        ordersMapState.postValue(
            OrdersMapState.InitOrders(
                warehouseAddress = address,
                distance = distance,
                isReturnBoxDelivery = isReturnBoxDelivery
            )
        )
        if(isReturnBoxDelivery){
            showObjectsOnMap(
                showSelected = true,
                objects = returnOfficeOnMap.getAllObjects()
            )
        }else{
            showObjectsOnMap(
                showSelected = true,
                objects = ordersOnMap.getAllObjects()
            )
        }
        zoomToAllObjects()
    }

    /**
     * Loads free return offices for the selected warehouse and moves to Step2 in return-box mode.
     */
    fun getFreeReturnOffices(height:Int){
        setLoader(WaitLoader.Wait)
        viewModelScope.launch {
            try {
                screenHeight = height
                val whInfo = warehousesOnMap.getSelected()!!
                val orders = courierWarehousesInteractor.getFreeReturnOffices(
                    whInfo.officeID
                )
                returnOfficeOnMap.loadList(orders)
                if (orders.isEmpty()) warehouseState.value = CourierWarehouseItemState.NoOrders()
                setLoader(WaitLoader.Complete)
                setLoaderForOrder(WaitLoader.Complete)
                isReturnBoxDelivery = true
                stepState.value = MapSteps.Step2
                // Setting Step2 may make the search form visible through the observer, so it is
                // hidden again right afterwards.
                searchState.value= SearchFormState.Invisible
                showOrders()
            }catch (ex: Exception){
                setLoader(WaitLoader.Complete)
                setLoaderForOrder(WaitLoader.Complete)
                performErrorValidation(ex)
            }
        }
    }

    /**
     * Chooses bounds for the current step: warehouses around the user, return offices within
     * radius 3 plus the warehouse, all orders, or the selected route's objects. An unknown step
     * does nothing, and the offset is half the screen height.
     */
    private fun zoomToAllObjects(){
        stepState.value?.let {
            val bounds = when(it){
                MapSteps.Step1->{
                    warehousesOnMap.getZoomBounds(
                        locationUseCase.getLastLocationPoint()
                    )
                }
                MapSteps.Step2->{
                    if(isReturnBoxDelivery){
                        returnOfficeOnMap.getZoomBounds(
                            myLocation = locationUseCase.getLastLocationPoint(),
                            zoomRadius = 3,
                            additionalObjects = warehousesOnMap.getSelected()?.point
                        )
                    }else{
                        ordersOnMap.getZoomBounds(
                            null
                        )
                    }
                }
                MapSteps.Step3->{
                    ordersOnMap.getObjectsBoundingBox()
                }
                else -> return@let
            }
            courierWarehousesInteractor.mapState(
                CourierMapState.ZoomToBoundingBoxOffsetY(
                    boundingBox = bounds,
                    animate = true,
                    offsetY = (screenHeight/2).toFloat()
                )
            )
        }
    }


    /**
     * Removes every object from the map; callers draw the next set after it.
     */
    private fun clearMap() {
        courierWarehousesInteractor.mapState(CourierMapState.ClearMap)
    }

    /**
     * The provider passed in must also be a BaseServicesResourceProvider, or this cast throws
     * ClassCastException.
     */
    override fun resourceProvider(): BaseServicesResourceProvider =
        resourceProvider as BaseServicesResourceProvider

    /**
     * The type is saved and logged and the map cleared; only "kbt", "MGTM" and "SKBT" also
     * navigate, and any other value stays on this screen.
     */
    fun setDeliveryType(type:String){
        courierWarehousesInteractor.saveDeliveryType(type)
        sendYaMetricLog( "SetDeliveryType=$type" to null)
        clearMap()
        when(type){
            "kbt"->{
                navigationState.value= CourierWarehousesNavigationState.NavigateToKbt
            }
            "MGTM"->{navigationState.value=
                CourierWarehousesNavigationState.NavigateToMs
            }
            "SKBT"->{navigationState.value=
                CourierWarehousesNavigationState.NavigateToMGT
            }
        }
    }

    private fun sendYaMetricLog( data: Pair<String,Any?>){
        sendYaLog(screenTAG, listOf(data))
    }

    /**
     * The dialog receives each delivery type's enabled flag from the token, with box as the
     * current one.
     */
    fun selectDeliveryTypeDialog(){
        ordersMapState.postValue(
            OrdersMapState.SelectDeliveryType(
                deliveryType = "box",
                isKBTEnabled = tokenManager.isKBTEnabledInToken(),
                isMGTEnabled = tokenManager.isMGTEnabledInToken(),
                isMSEnabled = tokenManager.isMSEnabledInToken(),
                isBoxEnabled = tokenManager.isBoxEnabledInToken()
            )
        )
    }

    /**
     * Saves the car on the server and then locally. For a return-box task it goes on to the
     * door-lock step of the selected return office.
     */
    fun setCarNumber(carNumber: CarInfo, isReturnBoxTask: Boolean) {
        viewModelScope.launch {
            try {
                val result = carInfoUseCase.saveCarNumber(carInfo = carNumber)
                sendYaSingleLog(screenTAG,"SaveCarNumber: $carNumber")
                if (result.isSuccessful) {
                    userManager.saveCarNumber(carNumber)
                    ordersMapState.value = OrdersMapState.SetCarNumber(
                        carInfo = carNumberFormat(carInfoUseCase.carInfo())
                    )
                    if (isReturnBoxTask) {
                        val office = returnOfficeOnMap.getSelectedItem()
                        // keyID must be numeric; otherwise toInt throws and the outer catch
                        // reports it.
                        val officeID = office.keyID.toInt()
                        val whID = warehousesOnMap.getSelected()?.officeID ?: 0
                        val lockType = office.lockType
                        // Lock types "v1" and "v2" ask the server for access first; any other type
                        // goes straight to unloading without a lock.
                        if (lockType == "v1" || lockType == "v2") {
                            getKeyLockCode(
                                officeID = officeID, office.address
                            )
                        } else {
                            goToTakeReturnBox(
                                officeID = officeID,
                                useDoorLock = false,
                                lockCode = "",
                                address = office.address, whID
                            )
                        }
                    }
                } else {
                    // An unsuccessful response has its error body parsed with Gson into
                    // ErrorResponse, and its code and message are shown as an error dialog.
                    val errorBody =
                        Gson().fromJson(result.errorBody()?.charStream(), ErrorResponse::class.java)
                    _baseError.value = BaseError(
                        title = errorBody.error.code,
                        message = errorBody.error.message,
                        buttonText = resourceProvider().getOkButton(),
                        type = DialogInfoStyle.ERROR
                    )
                }
            } catch (ex: Exception) {
                performErrorValidation(ex)
            }
        }
    }

    /**
     * Gets door access for the office. A code shows the code card, Wi-Fi shows the Wi-Fi card with
     * the in-transit task id, and any other result or any exception goes straight to unloading
     * without a lock.
     */
    private suspend fun getKeyLockCode(officeID: Int, address: String) {
        val whID = warehousesOnMap.getSelected()?.officeID ?: 0
        try {
            setLoader(WaitLoader.Wait)
            when (val item = courierWarehousesInteractor.getDoorLockAccess(officeID)) {
                is DoorLockState.PadVersion -> {
                    setLoader(WaitLoader.Complete)
                    ordersMapState.value =
                        OrdersMapState.ShowDoorKeyCode(
                            code = item.code,
                            officeId = officeID,
                            isOut = false,
                            address = address,
                            whID = whID
                        )
                }
                is DoorLockState.WiFiVersion -> {
                    setLoader(WaitLoader.Complete)
                    // The Wi-Fi card needs the current in-transit order's task id.
                    val order = interactorIntransit.getOrder()
                    ordersMapState.value =
                        OrdersMapState.ShowDoorWifi(
                            officeId = officeID,
                            address = address,
                            whID = whID,
                            wifi = item.wifi,
                            orderID = order.taskID
                        )
                }
                else -> {
                    setLoader(WaitLoader.Complete)
                    goToTakeReturnBox(officeID, false, "", address, whID)
                }
            }
        } catch (ex: Exception) {
            // Failures are logged but do not stop the courier, who goes on to unloading without a
            // door lock.
            setLoader(WaitLoader.Complete)
            sendYaErrorLog(screenTAG, ex)
            goToTakeReturnBox(
                officeID = officeID, useDoorLock = false, lockCode = "", address = address, whID
            )
        }
    }

    /**
     * Repeats the lock-type choice from setCarNumber for the selected return office, without
     * saving the car.
     */
    fun openDoor() {
        viewModelScope.launch {
            val office = returnOfficeOnMap.getSelectedItem()
            val officeID = office.keyID.toInt()
            val whID = warehousesOnMap.getSelected()?.officeID ?: 0
            val lockType = office.lockType
            if (lockType == "v1" || lockType == "v2") {
                getKeyLockCode(
                    officeID = officeID, office.address
                )
            } else {
                goToTakeReturnBox(
                    officeID = officeID,
                    useDoorLock = false,
                    lockCode = "",
                    address = office.address, whID
                )
            }
        }
    }

    /**
     * Opens unloading of return boxes with returnTask true; isNear is the value from the last
     * clickReturnOffice.
     */
    fun goToTakeReturnBox(
        officeID: Int, useDoorLock: Boolean, lockCode: String, address: String, whID: Int
    ) {
        navigationState.value = CourierWarehousesNavigationState.GetReturnBoxes(
            uop = UnloadOfficeParams(
                officeID = officeID,
                address = address,
                useDoorLock = useDoorLock,
                lockCode = lockCode,
                returnTask = true,
                whID = whID,
                isNear = isNear
            )
        )

        sendYaSingleLog(
            screenTAG,
            "NavigateToUnload: officeID=$officeID, whID=$whID"
        )
    }

    /**
     * Empty input is ignored; a route that ordersOnMap cannot locate puts the search form into its
     * error state.
     */
    fun searchRouteBox(route:String){
        if (route.isNotEmpty().not()) return
        val selectedPoint= ordersOnMap.getFindGoPoint(route)
        if(selectedPoint!=null){
            courierWarehousesInteractor.mapState(
                CourierMapState.NavigateToPointZoom(
                    point = selectedPoint,
                    zoom = 15.0
                )
            )
        }else{
            searchState.value=SearchFormState.Error
        }
    }

    /**
     * Goes back to Step1, closes the warehouse card on the map and fits all warehouses.
     */
    fun closeWarehouse(){
        ordersMapState.postValue(
            OrdersMapState.DeselectWH
        )
        stepState.value= MapSteps.Step1
        val action = warehousesOnMap.closeCard()
        courierWarehousesInteractor.mapState(
            CourierMapState.ShowObjects(action)
        )
        zoomToAllObjects()
    }

    /**
     * The card is hidden with hideHint false before the office is deselected on the map.
     */
    fun closeReturnCard(){
        ordersMapState.postValue(OrdersMapState.HideReturnOfficeInfo(hideHint = false))
        deselectReturnOffice()
    }

    /**
     * Navigation uses the point of the return office currently selected in returnOfficeOnMap.
     */
    fun makeRouteToReturnOffice() {
        navigationState.value = CourierWarehousesNavigationState.RouteNavigatorToReturnOffice(
            returnOfficeOnMap.getSelectedOfficePoint()
        )
    }

    /**
     * isReturnBoxTask is true, so saving the number goes on to the return-office door flow.
     */
    fun confirmCarNumber(){
        ordersMapState.postValue(
            OrdersMapState.ChangeCarNumber(carInfoUseCase.carInfo(),true)
        )
    }

    fun setSelectedWH(selectedWH: WarehouseItem) {
        this.selectedWH = selectedWH
    }

    /**
     * The server call toggles the favourite; an order without a ridMask is skipped.
     */
    fun onAddFavoriteRouteClick() {
        // The selected order is read before the coroutine starts, so a later selection change does
        // not affect this call.
        val selectedModel = ordersOnMap.getSelectedOrderLocalEntity()
        viewModelScope.launchJob(
            catchBlock = AddFavoriteRouteErrorHandler(this)
        ) {
            AddFavoriteRouteAction(selectedModel, this@CourierWarehousesBoxViewModel)()
        }
    }

    /**
     * Adds or deletes the selected order as a local favorite under getWhID(). OrderType.valueOf
     * throws IllegalArgumentException when orderType does not match an enum name, and visibility
     * is posted since this runs in a coroutine.
     */
    @Deprecated("")
    internal suspend fun addFavorite(ridMask: Long, isRouteAdded: Boolean) {
        val selectedModel = ordersOnMap.getSelectedOrderLocalEntity()
        if (isRouteAdded) {
            localRoutesRepository.addFavoriteRoute(
                whID = getWhID(),
                name = selectedModel.route,
                boxesCount = selectedModel.minBoxesCount,
                averageCost = selectedModel.minCost,
                orderType = OrderType.valueOf(selectedModel.orderType),
                routeId = ridMask
            )
            favoriteRouteVisibility.postValue(true)
        } else {
            localRoutesRepository.deleteFavoriteRoute(ridMask)
            favoriteRouteVisibility.postValue(false)
        }
    }

    /**
     * Each non-zero whID switches the favorite-routes source; transformLatest cancels the previous
     * warehouse's collection before the new one starts.
     */
    private fun observeFavoriteRoutes() {
        whID.asFlow()
            .filter { it != 0 }
            .transformLatest {
                FavoriteRoutesFlatMapLatest(this@CourierWarehousesBoxViewModel)(this, it)
            }
            .onEach {
                favoriteRoutes.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * 0 when no warehouse was clicked yet, which is also the value the favorites flow ignores.
     */
    private fun getWhID() = whID.value ?: 0

    /**
     * Refreshes the token first, so the blocked check uses the new token; any failure goes to
     * performErrorValidation.
     */
    fun refreshTokenOrGoChat() {
        viewModelScope.launchJob(catchBlock = { performErrorValidation(exception = it) }) {
            refreshTokenRepository.doRefreshToken()
            val isTasksBlocked = courierWarehousesInteractor.isFreeTaskBlock()
            blockedUserSupportClickEffect.postValue(isTasksBlocked)
        }
    }

    /**
     * Routes are opened for the current whID, or 0 before any warehouse was clicked.
     */
    fun openRoutes() {
        ordersMapState.postValue(OrdersMapState.OpenRoutes(whId = getWhID()))
    }

    fun sendCancelCarPhotoLog(){
        sendYaMetricLog("Cancel car photo" to tokenManager.wbID())
    }

    /**
     * Errors from the offline-mode flow are reported and end the collection; offlineMode keeps its
     * last value.
     */
    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener()
            .onEach {
                offlineMode.postValue(it)
            }
            .catch {
                performErrorValidation(it)
            }
            .launchIn(viewModelScope)
    }


}
