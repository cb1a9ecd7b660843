/*
 * Drives the courier map screen through three steps: pick a warehouse (Step1), browse its free
 * SKBT orders or free return offices (Step2), then inspect and reserve a selected order (Step3).
 * Map events come in from interactor.observeMapAction and are routed by marker type and by the
 * current stepState. Every map change is sent back as a CourierMapState through
 * interactor.mapState, and screen state goes out through LiveData fields. Three holders keep
 * shared selection state across calls: warehousesOnMap, ordersOnMap and returnOfficeOnMap.
 * stepState and isReturnBoxDelivery must be set before showOrders or zoomToAllObjects runs,
 * because both read them to choose which objects and bounds to use.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.model.PreviousScreenHolder
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.ReserveKBTTaskUseCase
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
import ru.wb.go.ui.courierwarehouses.dialog.ConfirmOrderBottomDialogFragment.ConfirmOrderData
import ru.wb.go.ui.courierwarehouses.search.SearchFormState
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState
import ru.wb.go.ui.courierwarehouses.state.CourierWarehousesNavigationState
import ru.wb.go.ui.courierwarehouses.state.MapSteps

/**
 * Its screen state is Unit, so all real state lives in the LiveData fields below and in the three
 * map-object holders.
 */
class CourierWarehousesMGTViewModel(
    internal val interactor: CourierWarehousesInteractor,
    private val carInfoUseCase: CarInfoUseCase,
    private val resourceProvider: CourierWarehousesResourceProvider,
    private val deviceManager: DeviceManager,
    private val userManager: UserManager,
    internal val tokenManager: TokenManager,
    private val lockLocationRequestUseCase: LockLocationRequestUseCase,
    private val interactorIntransit: CourierIntransitInteractor,
    internal val locationUseCase: LocationUseCase,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    internal val warehousesOnMap: WarehouseMapObjects,
    private val ordersOnMap: OrderMapObjects,
    private val returnOfficeOnMap: ReturnOfficeMapObjects,
    private val refreshTokenRepository: RefreshTokenRepository,
    internal val reserveKBTTaskUseCase: ReserveKBTTaskUseCase,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    companion object {
        /**
         * Start value of numberOfUnsuccessfulAttempts, which gotoOrders restores after each order
         * load. With 1, a single-route reservation that expires is retried once before a refresh
         * is forced.
         */
        private const val INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS = 1
        /**
         * Error code that anchorTaskError compares against the body of an HTTP 403 response.
         */
        private const val NEED_UPDATE_APP = "NEED_UPDATE_APP"
    }

    /**
     * Chooses between return offices (true) and orders (false) in showOrders and in the Step2
     * branch of zoomToAllObjects. Only getFreeReturnOffices and gotoOrders set it.
     */
    private var isReturnBoxDelivery = false
    private var selectedWH: WarehouseItem? = null
    /**
     * Holds the current map-action subscription so that observeMapAction can cancel it before
     * subscribing again.
     */
    private var mapActionJob: Job? = null

    /**
     * Posted for empty lists (NoOrders), for an expired reservation (NoTask) and for a ban
     * (Blocked).
     */
    val warehouseState = SingleLiveEvent<CourierWarehouseItemState>()
    val orderDetails = MutableLiveData<CourierOrderDetailsInfoUIState>()
    val navigateToDialogConfirmScoreInfo = SingleLiveEvent<ConfirmOrderData>()
    val preloadingDialog = SingleLiveEvent<PreLoading>()
    val navigationState = SingleLiveEvent<CourierWarehousesNavigationState>()
    val waitLoader = SingleLiveEvent<WaitLoader>()
    val waitLoaderForOrder = SingleLiveEvent<WaitLoader>()
    /**
     * Set to false whenever an order is opened in Step3.
     */
    val refreshBtn = MutableLiveData<Boolean>()
    val demoState = MutableLiveData<Boolean>()
    /**
     * Main channel for map overlays and dialogs. initMapStep also reads its current value to
     * decide whether the search form may appear in Step2.
     */
    val ordersMapState = SingleLiveEvent<OrdersMapState>()
    val searchState = MutableLiveData<SearchFormState>()
    /**
     * Starts at Step1. The observer attached in initMapStep keeps searchState in line with each
     * change of step.
     */
    val stepState = MutableLiveData<MapSteps>(MapSteps.Step1)
    /**
     * Used only as half the vertical offset in zoomToAllObjects. It stays 800 (offset 400) until
     * gotoOrders or getFreeReturnOffices stores the real height.
     */
    private var screenHeight: Int = 800
    /**
     * Read from deviceManager once, at construction. clickReturnOffice compares it with the
     * distance to a return office.
     */
    private val maxDistanceOffice: Int = deviceManager.getMaxDistanceOffice()
    /**
     * Counts how many times a reservation may still expire on a single route before
     * anchorTaskError forces a refresh. Only taskRejected decrements it.
     */
    private var numberOfUnsuccessfulAttempts = INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS
    val blockedUserSupportClickEffect = SingleLiveEvent<Boolean>()
    /**
     * Starts as true until the first value from sharedWorker arrives in observeOfflineMode.
     */
    val offlineMode = MutableLiveData(true)

    init {
        // Runs in a coroutine, so any failure goes to performErrorValidation and the remaining
        // init steps are not blocked.
        getCarNumber()
        checkDemoMode()
        // Must run after stepState has its Step1 start value. observeForever hands that value to
        // the observer at once, so the search form starts hidden.
        initMapStep()
        observeOfflineMode()
    }

    fun refreshWH() {
        viewModelScope.launch {
            // Passes this view model to the helper so it can call the internal members such as
            // setLoader, saveWarehouseToDB and updateWarehousesOnMap.
            refreshWarehouses(this@CourierWarehousesMGTViewModel)
        }
    }

    private fun initMapStep() {
        // Attached with observeForever, so it fires on every step change whether or not any view
        // is observing.
        stepState.observeForever {
            when (it) {
                MapSteps.Step1 -> searchState.value = SearchFormState.Invisible
                MapSteps.Step2 -> {
                    // While an order detail is open in Step2, the search form stays as it is.
                    if ((ordersMapState.value is OrdersMapState.OrderDetail).not()) {
                        searchState.value = SearchFormState.Visible
                    }
                }

                MapSteps.Step3 -> searchState.value = SearchFormState.Invisible
            }
        }
    }

    /**
     * Copies the car info from carInfoUseCase into userManager. The number is lowercased, and the
     * copy is made only when the number is non-empty; a null result saves nothing.
     */
    private fun getCarNumber() {
        viewModelScope.launch {
            try {
                // DEMO MODE
                if (interactor.isDemoMode()) {
                    // In demo mode no car info is fetched or saved.
                    return@launch
                }
                val carInfo = carInfoUseCase.getCarNumber()
                carInfo?.let {
                    if (carInfo.carNumber.isNullOrEmpty().not()) {
                        userManager.saveCarNumber(
                            CarInfo(
                                carNumber = carInfo.carNumber.lowercase(),
                                carMark = carInfo.carMark,
                                volumeML = carInfo.volumeML
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                performErrorValidation(e)
            }
        }
    }

    private fun checkDemoMode() {
        demoState.value = interactor.isDemoMode()
    }

    fun observeMapAction() {
        // Cancelling first means a repeated call, for example after the view is recreated, never
        // leaves two collectors handling the same action twice.
        mapActionJob?.cancel()
        mapActionJob = interactor.observeMapAction()
            .onEach {
                when (it) {
                    is CourierMapAction.LocationUpdate -> updateMyLocation(it.point)
                    is CourierMapAction.MapClick -> showManagerBar()
                    is CourierMapAction.ItemClickV2 -> onMapMarkerClick(
                        it.mapMarker,
                        it.activity
                    )

                    is CourierMapAction.ShowAllMapObjects -> zoomToAllObjects()
                }
            }
            .catch {
                // A Flow catch ends the collection, so after one error no more map actions are
                // handled until observeMapAction is called again.
                performErrorValidation(it)
            }
            .launchIn(viewModelScope)
    }

    fun goPrevStep() {
        // Steps back one screen. Each branch changes stepState before it redraws, because
        // zoomToAllObjects picks its bounds from stepState.
        when (stepState.value) {
            MapSteps.Step2 -> {
                stepState.value = MapSteps.Step1
                // Leaving Step2 hides the return office card with its hint flag set, then clears
                // the order or office layer before the warehouses are drawn again.
                ordersMapState.value = OrdersMapState.HideReturnOfficeInfo(true)
                clearMap()
                viewModelScope.launch {
                    updateWarehousesOnMap()
                    ordersMapState.postValue(OrdersMapState.InitWH(false))
                }
            }

            MapSteps.Step3 -> {
                stepState.value = MapSteps.Step2
                // ordersOnMap.restoreOrders puts back the orders that were hidden when one was
                // selected, and showOrders then redraws them with the selected warehouse.
                ordersOnMap.restoreOrders()
                showOrders()
                ordersMapState.value = OrdersMapState.CloseOrder
            }

            MapSteps.Step1 -> {}
            else -> {}
        }
    }

    private fun setLoaderForOrder(state: WaitLoader) {
        // Uses value, so it must be called on the main thread. setLoader below uses postValue and
        // can be called from any thread.
        waitLoaderForOrder.value = state
    }

    internal fun setLoader(state: WaitLoader) {
        waitLoader.postValue(state)
    }

    internal fun updateWarehousesOnMap() {
        // Draws all warehouse markers, with no extra selected-warehouse marker, and then fits the
        // camera to them for the current step.
        showObjectsOnMap(false, warehousesOnMap.getAllObjects())
        zoomToAllObjects()
    }

    private fun showObjectsOnMap(
        isSelectedWh: Boolean,
        mapObjects: MapObjectsAction
    ) {
        // When true, the selected warehouse's marker is added to the given MapObjectsAction under
        // its objectID, so it stays on the map next to the orders or return offices.
        if (isSelectedWh) {
            val selectedMarker = warehousesOnMap.getSelectedMarker()
            mapObjects.addMarkers(
                MapMarkerType.Warehouse,
                mapOf(Pair(selectedMarker.objectID, selectedMarker))
            )
        }
        interactor.mapState(CourierMapState.ShowObjects(mapObjects))
    }

    /**
     * Turns each warehouse into a local entity and stores them all in one call; the map keys are
     * ignored. The entity takes its second field as null, and longitude is passed before latitude,
     * in that order.
     */
    internal suspend fun saveWarehouseToDB(items: Map<String, WarehouseItem>) {
        val localWarehouses = arrayListOf<CourierWarehouseLocalEntity>()
        items.entries.forEach { (_, item) ->
            localWarehouses.add(
                CourierWarehouseLocalEntity(
                    item.officeID,
                    null,
                    item.name,
                    item.address,
                    item.point.longitude,
                    item.point.latitude
                )
            )
        }
        interactor.saveWarehouses(true, localWarehouses)
    }

    private fun showManagerBar() {
        interactor.mapState(CourierMapState.ShowManagerBar)
    }

    private fun updateMyLocation(location: GoPoint) {
        val markers = mutableMapOf<MapMarkerType, MapMarker>()
        // The location is only logged. The map gets a fresh MyLocation marker, and the onlyClear =
        // false flag means the action does not just clear.
        Log.e("GEO", "$location")
        markers[MapMarkerType.MyLocation] = MapMarker.MyLocation()
        val mapObjects = MapObjectsAction(
            markers,
            onlyClear = false
        )
        interactor.mapState(CourierMapState.ShowObjects(mapObjects))
    }

    private fun onMapMarkerClick(mapMarker: MapMarker, activity: FragmentActivity) {
        // Routes a tapped marker by its type. Warehouse taps count only in Step1 and taps on the
        // MyLocation marker do nothing.
        when (mapMarker) {
            is MapMarker.MyLocation -> Unit
            is MapMarker.Warehouse -> {
                when (stepState.value) {
                    MapSteps.Step1 -> clickWarehouseMarker(mapMarker)
                    MapSteps.Step2 -> Unit
                    MapSteps.Step3 -> Unit
                    else -> Unit
                }
            }

            is MapMarker.FreeReturnOffice -> {
                clickReturnOffice(mapMarker, activity)
            }

            is MapMarker.NumOrder -> {
                clickNumOrder(mapMarker)
            }

            is MapMarker.OrderOffice -> {
                clickOrderOffice(mapMarker)
            }

            is MapMarker.RefundClient -> {
                selectKbtRefound(mapMarker)
            }
        }
    }

    private fun clickOrderOffice(mapMarker: MapMarker) {
        // Does nothing when ordersOnMap has no info for the marker. Otherwise it toggles the
        // marker: an unselected marker opens its info card and gets selected, and a selected one
        // closes the card and gets deselected.
        ordersOnMap.getOfficeInfo(mapMarker)?.let { officeInfo ->
            val isRefundPoint = mapMarker is MapMarker.RefundClient
            val time = if (isRefundPoint) "" else officeInfo.timeWork
            val dTime =
                if (isRefundPoint) null else officeInfo.getAvgDTime()

            ordersMapState.value =
                if (mapMarker.isSelected.not()) {
                    OrdersMapState.ShowOfficeInfo(
                        icon = when {
                            // Offices flagged with isUnspentTimeWork get the time icon, and this
                            // check comes before the refund check.
                            officeInfo.isUnspentTimeWork -> resourceProvider.getOfficeMapSelectedTimeIcon()
                            isRefundPoint -> resourceProvider.getFreeReturnOfficeIcon(false)
                            else -> resourceProvider.getOfficeMapSelectedIcon()

                        },
                        address = officeInfo.fullAddress,
                        workTime = time,
                        avgTime = dTime
                    )
                } else {
                    OrdersMapState.HideOfficeInfo
                }

            val mapObject: MapObjectsAction =
                ordersOnMap.selectOffice(mapMarker, mapMarker.isSelected.not())

            interactor.mapState(CourierMapState.ShowObjects(mapObject))
        }
    }

    /**
     * Toggles a refund-client marker. Selecting hides the search form and shows its address with
     * no work time or average time, and selectRefound then redraws the markers.
     */
    private fun selectKbtRefound(mapMarker: MapMarker.RefundClient) {
        ordersMapState.value =
            if (mapMarker.isSelected.not()) {
                searchState.value = SearchFormState.Invisible
                OrdersMapState.ShowOfficeInfo(
                    icon = resourceProvider.getFreeReturnOfficeIcon(false),
                    address = mapMarker.address,
                    workTime = "",
                    avgTime = null
                )
            } else {
                OrdersMapState.HideOfficeInfo
            }

        val mapObject: MapObjectsAction = ordersOnMap.selectRefound(mapMarker)

        interactor.mapState(CourierMapState.ShowObjects(mapObject))
    }

    fun deselectAllNumOrders() {
        // Falls back to redrawing all order objects when deselectAllOrders returns null.
        val mapObject = ordersOnMap.deselectAllOrders() ?: ordersOnMap.getAllObjects()

        interactor.mapState(CourierMapState.ShowObjects(mapObject))
    }

    /**
     * Opens Step3 for a tapped order. It selects the order on the map, hides search and the
     * refresh button, and then fills the detail card from the polygons now selected.
     */
    private fun clickNumOrder(mapMarker: MapMarker.NumOrder) {
        val mapObject = ordersOnMap.selectOrder(mapMarker.objectID)

        interactor.mapState(CourierMapState.ShowObjects(mapObject))

        searchState.value = SearchFormState.Invisible
        refreshBtn.value = false
        stepState.value = MapSteps.Step3
        ordersMapState.postValue(
            OrdersMapState.OrderDetail(
                isDemo = interactor.isDemoMode()
            )
        )
        val ordersSelected = ordersOnMap.getSelectedPolygonsLocalEntity()
        val entity = ordersSelected.takeIf { it.isNotEmpty() }?.first()
        // Null refund counts count as 0, so routes with 2, null and 3 give 5.
        val sumKBTRefundCount = ordersSelected.sumOf { it.refundKBTCount ?: 0 }
        // If nothing ended up selected, the office card is hidden and CloseOrder is posted after
        // OrderDetail, so the detail card does not stay open.
        if (ordersSelected.isEmpty()) {
            closeShowOfficeInfo()
            ordersMapState.postValue(OrdersMapState.CloseOrder)
            return
        }

        initOrderDetails(
            entity,
            sumKBTRefundCount,
            selectedOrders = ordersSelected
        )
    }


    /**
     * Does the same as clickNumOrder, but starts from a route string. An unknown route, or a
     * conversion to a marker that returns null, leaves the map and state unchanged.
     */
    private fun selectMGTPolygon(route: String) {
        ordersOnMap.getOrderByRoute(route)?.let {
            // Builds a marker only to get the objectID that ordersOnMap.selectOrder needs.
            val order = it.convertToMapMarker(0, isKbtOrder = true, false)
            if (order != null) {
                val mapObject = ordersOnMap.selectOrder(order.objectID)
                interactor.mapState(CourierMapState.ShowObjects(mapObject))

                searchState.value = SearchFormState.Invisible
                refreshBtn.value = false
                stepState.value = MapSteps.Step3
                // Unlike clickNumOrder, this sets the value straight away instead of posting it.
                ordersMapState.value =
                    OrdersMapState.OrderDetail(
                        isDemo = interactor.isDemoMode()
                    )
                val ordersSelected = ordersOnMap.getSelectedPolygonsLocalEntity()
                val entity = ordersSelected.takeIf { ordersSelected.isNotEmpty() }?.first()
                val sumKBTRefundCount = ordersSelected.sumOf { it.refundKBTCount ?: 0 }

                if (ordersSelected.isEmpty()) {
                    closeShowOfficeInfo()
                    ordersMapState.postValue(OrdersMapState.CloseOrder)
                    return
                }

                initOrderDetails(entity, sumKBTRefundCount, selectedOrders = ordersSelected)
            }
        }
    }

    /**
     * Builds the Step3 detail card. Route values come from the first selected order, and totals
     * come from the whole selection. A null order gives an empty cost, 0 boxes, 0 reserved
     * duration and an empty route number.
     */
    private fun initOrderDetails(
        order: CourierOrderLocalEntity?,
        refundCount: Int,
        selectedOrders: List<CourierOrderLocalEntity>?,
    ) {
        val selectedWH = warehousesOnMap.getSelected()

        val carInfo = carNumberFormat(carInfoUseCase.carInfo())
        val deliveryType = getDeliveryType()
        val isCarConfirmed = carInfoUseCase.carNumberIsConfirm()
        val cost = resourceProvider.getCost(order?.minCost ?: "")
        val cargo = resourceProvider.getCargo(order?.minBoxesCount ?: 0)
        val cntAddress = ordersOnMap.getOfficeCount()
        val dTime = resourceProvider.getArrive(order?.reservedDuration ?: 0)
        val selectedOrdersTaskDistance = ordersOnMap.getSelectedOrdersTaskDistance()
        val orderCode = order?.route ?: ""
        val warehouse = warehousesOnMap.getSelected()
        val whTitle = warehouse?.name
        val whAddress = warehouse?.address
        // asReversed gives the routes in reverse order of selection, so a selection of A then B
        // lists B's route first.
        val orders = selectedOrders?.map { it.route }?.asReversed()
        val sumOrdersCount = selectedOrders?.size
        val orderDetail = CourierOrderDetailsInfoUIState.InitOrderDetails(
            taskType = deliveryType,
            carInfo = carInfo,
            carValid = isCarConfirmed,
            cost = cost,
            cargo = cargo,
            officeCount = cntAddress,
            reserve = dTime,
            taskDistance = selectedOrdersTaskDistance,
            numRoute = orderCode,
            warehouseName = whTitle,
            warehouseFullAddress = whAddress,
            kbtRefundCount = refundCount,
            boxOrderCount = sumOrdersCount,
            numsRoute = orders
        )
        orderDetails.value = orderDetail
    }

    private fun zoomToPoint(point: GoPoint, zoom: Double) {
        interactor.mapState(CourierMapState.NavigateToPointZoom(point, zoom))
    }

    fun onChangeCarNumberClick() {
        ordersMapState.postValue(
            OrdersMapState.ChangeCarNumber(
                carInfo = carInfoUseCase.carInfo(),
                isReturnBoxTask = false
            )
        )
    }

    fun countryType(): CountryTypeModel = selectedCountryUseCase().type

    fun onConfirmTakeOrderClick(activity: FragmentActivity) {
        val carInfo = carInfoUseCase.carInfo()
        if (interactor.isDemoMode()) {
            ordersMapState.postValue(OrdersMapState.ToRegistrationDialog)
            return
        }

        // Checks run in a fixed order. Demo users are sent to registration, an invalid number or
        // volume opens the car number form, and only then are the account, the location permission
        // and the distance checked.
        if (isNumberInvalid(carInfo.carNumber, countryType()) ||
            isCarVolumeInvalid(carInfo.volumeML.toString())
        ) {
            onChangeCarNumberClick()
            return
        }
        // A warehouse must be selected before this runs; the !! throws otherwise.
        val selectedWH = warehousesOnMap.getSelected()!!
        val distance = selectedWH.point.getDistanceToPoint(
            point = locationUseCase.getLastLocationPoint(),
            km = false
        )
        val duration = 14400
        // The allowed distance comes from deviceManager for the fixed duration 14400. For example,
        // a limit of 5000 with a distance of 6200 shows the too-far error with the warehouse
        // address.
        val maxDistance = deviceManager.getMaxDistanceByReservedDuration(duration)

        // Only the first failing check runs, and confirmOrder is reached only when all of them
        // pass.
        if (tokenManager.isUserOoo()) {
            ordersMapState.postValue(OrdersMapState.ToOooBanConfirmDialogDialog)
        } else if (carInfoUseCase.carNumberIsConfirm().not()) {
            onChangeCarNumberClick()
        } else if (activity.hasLocationPermission() != LocationPermissionResult.Ok) {
            lockLocationRequestUseCase(activity)
        } else if (maxDistance < distance) {
            _baseError.value = BaseError(
                title = resourceProvider.getUserFarAwayFromWarehouseErrorMsg(),
                message = selectedWH.address,
                buttonText = resourceProvider.getUnderstandButton()
            )
        } else {
            confirmOrder()
        }
    }

    private fun confirmOrder() {
        // Reads the selected order before the try block, so a failure here is not passed to
        // performErrorValidation below.
        val order: CourierOrderLocalEntity = ordersOnMap.getSelectedOrderLocalEntity()

        try {
            val countryType = selectedCountryUseCase().type
            // The country decides how CarNumberUtils formats the full car number shown in either
            // dialog.
            val isRu = countryType == CountryTypeModel.RU
            val mgtSelected = ordersOnMap.getSelectedPolygonsLocalEntity()
            val selectedRoute = mgtSelected.map { it.route }
            val refundKBTCount = mgtSelected.sumOf { it.refundKBTCount ?: 0 }
            val itemTitle = CarNumberUtils(
                carNumber = carInfoUseCase.carInfo().carNumber,
                isRU = isRu
            ).fullNumber()
            val mark = carInfoUseCase.carInfo().carMark
            val volume = carInfoUseCase.carInfo().volumeML.toString()
            val taskDistance = order.taskDistance
            val warehouse = warehousesOnMap.getSelected()
            val whTitle = warehouse?.name
            val dTime = order.reservedDuration.toString()
            val cargo = resourceProvider.getCargo(order.minBoxesCount)
            val maxBoxes = order.minBoxesCount.toString()
            val cost = order.minCost
            val data = ConfirmOrderData(
                title = "",
                routeList = selectedRoute,
                carNumber = itemTitle,
                carModel = mark,
                carVolume = volume,
                taskDistance = taskDistance.toString(),
                warehouseName = whTitle,
                numberOfBoxes = maxBoxes,
                orderCapacity = cargo,
                reserve = dTime,
                kbtRefundCount = refundKBTCount,
                isRussia = isRu,
                deliveryType = "SKBT",
                kbtMinCost = cost
            )
            // Orders with no kTaskId open the confirmation dialog with the full data. Any other
            // order only shows the preloading dialog, built from the order number, car number,
            // capacity, box count and reserved time.
            if (order.kTaskId.isNullOrEmpty()) {
                navigateToDialogConfirmScoreInfo.value = data
            } else {
                val title = "#" + order.orderID
                val number = CarNumberUtils(
                    carNumber = carInfoUseCase.carInfo().carNumber,
                    isRU = isRu
                ).fullNumber()
                val cargo = resourceProvider.getCargo(order.minBoxesCount)
                val avgDTime = order.reservedDuration.toString() + " мин."
                val countPlaces = "~ ${order.minBoxesCount} коробок."
                preloadingDialog.value = PreLoading(
                    orderNumber = title,
                    driveCarNumber = number,
                    capacity = cargo,
                    inStock = countPlaces,
                    reservedTime = avgDTime
                )
            }

        } catch (e: Exception) {
            performErrorValidation(e)
        }
    }

    fun orderConfirmed() {
        // The loader is turned on here, and the reserveCourierOrder helper runs on viewModelScope
        // afterwards.
        setLoader(WaitLoader.Wait)

        val ordersSelected = ordersOnMap.getSelectedPolygonsLocalEntity()
        // The first selected polygon is the one reserved, and the routes of the rest are sent as
        // bannedOfficesIDs. For polygons A, B and C, A is reserved with the routes of B and C.
        val refundPolygons = ordersSelected.drop(1)
        val firstPolygon = ordersSelected.firstOrNull()
        val bannedOfficesIDs = refundPolygons.map { it.route }
        viewModelScope.launch {
            reserveCourierOrder(this@CourierWarehousesMGTViewModel, firstPolygon, bannedOfficesIDs)
        }
    }

    internal fun anchorTaskError(it: Throwable) {
        // Maps a failed reservation to a screen state. Only HttpException bodies are read; any
        // other error, or a body that cannot be parsed, goes straight to performErrorValidation.
        if (it is HttpException) {
            try {
                val errorBody = getHttpErrorMessageBody(it)
                val code = it.code()
                if (code == 400 && errorBody.error?.code == "RESERVE_EXPIRES") {
                    sendYaErrorLog(screenTAG, it)
                    // A refresh is forced once no attempts are left or more than one polygon is
                    // selected. With the start value 1 and one route, the first expiry passes
                    // false and the second passes true.
                    taskRejected(numberOfUnsuccessfulAttempts <= 0 || ordersOnMap.getSelectedPolygonsLocalEntity().size > 1)
                } else if (code == 403 && errorBody.error?.code == NEED_UPDATE_APP) {
                    sendYaErrorLog(screenTAG, it)
                    navigationState.value = CourierWarehousesNavigationState.ToUpdateApp
                } else if (code == 400 && errorBody.error?.code == "TASKS_BANNED") {
                    // A ban shows the Blocked state for this wbID with the "box" type and then
                    // asks tokenManager for a new token.
                    warehouseState.value = CourierWarehouseItemState.Blocked(
                        wbID = tokenManager.wbID(),
                        deliveryType = "box"
                    )
                    tokenManager.refreshToken()
                } else {
                    // Any other code is wrapped with its server message and code, and "---"
                    // replaces each one that is missing.
                    performErrorValidation(
                        UnknownAppHttpException(
                            errorBody.error?.message ?: "---",
                            errorBody.error?.code ?: "---"
                        )
                    )
                }
            } catch (e: Exception) {
                performErrorValidation(it)
            }
        } else {
            performErrorValidation(it)
        }
    }

    /**
     * Always posts NoTask and ends with CloseOrder. A single remaining order turns into NoOrders,
     * and otherwise, when no refresh is needed, one attempt is used up and the selected orders are
     * removed from the map.
     */
    private fun taskRejected(needRefresh: Boolean) {

        warehouseState.value = CourierWarehouseItemState.NoTask(
            needRefresh = needRefresh
        )
        if (ordersOnMap.getOrderCount() == 1) {
            warehouseState.value = CourierWarehouseItemState.NoOrders()
        } else if (!needRefresh) {
            numberOfUnsuccessfulAttempts--
            val mapObject = ordersOnMap.deleteSelectedOrders()
            interactor.mapState(
                CourierMapState.ShowObjects(
                    mapObject
                )
            )
        }
        ordersMapState.postValue(OrdersMapState.CloseOrder)
    }

    fun onRegistrationConfirmClick() {
        ordersMapState.postValue(OrdersMapState.NavigateToRegistration)
    }

    fun clickAddressesItem(item: OfficeAddressInfo) {
        // Selects the office whose officeID matches the list item, then moves the camera to the
        // item's coordinates at zoom 15.0.
        val mapObject = ordersOnMap.selectOfficeByID(item.officeID.toString())

        interactor.mapState(CourierMapState.ShowObjects(mapObject))
        zoomToPoint(GoPoint(item.latitude, item.longitude), 15.0)
    }

    /**
     * An empty car number gives CarInfoState.Empty. Any other number is formatted for the selected
     * country and uppercased, and mark and volume are kept.
     */
    fun carNumberFormat(it: CarInfo): CarInfoState {
        val isRU = countryType() == CountryTypeModel.RU
        return if (it.carNumber.isEmpty()) {
            CarInfoState.Empty
        } else {
            val carNumberFull = CarNumberUtils(it.carNumber, isRU).fullNumber().uppercase()
            CarInfoState.Indicated(
                CarInfo(carNumberFull, carMark = it.carMark, volumeML = it.volumeML)
            )
        }
    }

    /**
     * Always hides the office card, and shows the search form again only in Step2. With isCloseAll
     * true the map selection is left unchanged.
     */
    fun closeShowOfficeInfo(isCloseAll: Boolean = false) {
        ordersMapState.value = OrdersMapState.HideOfficeInfo
        if (stepState.value is MapSteps.Step2) {
            searchState.value = SearchFormState.Visible
        }
        if (isCloseAll.not()) {
            val objs = ordersOnMap.unselectOffice()
            objs?.let {
                interactor.mapState(CourierMapState.ShowObjects(it))
            }
        }
    }

    fun getOrderAddressItems() = ordersOnMap.getOfficeInfoList()

    /**
     * Toggles a warehouse in Step1. Selecting posts the warehouse with its distance (km = true)
     * and moves the camera to it, and deselecting posts DeselectWH.
     */
    private fun clickWarehouseMarker(mapMarker: MapMarker) {
        val mapObject = warehousesOnMap.clickWarehouseMarker(mapMarker)

        // Checks the marker's isSelected as it was passed in, so a false value means the tap
        // selects the warehouse.
        if (mapMarker.isSelected.not()) {
            val selectedWH = warehousesOnMap.getSelected()!!
            val distance =
                selectedWH.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), true).toString()
            ordersMapState.postValue(
                OrdersMapState.SelectedWH(
                    warehousesOnMap.getSelected()!!,
                    resourceProvider.getDistance(
                        distance
                    )
                )
            )
        } else {
            ordersMapState.postValue(OrdersMapState.DeselectWH)
        }
        interactor.mapState(CourierMapState.ShowObjects(mapObject))

        if (mapMarker.isSelected.not()) {
            val point = warehousesOnMap.getSelected()!!.point
            interactor.mapState(CourierMapState.NavigateToPoint(point, 0f))
        }
    }


    private fun clickReturnOffice(
        mapMarker: MapMarker.FreeReturnOffice,
        activity: FragmentActivity
    ) {
        // Users for whom isUserOoo is true get the ban dialog, and the office is neither selected
        // nor zoomed to.
        if (tokenManager.isUserOoo()) {
            ordersMapState.value = OrdersMapState.ToOooBanConfirmDialogDialog
            return
        }
        val clickItemData = returnOfficeOnMap.selectOffice(mapMarker)
        // Runs on every tap that gets past the check above, whether the office was selected or
        // deselected.
        lockLocationRequestUseCase(activity)

        if (clickItemData.first) {
            val officeItem = returnOfficeOnMap.getOfficeInfo(mapMarker)
            val distance = mapMarker.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false)
            // For example, with maxDistanceOffice 500 and a distance of 320 the card marks the
            // office as near.
            val isNear = distance < maxDistanceOffice
            val nearDistance = resourceProvider.getNearDistance(isNear, distance)
            val officeInfoCard = ReturnOfficeInfoCard(
                officeItem.officeID,
                officeItem.address,
                officeItem.boxCount,
                officeItem.icon,
                officeItem.timeWork,
                resourceProvider.getRetBox(officeItem.boxCount),
                isNear,
                nearDistance,
                officeItem.onBoard
            )
            ordersMapState.value = OrdersMapState.ShowReturnOfficeInfo(officeInfoCard)
        } else {
            ordersMapState.value = OrdersMapState.HideReturnOfficeInfo(hideHint = false)
        }
        // The camera moves to the tapped office at zoom 13.0 in both branches.
        zoomToPoint(mapMarker.point, 13.0)
    }

    fun gotoOrders(height: Int) {

        setLoader(WaitLoader.Wait)
        viewModelScope.launch {
            try {
                // Stored before the request, so the zoom in showOrders uses the real screen
                // height.
                screenHeight = height

                val orders = interactor.getFreeOrders(
                    warehousesOnMap.getSelected()!!.officeID,
                    "SKBT"
                )
                setLoader(WaitLoader.Complete)
                // An empty list still goes on to load and draw, so the map shows the selected
                // warehouse after the NoOrders state.
                if (orders.isEmpty())
                    warehouseState.value = CourierWarehouseItemState.NoOrders()
                setLoaderForOrder(WaitLoader.Complete)
                ordersOnMap.loadList(orders, warehousesOnMap.getSelectedMarker(), "SKBT")
                // Set before showOrders so that the order layer is drawn and not the return
                // offices.
                isReturnBoxDelivery = false
                showOrders()
                // A fresh order list gives the reservation retry logic its full count again.
                numberOfUnsuccessfulAttempts = INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS
                stepState.value = MapSteps.Step2
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                setLoaderForOrder(WaitLoader.Complete)
                performErrorValidation(e)
            }


        }
    }

    private fun showOrders() {
        // Clears the map, tells the view which warehouse address to show, and draws the selected
        // warehouse together with either the return offices or the orders, chosen by
        // isReturnBoxDelivery.
        clearMap()
        ordersMapState.postValue(
            OrdersMapState.InitOrders(
                warehouseAddress = warehousesOnMap
                    .getSelected()
                    ?.address
            )
        )
        if (isReturnBoxDelivery)
            showObjectsOnMap(true, returnOfficeOnMap.getAllObjects())
        else
            showObjectsOnMap(true, ordersOnMap.getAllObjects())

        zoomToAllObjects()
    }

    fun getFreeReturnOffices(height: Int) {
        setLoader(WaitLoader.Wait)
        viewModelScope.launch {
            try {
                screenHeight = height
                val freeReturnOffices = interactor.getFreeReturnOffices(
                    warehousesOnMap.getSelected()!!.officeID
                )
                returnOfficeOnMap.loadList(freeReturnOffices)

                if (freeReturnOffices.isEmpty())
                    warehouseState.value = CourierWarehouseItemState.NoOrders()
                setLoader(WaitLoader.Complete)
                setLoaderForOrder(WaitLoader.Complete)
                // Step2 is set first because its observer may make search visible, and the next
                // line hides it again for return offices.
                stepState.value = MapSteps.Step2
                searchState.value = SearchFormState.Invisible
                // Set before showOrders so that return offices are drawn, and so that
                // zoomToAllObjects uses their bounds with radius 3 around the selected warehouse.
                isReturnBoxDelivery = true
                showOrders()
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                setLoaderForOrder(WaitLoader.Complete)
                performErrorValidation(e)
            }

        }
    }

    private fun zoomToAllObjects() {
        // Nothing happens while stepState is null. Step1 fits the warehouses, Step2 fits the
        // return offices or the orders, and any other step fits the bounding box of the order
        // objects.
        stepState.value?.let {
            val bounds = when (it) {
                MapSteps.Step1 -> {
                    warehousesOnMap.getZoomBounds(locationUseCase.getLastLocationPoint())
                }

                MapSteps.Step2 -> {
                    if (isReturnBoxDelivery)
                        returnOfficeOnMap.getZoomBounds(
                            locationUseCase.getLastLocationPoint(),
                            zoomRadius = 3,
                            warehousesOnMap.getSelected()?.point
                        )
                    else
                        ordersOnMap.getZoomBounds(locationUseCase.getLastLocationPoint())
                }

                else -> ordersOnMap.getObjectsBoundingBox()
            }
            interactor.mapState(
                CourierMapState.ZoomToBoundingBoxOffsetY(
                    boundingBox = bounds,
                    animate = true,
                    offsetY = (screenHeight / 2).toFloat()
                )
            )
        }
    }

    private fun clearMap() {
        interactor.mapState(CourierMapState.ClearMap)
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    /**
     * Always saves and logs the type and clears the map. Only "kbt", "box" and "MGTM" also
     * navigate; any other string leaves this screen where it is.
     */
    fun setDeliveryType(type: String) {
        interactor.saveDeliveryType(type)
        sendYaMetricLog("SetDeliveryType=$type" to null)
        clearMap()
        when (type) {
            "kbt" -> navigationState.value = CourierWarehousesNavigationState.NavigateToKbt
            "box" -> navigationState.value = CourierWarehousesNavigationState.NavigateToBox
            "MGTM" -> navigationState.value = CourierWarehousesNavigationState.NavigateToMs
        }
    }

    private fun sendYaMetricLog(parameter: Pair<String, Any?>) {
        sendYaLog(screenTAG, listOf(parameter))
    }

    fun selectDeliveryTypeDialog() {
        // Gathers the current delivery type and the four enabled flags read from the token into
        // one dialog state.
        ordersMapState.postValue(
            OrdersMapState.SelectDeliveryType(
                getDeliveryType(),
                isKBTEnabled = tokenManager.isKBTEnabledInToken(),
                isMGTEnabled = tokenManager.isMGTEnabledInToken(),
                isMSEnabled = tokenManager.isMSEnabledInToken(),
                isBoxEnabled = tokenManager.isBoxEnabledInToken()
            )
        )
    }

    /**
     * Saves the car number on the server first, and saves it in userManager only when the response
     * is successful.
     */
    fun setCarNumber(carNumber: CarInfo, isReturnBoxTask: Boolean) {
        viewModelScope.launch {
            try {
                val call = carInfoUseCase.saveCarNumber(carNumber)
                sendYaSingleLog(screenTAG, "SaveCarNumber: $carNumber")

                if (call.isSuccessful) {
                    userManager.saveCarNumber(carNumber)
                    ordersMapState.value =
                        OrdersMapState.SetCarNumber(carNumberFormat(carInfoUseCase.carInfo()))
                    // For a return box task the selected office's lock type decides the next step.
                    // "v1" and "v2" fetch a door code, and other types go straight to unloading
                    // with no door lock.
                    if (isReturnBoxTask) {
                        val box = returnOfficeOnMap.getSelectedItem()
                        // A keyID that is not numeric throws here and ends up in
                        // performErrorValidation, so no navigation happens.
                        val id = box.keyID.toInt()
                        val whID = warehousesOnMap.getSelected()?.officeID ?: 0
                        when (box.lockType) {
                            "v1", "v2" -> {
                                getKeyLockCode(id, box.address)
                            }

                            else -> {
                                gotoTakeReturnBox(
                                    officeID = id,
                                    useDoorLock = false,
                                    lockCode = "",
                                    address = box.address,
                                    whID = whID
                                )
                            }
                        }
                    }
                } else {
                    // A failed response has its error body parsed with Gson into ErrorResponse,
                    // and the error code is shown as the dialog title.
                    val errorModel = Gson().fromJson(
                        call.errorBody()?.charStream(),
                        ErrorResponse::class.java
                    )
                    _baseError.value = BaseError(
                        title = errorModel.error.code,
                        message = errorModel.error.message,
                        buttonText = resourceProvider().getOkButton(),
                        type = DialogInfoStyle.ERROR
                    )
                }

            } catch (e: Exception) {
                performErrorValidation(e)
            }
        }
    }

    /**
     * Gets the door access for an office and picks a dialog from the result. A pad code shows the
     * key code, WiFi shows the WiFi dialog with the current in-transit taskID, and anything else
     * goes to unloading without a lock.
     */
    private suspend fun getKeyLockCode(officeID: Int, address: String) {
        // Falls back to 0 when no warehouse is selected.
        val whID = warehousesOnMap.getSelected()?.officeID ?: 0
        try {
            setLoader(WaitLoader.Wait)
            val code = interactor.getDoorLockAccess(officeID)
            setLoader(WaitLoader.Complete)
            when (code) {
                is DoorLockState.PadVersion -> {
                    ordersMapState.value = OrdersMapState.ShowDoorKeyCode(
                        code = code.code,
                        officeId = officeID,
                        isOut = false,
                        address = address,
                        whID = whID
                    )
                }

                is DoorLockState.WiFiVersion -> {
                    val taskID = interactorIntransit.getOrder().taskID
                    ordersMapState.value = OrdersMapState.ShowDoorWifi(
                        officeId = officeID,
                        address = address,
                        whID = whID,
                        wifi = code.wifi,
                        orderID = taskID
                    )
                }

                else -> {
                    gotoTakeReturnBox(
                        officeID = officeID,
                        useDoorLock = false,
                        lockCode = "",
                        address = address,
                        whID = whID
                    )
                }
            }
        } catch (e: Exception) {
            setLoader(WaitLoader.Complete)
            sendYaErrorLog(screenTAG, e)
            gotoTakeReturnBox(
                officeID = officeID,
                useDoorLock = false,
                lockCode = "",
                address = address,
                whID = whID
            )
        }
    }


    fun gotoTakeReturnBox(
        officeID: Int,
        useDoorLock: Boolean,
        lockCode: String,
        address: String,
        whID: Int,
    ) {
        // Always marks the parameters as a return task.
        navigationState.value = CourierWarehousesNavigationState.GetReturnBoxes(
            uop = UnloadOfficeParams(
                officeID = officeID,
                address = address,
                useDoorLock = useDoorLock,
                lockCode = lockCode,
                returnTask = true,
                whID = whID
            )
        )
        sendYaSingleLog(screenTAG, "NavigateToUnload: officeID=$officeID, whID=$whID")
    }

    fun searchRouteKBT(route: String) {
        // An empty route skips the zoom and the search error but still goes to selectMGTPolygon.
        if (route.isNotEmpty()) {
            val bb = ordersOnMap.getKbtPolygonBoundingBox(route)
            bb?.let {
                interactor.mapState(CourierMapState.ZoomToBoundingBox(bb, true))
            } ?: run {
                // A route with no polygon puts the search form into its error state.
                searchState.value = SearchFormState.Error
            }
        }
        selectMGTPolygon(route)
    }

    /**
     * Goes back to Step1 before zooming, so the camera fits all warehouses again after the card
     * closes.
     */
    fun closeWarehouse() {
        ordersMapState.postValue(OrdersMapState.DeselectWH)
        stepState.value = MapSteps.Step1
        val mapObject = warehousesOnMap.closeCard()
        interactor.mapState(CourierMapState.ShowObjects(mapObject))
        zoomToAllObjects()
    }

    fun closeReturnCard() {
        ordersMapState.postValue(OrdersMapState.HideReturnOfficeInfo(hideHint = false))
    }

    fun makeRouteToReturnOffice() {
        navigationState.value = CourierWarehousesNavigationState.RouteNavigatorToReturnOffice(
            returnOfficeOnMap.getSelectedOfficePoint()
        )
    }

    fun confirmCarNumber() {
        ordersMapState.postValue(
            OrdersMapState.ChangeCarNumber(
                carInfo = carInfoUseCase.carInfo(),
                isReturnBoxTask = true
            )
        )
    }

    fun setSelectedWH(selectedWH: WarehouseItem) {
        // Only stores the item; none of the members shown here read this field.
        this.selectedWH = selectedWH
    }

    fun refreshTokenOrGoChat() {
        // Errors from either call go to performErrorValidation through the handler passed to
        // launchJob.
        viewModelScope.launchJob({ performErrorValidation(it) }) {
            refreshTokenRepository.doRefreshToken()

            // The token is refreshed first, so the block check runs after the refresh.
            val hasTasks = interactor.isFreeTaskBlock()
            blockedUserSupportClickEffect.postValue(hasTasks)
        }
    }

    fun isKbtIntransitPreviousScreen() =
        interactorIntransit.previousScreenHolder is PreviousScreenHolder.KbtIntransitScreen

    fun dropPreviewScreen() {
        // Sets the previous-screen holder so that isKbtIntransitPreviousScreen is false from now
        // on.
        interactorIntransit.previousScreenHolder =
            PreviousScreenHolder.CourierWarehouseScreen
    }

    fun getDeliveryType() = userManager.getDeliveryType()

    private fun observeOfflineMode() {
        // Copies each offline-mode value into offlineMode. After an error the flow ends, and later
        // changes are no longer mirrored.
        sharedWorker.isOfflineModeListener()
            .onEach {
                offlineMode.postValue(it)
            }.catch {
                performErrorValidation(it)
            }.launchIn(viewModelScope)
    }
}
