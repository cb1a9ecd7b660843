/*
 * Drives the map screen for "kbt" courier tasks in three steps held in stepState. Step1 is
 * choosing a warehouse, Step2 is browsing that warehouse's free orders or return offices, and
 * Step3 is inspecting a selected order. Map events come from interactor.observeMapAction and go to
 * marker handlers. The handlers change selection in warehousesOnMap, ordersOnMap or
 * returnOfficeOnMap and send the resulting CourierMapState commands back through
 * interactor.mapState. The view reads results from the LiveData and SingleLiveEvent fields. Taking
 * an order runs onConfirmTakeOrderClick, then confirmOrder to show a dialog, then orderConfirmed,
 * and server failures come back through anchorTaskError.
 */
package ru.wb.go.ui.courierwarehouses.kbt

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
import ru.wb.go.ui.courierwarehouses.dialog.ConfirmOrderBottomDialogFragment
import ru.wb.go.ui.courierwarehouses.search.SearchFormState
import ru.wb.go.ui.courierwarehouses.state.CourierWarehouseItemState
import ru.wb.go.ui.courierwarehouses.state.CourierWarehousesNavigationState
import ru.wb.go.ui.courierwarehouses.state.MapSteps

/**
 * The base state is Unit, so all screen state lives in the LiveData fields and private vars below
 * rather than in StatefulViewModel's state. Members marked internal are open to code in the same
 * module, such as the task objects started from refreshWH and orderConfirmed.
 */
class CourierWarehousesKbtViewModel(
    internal val interactor: CourierWarehousesInteractor,
    private val resourceProvider: CourierWarehousesResourceProvider,
    private val deviceManager: DeviceManager,
    internal val userManager: UserManager,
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
    private val carInfoUseCase: CarInfoUseCase,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(
    initialState = Unit,
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate,
) {
    /**
     * One-shot warehouse outcomes: NoTask, NoOrders or Blocked. They are set from taskRejected,
     * anchorTaskError, gotoOrders and getFreeReturnOffices.
     */
    val warehouseState = SingleLiveEvent<CourierWarehouseItemState>()
    /**
     * Unlike the SingleLiveEvent fields, this keeps its last value, so a view that subscribes
     * again still sees the current order details.
     */
    val orderDetails = MutableLiveData<CourierOrderDetailsInfoUIState>()
    /**
     * Filled by confirmOrder only when the selected order has no kTaskId; otherwise
     * preloadingDialog is used instead.
     */
    val navigateToDialogConfirmScoreInfo =
        SingleLiveEvent<ConfirmOrderBottomDialogFragment.ConfirmOrderData>()
    val preloadingDialog = SingleLiveEvent<PreLoading>()
    val navigationState = SingleLiveEvent<CourierWarehousesNavigationState>()
    val waitLoader = SingleLiveEvent<WaitLoader>()
    /**
     * Written with .value through setLoaderForOrder, so only from the main thread; waitLoader is
     * written with postValue and can be set from any thread.
     */
    val waitLoaderForOrder = SingleLiveEvent<WaitLoader>()
    /**
     * Set to false whenever an order or polygon is selected, so the refresh button hides while
     * Step3 details are open.
     */
    val refreshBtn = MutableLiveData<Boolean>()
    val demoState = MutableLiveData<Boolean>()
    /**
     * Main command channel to the view: cards, dialogs, order details and car-number prompts. Some
     * callers set it with .value and others with postValue, so a posted value arrives on a later
     * main-loop pass than one set directly in the same call.
     */
    val ordersMapState = SingleLiveEvent<OrdersMapState>()
    val searchState = MutableLiveData<SearchFormState>()
    /**
     * Starts at Step1; each change is seen by the observer registered in initMapStep, and
     * zoomToAllObjects, goPrevStep and onMapMarkerClick branch on it.
     */
    val stepState = MutableLiveData<MapSteps>(MapSteps.Step1)
    /**
     * Replaced by the height passed to gotoOrders or getFreeReturnOffices. Half of it becomes the
     * Y offset of every bounding-box zoom, e.g. 800 gives 400f.
     */
    private var screenHeight = 800
    /**
     * Read once when the ViewModel is built; clickReturnOffice compares office distance against
     * it.
     */
    private val maxDistanceOffice = deviceManager.getMaxDistanceOffice()
    /**
     * Chooses which object set Step2 draws and zooms to. It is false after gotoOrders and true
     * after getFreeReturnOffices.
     */
    private var isReturnBoxDelivery = false
    /**
     * Starts at 1 and is reset by gotoOrders. taskRejected decrements it after a single-order
     * RESERVE_EXPIRES, so the second such rejection in a row gives needRefresh = true instead of
     * deleting more orders.
     */
    private var numberOfUnsuccessfulAttempts = INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS
    private var selectedWH: WarehouseItem? = null
    /**
     * Kept so observeMapAction can cancel the previous collection before starting a new one, so
     * each map action is handled once.
     */
    private var mapActionJob: Job? = null
    /**
     * Carries the result of interactor.isFreeTaskBlock after refreshTokenOrGoChat refreshes the
     * token.
     */
    val blockedUserSupportClickEffect = SingleLiveEvent<Boolean>()
    /**
     * Starts as true until sharedWorker's offline-mode flow emits its first value.
     */
    val offlineMode = MutableLiveData(true)

    /**
     * initMapStep registers its observer while stepState already holds Step1. The observer runs at
     * once and hides the search form. getCarNumber and observeOfflineMode only start coroutines or
     * flows, so their work finishes later.
     */
    init {
        getCarNumber()
        checkDemoMode()
        initMapStep()
        observeOfflineMode()
    }

    /**
     * Runs RefreshWhTask, passing this ViewModel and the launched coroutine's scope. The work is
     * cancelled together with viewModelScope.
     */
    fun refreshWH() {
        viewModelScope.launch {
            RefreshWhTask(this@CourierWarehousesKbtViewModel)(this)
        }
    }

    /**
     * Keeps the search form in step with the map step. Step1 and Step3 hide it. Step2 shows it
     * unless the current ordersMapState is an OrderDetail, so an open order card keeps search
     * hidden. Because observeForever is not tied to a lifecycle, this runs on every stepState
     * change.
     */
    private fun initMapStep() {
        stepState.observeForever {
            when (it) {
                MapSteps.Step1 -> {
                    searchState.value = SearchFormState.Invisible
                }

                MapSteps.Step2 -> {
                    if (ordersMapState.value !is OrdersMapState.OrderDetail)
                        searchState.value = SearchFormState.Visible
                }

                MapSteps.Step3 -> {
                    searchState.value = SearchFormState.Invisible
                }

                null -> {}
            }
        }
    }

    /**
     * Demo mode skips the server lookup entirely. A car number is stored only when it is
     * non-empty, and it is lowercased first, e.g. "A123BC" is stored as "a123bc". A failure in the
     * lookup goes to performErrorValidation instead of crashing the coroutine.
     */
    private fun getCarNumber() {
        viewModelScope.launch {
            if (interactor.isDemoMode())
                return@launch
            try {
                carInfoUseCase.getCarNumber()?.let { carInfo ->
                    if ((carInfo.carNumber?.length ?: 0) > 0) {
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

    /**
     * Read once at init; demoState does not follow later changes of demo mode.
     */
    private fun checkDemoMode() {
        demoState.value = interactor.isDemoMode()
    }

    /**
     * Public so the view can start or restart collection. The old job is cancelled first so two
     * collectors never run together. Actions other than the four listed are ignored. An error goes
     * to performErrorValidation and ends this collection, so a later call to this method is needed
     * to resume.
     */
    fun observeMapAction() {
        mapActionJob?.cancel()
        mapActionJob = interactor.observeMapAction().onEach { action ->
            when (action) {
                is CourierMapAction.ShowAllMapObjects -> zoomToAllObjects()
                is CourierMapAction.MapClick -> showManagerBar()
                is CourierMapAction.LocationUpdate -> updateMyLocation(action.point)
                is CourierMapAction.ItemClickV2 -> onMapMarkerClick(action.mapMarker, action.activity)
                else -> {}
            }
        }.catch { e -> performErrorValidation(e) }.launchIn(viewModelScope)
    }

    /**
     * Back navigation, one step at a time. In each branch stepState is changed before the map is
     * redrawn, because zoomToAllObjects picks its bounds from the current step.
     */
    fun goPrevStep() {
        when (stepState.value) {
            MapSteps.Step1 -> {
                // Already at Step1, so only the warehouse card is closed and the view is told to
                // reinitialise the warehouse list.
                closeWarehouse()
                viewModelScope.launch { ordersMapState.postValue(OrdersMapState.InitWH(false)) }
            }

            MapSteps.Step2 -> {
                // Back to Step1: the return-office card is hidden, the map is cleared, and all
                // warehouses are drawn again before InitWH is posted.
                stepState.value = MapSteps.Step1
                ordersMapState.value = OrdersMapState.HideReturnOfficeInfo(true)
                clearMap()
                viewModelScope.launch {
                    updateWarehousesOnMap()
                    ordersMapState.postValue(OrdersMapState.InitWH(false))
                }
            }

            MapSteps.Step3 -> {
                // When this fires, ordersMapState still holds OrderDetail, so the Step2 observer
                // leaves the search form hidden. CloseOrder is only set after the orders are
                // redrawn.
                stepState.value = MapSteps.Step2
                ordersOnMap.restoreOrders()
                showOrders()
                ordersMapState.value = OrdersMapState.CloseOrder
            }

            null -> {}
        }
    }


    private fun setLoaderForOrder(it: WaitLoader) {
        waitLoaderForOrder.value = it
    }

    /**
     * Uses postValue so the tasks started from refreshWH and orderConfirmed can call it off the
     * main thread.
     */
    internal fun setLoader(it: WaitLoader) {
        waitLoader.postValue(it)
    }

    /**
     * Draws every warehouse without adding a selected-warehouse marker, then zooms according to
     * the current step.
     */
    internal fun updateWarehousesOnMap() {
        showObjectsOnMap(false, warehousesOnMap.getAllObjects())
        zoomToAllObjects()
    }

    /**
     * With isWhCard, the selected warehouse marker is added under MapMarkerType.Warehouse, keyed
     * by its objectID, before the objects are sent. This keeps the chosen warehouse visible next
     * to its orders or return offices.
     */
    private fun showObjectsOnMap(isWhCard: Boolean, objects: MapObjectsAction) {
        if (isWhCard) {
            objects.addMarkers(
                MapMarkerType.Warehouse,
                mapOf((warehousesOnMap.getSelectedMarker().objectID to warehousesOnMap.getSelectedMarker()))
            )
        }
        interactor.mapState(CourierMapState.ShowObjects(objects))
    }

    /**
     * Map keys are ignored; each WarehouseItem becomes one entity. The second entity field is left
     * null, and longitude is passed before latitude, so this positional order must match the
     * entity constructor. An empty map saves an empty list.
     */
    internal suspend fun saveWarehouseToDB(warehouses: Map<String, WarehouseItem>) {
        warehouses.map {
            with(it.value) {
                CourierWarehouseLocalEntity(
                    officeID,
                    null,
                    name,
                    address,
                    point.longitude,
                    point.latitude
                )

            }
        }.let { interactor.saveWarehouses(false, it) }
    }

    private fun showManagerBar() {
        interactor.mapState(CourierMapState.ShowManagerBar)
    }

    /**
     * The received point is only logged. The marker sent is a bare MapMarker.MyLocation(), and the
     * map layer draws it from its own location data.
     */
    private fun updateMyLocation(location: GoPoint) {
        val result = mutableMapOf<MapMarkerType, MapMarker>().apply {
            Log.e("GEO", location.toString())
            put(MapMarkerType.MyLocation, MapMarker.MyLocation())
        }
        MapObjectsAction(result, false).let {
            interactor.mapState(CourierMapState.ShowObjects(it))
        }
    }

    /**
     * Warehouse markers react only in Step1, so the warehouse cannot be changed while its orders
     * are shown. Return-office clicks need the activity to request location permission.
     */
    private fun onMapMarkerClick(mapMarker: MapMarker, activity: FragmentActivity) {
        when (mapMarker) {
            is MapMarker.MyLocation -> {}
            is MapMarker.Warehouse -> {
                when (stepState.value) {
                    MapSteps.Step1 -> clickWarehouseMarker(mapMarker)
                    MapSteps.Step2 -> {}
                    MapSteps.Step3 -> {}
                    null -> {}
                }
            }

            is MapMarker.NumOrder -> clickNumOrder(mapMarker)
            is MapMarker.OrderOffice -> clickOrderOffice(mapMarker)
            is MapMarker.FreeReturnOffice -> {
                clickReturnOffice(mapMarker, activity)
            }

            is MapMarker.RefundClient -> {
                selectKbtRefound(mapMarker)
            }

            else -> {}
        }
    }

    /**
     * Does nothing when ordersOnMap has no info for the marker. isSelected is read before
     * selectOffice, so it describes the state before this click. An unselected marker opens the
     * card and a selected one hides it. For the icon, unspent work time wins over refund, and
     * refund markers hide work time and average delivery time.
     */
    private fun clickOrderOffice(mapMarker: MapMarker) {
        ordersOnMap.getOfficeInfo(mapMarker)?.let { officeInfo ->
            val isRefund = mapMarker is MapMarker.RefundClient
            ordersMapState.value = if (!mapMarker.isSelected)
                OrdersMapState.ShowOfficeInfo(
                    icon = when {
                        officeInfo.isUnspentTimeWork -> resourceProvider.getOfficeMapSelectedTimeIcon()
                        isRefund -> resourceProvider.getFreeReturnOfficeIcon(false)
                        else -> resourceProvider.getOfficeMapSelectedIcon()
                    },
                    address = officeInfo.fullAddress,
                    workTime = if (isRefund) "" else officeInfo.timeWork,
                    avgTime = if (isRefund) null else officeInfo.getAvgDTime()
                )
            else OrdersMapState.HideOfficeInfo
            // Passing !isSelected toggles the office, and the returned objects are redrawn right
            // away.
            ordersOnMap.selectOffice(mapMarker, !mapMarker.isSelected).let { action ->
                interactor.mapState(CourierMapState.ShowObjects(action))
            }
        }
    }

    /**
     * Opening the card also hides the search form; closing it leaves the form as it is. The card
     * has no work time or average time, because these entries have only an address.
     */
    private fun selectKbtRefound(mapMarker: MapMarker.RefundClient) {
        ordersMapState.value = if (!mapMarker.isSelected) {
            searchState.value = SearchFormState.Invisible
            OrdersMapState.ShowOfficeInfo(
                icon = resourceProvider.getFreeReturnOfficeIcon(false),
                address = mapMarker.address,
                workTime = "",
                avgTime = null
            )
        } else OrdersMapState.HideOfficeInfo

        ordersOnMap.selectRefound(mapMarker).let { action ->
            interactor.mapState(CourierMapState.ShowObjects(action))
        }
    }

    /**
     * When deselectAllOrders returns null, the full order set is redrawn instead, so the map is
     * still refreshed.
     */
    fun deselectAllNumOrders() {
        ordersOnMap.deselectAllOrders()?.let {
            interactor.mapState(CourierMapState.ShowObjects(it))
        } ?: run {
            interactor.mapState(CourierMapState.ShowObjects( ordersOnMap.getAllObjects()))
        }
    }

    /**
     * Selecting an order moves the screen to Step3. The search form and refresh button are hidden,
     * and OrderDetail is posted with the demo flag.
     */
    private fun clickNumOrder(mapMarker: MapMarker.NumOrder) {
        ordersOnMap.selectOrder(mapMarker.objectID).let { action ->
            interactor.mapState(CourierMapState.ShowObjects(action))
            searchState.value = SearchFormState.Invisible
            refreshBtn.value = false
            stepState.value = MapSteps.Step3
            ordersMapState.postValue(OrdersMapState.OrderDetail(interactor.isDemoMode()))
            // All routes selected together are summed, e.g. refundKBTCount values 2, null and 3
            // give 5, with null counted as 0. The first route supplies cost, cargo and reserve for
            // the details. An empty selection closes the office card and the order instead.
            val selectedKbtRoutes: List<CourierOrderLocalEntity> =
                ordersOnMap.getSelectedPolygonsLocalEntity()
            val firstItem = if (selectedKbtRoutes.isEmpty()) null else selectedKbtRoutes.first()
            var kbtRefundCount: Int = 0
            selectedKbtRoutes.forEach { item -> kbtRefundCount += item.refundKBTCount?.toInt() ?: 0 }

            if (selectedKbtRoutes.isEmpty()) {
                closeShowOfficeInfo()
                ordersMapState.postValue(OrdersMapState.CloseOrder)
            } else {
                initOrderDetails(firstItem, kbtRefundCount, selectedKbtRoutes)
            }
        }
    }

    /**
     * Same flow as clickNumOrder, started from a route string. Nothing happens when no order has
     * that route. Unlike clickNumOrder, OrderDetail is set with .value here, so it reaches the
     * view before the posted CloseOrder of an empty selection.
     */
    private fun selectKbtPolygon(route: String) {
        val orderItem = ordersOnMap.getOrderByRoute(route)

        orderItem?.convertToMapMarker(0, true, false)?.let { mapMarker ->
            ordersOnMap.selectOrder(mapMarker.objectID).let { action ->
                interactor.mapState(CourierMapState.ShowObjects(action))
                searchState.value = SearchFormState.Invisible
                refreshBtn.value = false
                stepState.value = MapSteps.Step3
                ordersMapState.value = OrdersMapState.OrderDetail(interactor.isDemoMode())

                val selectedKbtRoutes: List<CourierOrderLocalEntity> =
                    ordersOnMap.getSelectedPolygonsLocalEntity()
                val firstItem = if (selectedKbtRoutes.isEmpty()) null else selectedKbtRoutes.first()
                var kbtRefundCount: Int = 0
                selectedKbtRoutes.forEach { item -> kbtRefundCount += item.refundKBTCount?.toInt() ?: 0 }

                if (selectedKbtRoutes.isEmpty()) {
                    closeShowOfficeInfo()
                    ordersMapState.postValue(OrdersMapState.CloseOrder)
                } else {
                    initOrderDetails(firstItem, kbtRefundCount, selectedKbtRoutes)
                }
            }
        }
    }


    /**
     * Builds the Step3 details from the first selected route. If that route is null, the defaults
     * are cost "", cargo 0, reserve 0 and route "". boxOrderCount is the number of selected
     * routes. numsRoute lists them in reverse selection order. Warehouse name and address are null
     * when no warehouse is selected.
     */
    private fun initOrderDetails(
        selectedKbtRoute: CourierOrderLocalEntity?,
        kbtRefundCount: Int,
        selectedKbtOrderRoutes: List<CourierOrderLocalEntity>?
    ) {
        warehousesOnMap.getSelected().also {
            val carNumber = carInfoUseCase.carInfo()

            orderDetails.value = CourierOrderDetailsInfoUIState.InitOrderDetails(
                taskType = "kbt",
                carInfo = carNumberFormat(carNumber),
                carValid = carInfoUseCase.carNumberIsConfirm(),
                cost = resourceProvider.getCost(selectedKbtRoute?.minCost ?: ""),
                cargo = resourceProvider.getCargo(selectedKbtRoute?.minBoxesCount ?: 0),
                officeCount = ordersOnMap.getOfficeCount(),
                reserve = resourceProvider.getArrive(selectedKbtRoute?.reservedDuration ?: 0),
                taskDistance = ordersOnMap.getSelectedOrdersTaskDistance(),
                numRoute = selectedKbtRoute?.route ?: "",
                warehouseName = warehousesOnMap.getSelected()?.name,
                warehouseFullAddress = warehousesOnMap.getSelected()?.address,
                kbtRefundCount = kbtRefundCount,
                boxOrderCount = selectedKbtOrderRoutes?.size,
                numsRoute = selectedKbtOrderRoutes?.map { it.route }?.asReversed()
            )
        }
    }

    private fun zoomToPoint(point: GoPoint, zoom: Double) {
        interactor.mapState(CourierMapState.NavigateToPointZoom(point, zoom))
    }

    /**
     * isReturnBoxTask = false, so a later setCarNumber for this dialog saves only the car and does
     * not start the return-box flow.
     */
    fun onChangeCarNumberClick() {
        ordersMapState
            .postValue(
                OrdersMapState.ChangeCarNumber(
                    carInfo = carInfoUseCase.carInfo(),
                    isReturnBoxTask = false
                )
            )
    }

    /**
     * Reads the selected country on every call, so a country change is picked up at once.
     */
    fun countryType(): CountryTypeModel {
        return selectedCountryUseCase().type
    }

    /**
     * Checks run in order and the first match wins. Demo users are sent to registration. An
     * invalid number or volume for the country opens the car editor.
     */
    fun onConfirmTakeOrderClick(activity: FragmentActivity) {
        val carInfo = carInfoUseCase.carInfo()
        when {
            interactor.isDemoMode() -> {
                ordersMapState.postValue(OrdersMapState.ToRegistrationDialog)
            }

            with(carInfo) {
                isNumberInvalid(carNumber, countryType()) || isCarVolumeInvalid(volumeML.toString())
            } -> {
                onChangeCarNumberClick()
            }

            else -> {
                // From here a selected warehouse is required; the !! throws if none is selected.
                // The distance is measured from the last known location.
                val selected = warehousesOnMap.getSelected()!!
                val distanceToWarehouse =
                    selected.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false)
                // The allowed distance comes from the device manager for this fixed
                // reserved-duration argument, and is compared with the warehouse distance below.
                val maxDistance = deviceManager.getMaxDistanceByReservedDuration(14400)
                when {
                    // Order matters here: ban, unconfirmed car, missing location permission, then
                    // distance. A missing permission only starts the permission request and does
                    // not go on to confirmation. Being too far shows an error titled with the
                    // warehouse address.
                    tokenManager.isUserOoo() -> {
                        ordersMapState.postValue(OrdersMapState.ToOooBanConfirmDialogDialog)
                    }

                    !carInfoUseCase.carNumberIsConfirm() -> {
                        onChangeCarNumberClick()
                    }

                    activity.hasLocationPermission() != LocationPermissionResult.Ok -> {
                        lockLocationRequestUseCase.invoke(activity)
                    }

                    maxDistance < distanceToWarehouse -> {
                        _baseError.value = BaseError(
                            message = resourceProvider.getUserFarAwayFromWarehouseErrorMsg(),
                            title = selected.address,
                            buttonText = resourceProvider.getUnderstandButton()
                        )
                    }

                    else -> {
                        confirmOrder()
                    }
                }
            }
        }
    }

    /**
     * The dialog data is built from the selected order and the car info.
     * getSelectedOrderLocalEntity is called before the try, so only failures after it reach
     * performErrorValidation.
     */
    private fun confirmOrder() {
        val selectedKbtRoute = ordersOnMap.getSelectedOrderLocalEntity()
        try {
            val isRU = selectedCountryUseCase().type == CountryTypeModel.RU
            val selectedKbtOrderRoutes = ordersOnMap.getSelectedPolygonsLocalEntity()
                .map { it.route }
            // Sums refund counts over all selected routes, treating null as 0, the same way as
            // clickNumOrder.
            val refundCount: Int = ordersOnMap.getSelectedPolygonsLocalEntity().sumOf {
                it.refundKBTCount?.toInt() ?: 0
            }
            val carNumber = CarNumberUtils(
                carNumber = carInfoUseCase.carInfo().carNumber,
                isRU = isRU
            ).fullNumber()

            ConfirmOrderBottomDialogFragment.ConfirmOrderData(
                title = "",
                routeList = selectedKbtOrderRoutes,
                carNumber = carNumber,
                carModel = carInfoUseCase.carInfo().carMark,
                carVolume = carInfoUseCase.carInfo().volumeML.toString(),
                taskDistance = selectedKbtRoute.taskDistance.toString(),
                warehouseName = warehousesOnMap.getSelected()?.name,
                reserve = selectedKbtRoute.reservedDuration.toString(),
                orderCapacity = resourceProvider.getCargo(selectedKbtRoute.minBoxesCount),
                numberOfBoxes = selectedKbtRoute.minBoxesCount.toString(),
                kbtRefundCount = refundCount,
                isRussia = isRU,
                deliveryType = "kbt",
                kbtMinCost = selectedKbtRoute.minCost

            ).let {
                // With no kTaskId, the confirmation dialog is shown. Otherwise a preloading dialog
                // is built instead, e.g. orderID 42, minBoxesCount 10 and reservedDuration 30 give
                // "#42", "~ 10 коробок." and "30 мин.".
                if (selectedKbtRoute.kTaskId.isNullOrEmpty()) {
                    navigateToDialogConfirmScoreInfo.value = it
                } else {
                    //make preloading dialog
                    preloadingDialog.value = PreLoading(
                        orderNumber = "#${selectedKbtRoute.orderID}",
                        driveCarNumber = CarNumberUtils(
                            carNumber = carInfoUseCase.carInfo().carNumber,
                            isRU = isRU
                        ).fullNumber(),
                        capacity = resourceProvider.getCargo(selectedKbtRoute.minBoxesCount),
                        inStock = "~ " + selectedKbtRoute.minBoxesCount.toString() + " коробок.",
                        reservedTime = selectedKbtRoute.reservedDuration.toString() + " мин."
                    )
                }
            }
        } catch (e: Exception) {
            performErrorValidation(e)
        }
    }

    /**
     * The first selected route is the main one and the rest are extras. For example, [A, B, C]
     * gives A with [B, C], and an empty selection gives null with []. The loader is started here;
     * OrderConfirmedTask runs the request in viewModelScope.
     */
    fun orderConfirmed() {
        setLoader(WaitLoader.Wait)
        val selectedKbtRoutes = ordersOnMap.getSelectedPolygonsLocalEntity()
        val selectedKbtRoute = selectedKbtRoutes.firstOrNull()
        val selectedKbtOrderRoutes = selectedKbtRoutes.drop(1)
            .map { it.route }

        viewModelScope.launch {
            OrderConfirmedTask(this@CourierWarehousesKbtViewModel, selectedKbtRoute, selectedKbtOrderRoutes)(this)
        }
    }

    /**
     * Maps server errors from taking a task onto screen states by HTTP code and error code. A
     * parse failure of the error body falls back to validating the original exception. Non-HTTP
     * errors go straight to performErrorValidation.
     */
    internal fun anchorTaskError(it: Throwable) {
        when (it) {
            is HttpException -> {
                try {
                    val errorBody = it.getHttpErrorMessageBody()
                    if (it.code() == 400 && errorBody.error?.code == "RESERVE_EXPIRES") {
                        sendYaErrorLog(getScreenTAG(), it)
                        // Refresh is offered when no attempts are left or several routes were
                        // selected. With the initial 1 attempt and one route, the argument is
                        // false, so the selected orders are dropped instead.
                        taskRejected(numberOfUnsuccessfulAttempts <= 0 || ordersOnMap.getSelectedPolygonsLocalEntity().size > 1)
                    } else if (it.code() == 403 && errorBody.error?.code == NEED_UPDATE_APP) {
                        sendYaErrorLog(getScreenTAG(), it)
                        navigationState.value = CourierWarehousesNavigationState.ToUpdateApp
                    } else if (it.code() == 400 && errorBody.error?.code == "TASKS_BANNED") {
                        // A banned user gets the Blocked state for delivery type "box", followed
                        // by a token refresh.
                        warehouseState.value = CourierWarehouseItemState.Blocked(
                            wbID = tokenManager.wbID(),
                            deliveryType = "box"
                        )
                        tokenManager.refreshToken()
                    } else {
                        // Any other HTTP error is wrapped with the server message and code, using
                        // "---" for each one that is missing.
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
            }

            else -> {
                performErrorValidation(it)
            }
        }
    }

    /**
     * NoTask is always set first. With exactly one order on the map it is followed by NoOrders.
     * With more orders and no refresh offered, one attempt is used up and the selected orders are
     * removed from the map. The order card is closed in every case.
     */
    private fun taskRejected(needRefundBtn: Boolean) {
        warehouseState.value =
            CourierWarehouseItemState.NoTask(
                needRefresh = needRefundBtn,
            )

        if (ordersOnMap.getOrderCount() == 1) {
            warehouseState.value =
                CourierWarehouseItemState.NoOrders()
        } else {
            if (!needRefundBtn) {
                numberOfUnsuccessfulAttempts--
                ordersOnMap.deleteSelectedOrders().let { action ->
                    interactor.mapState(CourierMapState.ShowObjects(action))
                }
            }
        }
        ordersMapState.postValue(OrdersMapState.CloseOrder)
    }

    fun onRegistrationConfirmClick() {
        ordersMapState.postValue(OrdersMapState.NavigateToRegistration)
    }

    /**
     * Selects the office by its ID as a string, redraws, and zooms to its coordinates at level 15.
     */
    fun clickAddressesItem(item: OfficeAddressInfo) {
        ordersOnMap.selectOfficeByID(item.officeID.toString()).let { navItem ->
            interactor.mapState(CourierMapState.ShowObjects(navItem))
            zoomToPoint(
                point = GoPoint(
                    latitude = item.latitude,
                    longitude = item.longitude
                ),
                zoom = 15.0
            )
        }
    }

    /**
     * An empty car number gives Empty. Otherwise the number is formatted for the country and
     * uppercased, and mark and volume are kept as they are.
     */
    fun carNumberFormat(it: CarInfo): CarInfoState {
        val isRU = selectedCountryUseCase().type == CountryTypeModel.RU
        return when (true) {
            (it.carNumber.isEmpty()) -> CarInfoState.Empty
            else -> CarInfoState.Indicated(
                CarInfo(
                    carNumber = CarNumberUtils(
                        carNumber = it.carNumber,
                        isRU = isRU
                    ).fullNumber().uppercase(),
                    carMark = it.carMark,
                    volumeML = it.volumeML
                )
            )
        }
    }

    /**
     * The search form comes back only in Step2. With isCloseAll = true, only the card is hidden
     * and the office selection on the map is kept.
     */
    fun closeShowOfficeInfo(isCloseAll: Boolean = false) {
        ordersMapState.value = OrdersMapState.HideOfficeInfo
        if (stepState.value == MapSteps.Step2)
            searchState.value = SearchFormState.Visible
        if (!isCloseAll)
            ordersOnMap.unselectOffice()?.also {
                interactor.mapState(CourierMapState.ShowObjects(it))
            }
    }

    fun getOrderAddressItems(): List<OfficeAddressInfo> {
        return ordersOnMap.getOfficeInfoList()
    }

    /**
     * The warehouse's selection is toggled first. When isSelected is false, the distance is
     * computed with the second argument true and formatted for the card, and the map centres on
     * the warehouse. Otherwise DeselectWH is posted. The !! calls throw if no warehouse ends up
     * selected.
     */
    private fun clickWarehouseMarker(mapMarker: MapMarker) {
        warehousesOnMap.clickWarehouseMarker(mapMarker).also {
            if (!mapMarker.isSelected) {
                val distance = warehousesOnMap.getSelected()!!.point.getDistanceToPoint(
                    locationUseCase.getLastLocationPoint(),
                    true
                ).toString()
                    .let { resourceProvider.getDistance(it) }
                ordersMapState.postValue(
                    OrdersMapState.SelectedWH(
                        warehousesOnMap.getSelected()!!,
                        distance
                    )
                )
            } else {
                ordersMapState.postValue(OrdersMapState.DeselectWH)
            }
            interactor.mapState(CourierMapState.ShowObjects(it))
            if (!mapMarker.isSelected) {
                interactor.mapState(
                    CourierMapState.NavigateToPoint(
                        warehousesOnMap.getSelected()!!.point,
                        0.0f
                    )
                )
            }
        }
    }

    /**
     * Users flagged by isUserOoo only get the ban dialog, and nothing is selected. For the others,
     * location permission is requested on every click and the map zooms to the office at level 13,
     * whether its card opens or closes.
     */
    private fun clickReturnOffice(
        mapMarker: MapMarker.FreeReturnOffice,
        activity: FragmentActivity
    ) {
        if (tokenManager.isUserOoo()) {
            ordersMapState.value = OrdersMapState.ToOooBanConfirmDialogDialog
            return
        }
        returnOfficeOnMap.selectOffice(mapMarker).apply {
            lockLocationRequestUseCase.invoke(activity)
            if (this.first) {
                returnOfficeOnMap.getOfficeInfo(mapMarker).let {
                    val distanceToOffice =
                        mapMarker.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false)
                    // The comparison is strict, e.g. with a limit of 500 a distance of 499 counts
                    // as close and 500 does not.
                    val isClose = distanceToOffice < maxDistanceOffice
                    val distanceText = resourceProvider.getNearDistance(isClose, distanceToOffice)
                    val info = ReturnOfficeInfoCard(
                        it.officeID,
                        it.address,
                        it.boxCount,
                        it.icon,
                        it.timeWork,
                        resourceProvider.getRetBox(it.boxCount),
                        isClose,
                        distanceText,
                        it.onBoard
                    )
                    ordersMapState.value = OrdersMapState.ShowReturnOfficeInfo(info)
                }
            } else ordersMapState.value = OrdersMapState.HideReturnOfficeInfo(false)
            zoomToPoint(mapMarker.point, 13.0)
        }
    }

    /**
     * The height is stored for the zoom offset before loading. An empty result still raises
     * NoOrders, but the empty list is loaded and the screen moves to Step2 anyway. Attempts are
     * reset for each new load.
     */
    fun gotoOrders(height: Int) {
        setLoader(WaitLoader.Wait)
        viewModelScope.launch {
            try {
                screenHeight = height
                interactor.getFreeOrders(warehousesOnMap.getSelected()!!.officeID, deliveryType = "kbt").let {
                    setLoader(WaitLoader.Complete)
                    if (it.isEmpty()) warehouseState.value = CourierWarehouseItemState.NoOrders()
                    setLoaderForOrder(WaitLoader.Complete)
                    ordersOnMap.loadList(it, warehousesOnMap.getSelectedMarker(), orderType = "kbt")
                    isReturnBoxDelivery = false
                    showOrders()
                    numberOfUnsuccessfulAttempts = INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS
                    stepState.value = MapSteps.Step2
                }
            } catch (e: Exception) {
                // Both loaders are cleared on failure, so the view does not stay stuck waiting.
                setLoader(WaitLoader.Complete)
                setLoaderForOrder(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    /**
     * Clears the map and posts InitOrders with the warehouse address. Then either the return
     * offices or the orders are drawn, each together with the selected warehouse marker.
     */
    private fun showOrders() {
        clearMap()
        ordersMapState.postValue(
            OrdersMapState.InitOrders(
                warehouseAddress = warehousesOnMap.getSelected()?.address
            ))

        if (isReturnBoxDelivery)
            showObjectsOnMap(isWhCard = true, returnOfficeOnMap.getAllObjects())
        else showObjectsOnMap(isWhCard = true, ordersOnMap.getAllObjects())
        zoomToAllObjects()
    }

    /**
     * Same shape as gotoOrders for return offices. The offices are loaded before the empty check,
     * so an empty list still clears the previous offices.
     */
    fun getFreeReturnOffices(height: Int) {
        setLoader(WaitLoader.Wait)
        viewModelScope.launch {
            try {
                screenHeight = height
                interactor.getFreeReturnOffices(warehousesOnMap.getSelected()!!.officeID).let { offices ->
                    returnOfficeOnMap.loadList(offices)
                    if (offices.isEmpty())
                        warehouseState.value = CourierWarehouseItemState.NoOrders()
                    setLoader(WaitLoader.Complete)
                    setLoaderForOrder(WaitLoader.Complete)
                    stepState.value = MapSteps.Step2
                    // This is set after stepState, because the Step2 observer would otherwise have
                    // just made the search form visible.
                    searchState.value = SearchFormState.Invisible
                    isReturnBoxDelivery = true
                    showOrders()
                }
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                setLoaderForOrder(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    /**
     * Each step zooms to its own bounding box with the same Y offset of half the screen height.
     * Step1 uses the warehouses and the last location. Step2 uses return offices, with radius 3
     * around the selected warehouse, or orders. Step3 uses only the order objects' bounding box.
     */
    private fun zoomToAllObjects() {
        when (stepState.value) {
            MapSteps.Step1 -> {
                warehousesOnMap.getZoomBounds(locationUseCase.getLastLocationPoint()).let {
                    interactor.mapState(
                        CourierMapState.ZoomToBoundingBoxOffsetY(
                            it,
                            true,
                            (screenHeight.div(2)).toFloat()
                        )
                    )
                }
            }

            MapSteps.Step2 -> {
                when (isReturnBoxDelivery) {
                    true -> returnOfficeOnMap.getZoomBounds(
                        locationUseCase.getLastLocationPoint(),
                        zoomRadius = 3,
                        warehousesOnMap.getSelected()?.point
                    ).let {
                        interactor.mapState(
                            CourierMapState.ZoomToBoundingBoxOffsetY(
                                it,
                                true,
                                (screenHeight.div(2)).toFloat()
                            )
                        )
                    }

                    false -> ordersOnMap.getZoomBounds(locationUseCase.getLastLocationPoint())
                        .let {
                            interactor.mapState(
                                CourierMapState.ZoomToBoundingBoxOffsetY(
                                    it,
                                    true,
                                    (screenHeight.div(2)).toFloat()
                                )
                            )
                        }
                }
            }

            MapSteps.Step3 -> {
                ordersOnMap.getObjectsBoundingBox().let {
                    interactor.mapState(
                        CourierMapState.ZoomToBoundingBoxOffsetY(
                            it,
                            true,
                            (screenHeight.div(2)).toFloat()
                        )
                    )
                }
            }

            null -> {}
        }
    }

    private fun clearMap() {
        interactor.mapState(CourierMapState.ClearMap)
    }

    /**
     * Supplies this screen's resource provider to the base class for its error and dialog texts.
     */
    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    /**
     * The type is always saved, logged and the map cleared. Only "box", "MGTM" and "SKBT"
     * navigate; any other value, such as "kbt", stays on this screen.
     */
    fun setDeliveryType(type: String) {
        interactor.saveDeliveryType(type)
        sendYaMetricLog("SetDeliveryType=$type" to null)
        clearMap()
        when (type) {
            "box" -> {
                navigationState.value = CourierWarehousesNavigationState.NavigateToBox
            }

            "MGTM" -> {
                navigationState.value = CourierWarehousesNavigationState.NavigateToMs
            }

            "SKBT" -> {
                navigationState.value = CourierWarehousesNavigationState.NavigateToMGT
            }
        }
    }

    private fun sendYaMetricLog(pair: Pair<String, Any?>) {
        sendYaLog(
            screenTag = getScreenTAG(),
            data = listOf(pair)
        )
    }

    /**
     * Current type is "kbt"; each option's availability is read from the token flags at call time.
     */
    fun selectDeliveryTypeDialog() {
        ordersMapState.postValue(
            OrdersMapState.SelectDeliveryType(
                deliveryType = "kbt",
                isKBTEnabled = tokenManager.isKBTEnabledInToken(),
                isMGTEnabled = tokenManager.isMGTEnabledInToken(),
                isMSEnabled = tokenManager.isMSEnabledInToken(),
                isBoxEnabled = tokenManager.isBoxEnabledInToken()
            )
        )
    }

    /**
     * The number is saved on the server first and stored locally only on success. For a return-box
     * task, the selected office's keyID must parse as Int, otherwise the exception goes to
     * performErrorValidation. whID is 0 when no warehouse is selected. On failure, the error body
     * is read with Gson and shown as a non-blocking error dialog.
     */
    fun setCarNumber(carNumber: CarInfo, isReturnBoxTask: Boolean) {
        viewModelScope.launch {
            try {
                carInfoUseCase.saveCarNumber(carInfo = carNumber).let { receiver ->
                    sendYaSingleLog(getScreenTAG(), "SaveCarNumber: $carNumber")
                    if (receiver.isSuccessful) {
                        userManager.saveCarNumber(carNumber)
                        ordersMapState.value =
                            OrdersMapState.SetCarNumber(carNumberFormat(carInfoUseCase.carInfo()))
                        if (isReturnBoxTask) {
                            with(returnOfficeOnMap.getSelectedItem()) {
                                val officeID = keyID.toInt()
                                val whID = warehousesOnMap.getSelected()?.officeID ?: 0
                                // only "v1" and "v2" locks have a door code to request
                                if (lockType == "v1" || lockType == "v2") {
                                    getKeyLockCode(
                                        officeID = officeID,
                                        address = address
                                    )
                                } else {
                                    gotoTakeReturnBox(
                                        officeID = officeID,
                                        useDoorLock = false,
                                        lockCode = "",
                                        address = address,
                                        whID = whID
                                    )
                                }
                            }
                        }
                    } else {
                        val errorMessage = Gson().fromJson(
                            receiver.errorBody()?.charStream(),
                            ErrorResponse::class.java
                        )
                        _baseError.value = BaseError(
                            message = errorMessage.error.code,
                            title = errorMessage.error.message,
                            buttonText = resourceProvider().getOkButton(),
                            type = DialogInfoStyle.ERROR,
                            isBlocking = false
                        )
                    }
                }
            } catch (e: Exception) {
                performErrorValidation(e)
            }
        }
    }

    /**
     * When a door lock is found, a WiFi lock shows Wi-Fi access and a keypad lock shows its code
     * with isOut = false. Any other result, and any exception, goes straight to taking return
     * boxes without a door lock. A failed lock lookup therefore never blocks the flow.
     */
    private suspend fun getKeyLockCode(officeID: Int, address: String) {
        val whID = warehousesOnMap.getSelected()?.officeID ?: 0
        try {
            setLoader(WaitLoader.Wait)
            val doorLockState = interactor.getDoorLockAccess(officeID = officeID)
            setLoader(WaitLoader.Complete)
            when (doorLockState) {
                is DoorLockState.WiFiVersion -> {
                    // The order ID is the current in-transit order's taskID, read when the lock
                    // answer arrives.
                    ordersMapState.value = OrdersMapState.ShowDoorWifi(
                        officeId = officeID,
                        address = address,
                        whID = whID,
                        wifi = doorLockState.wifi,
                        orderID = interactorIntransit.getOrder().taskID
                    )
                }

                is DoorLockState.PadVersion -> {
                    ordersMapState.value = OrdersMapState.ShowDoorKeyCode(
                        code = doorLockState.code,
                        officeId = officeID,
                        isOut = false,
                        address = address,
                        whID = whID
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
            sendYaErrorLog(getScreenTAG(), e)
            gotoTakeReturnBox(
                officeID = officeID,
                useDoorLock = false,
                lockCode = "",
                address = address,
                whID = whID
            )
        }
    }

    /**
     * Always marks the unload as a return task and logs the office and warehouse IDs after
     * navigating.
     */
    fun gotoTakeReturnBox(
        officeID: Int,
        useDoorLock: Boolean,
        lockCode: String,
        address: String,
        whID: Int
    ) {
        navigationState.value =
            CourierWarehousesNavigationState.GetReturnBoxes(
                UnloadOfficeParams(
                    officeID = officeID,
                    address = address,
                    useDoorLock = useDoorLock,
                    lockCode = lockCode,
                    returnTask = true,
                    whID = whID
                )
            )
        sendYaSingleLog(
            getScreenTAG(),
            "NavigateToUnload: officeID=$officeID, whID=$whID"
        )
    }

    /**
     * A non-empty route zooms to its polygon, or sets the search Error state when no polygon
     * matches. selectKbtPolygon runs in every case and does nothing when the route has no order.
     */
    fun searchRouteKBT(route: String) {
        if (route.isNotEmpty()) {
            val boundingBox = ordersOnMap.getKbtPolygonBoundingBox(route)
            if (boundingBox != null) {
                interactor.mapState(CourierMapState.ZoomToBoundingBox(boundingBox, true))
            } else searchState.value = SearchFormState.Error
        }
        selectKbtPolygon(route)
    }

    /**
     * Step1 is set before zooming so that zoomToAllObjects uses the warehouse bounds.
     */
    fun closeWarehouse() {
        ordersMapState.postValue(OrdersMapState.DeselectWH)
        stepState.value = MapSteps.Step1
        warehousesOnMap.closeCard().let {
            interactor.mapState(CourierMapState.ShowObjects(it))
            zoomToAllObjects()
        }
    }

    fun closeReturnCard() {
        ordersMapState.postValue(
            OrdersMapState.HideReturnOfficeInfo(hideHint = false)
        )
    }

    /**
     * The target point is whatever return office is currently selected in returnOfficeOnMap.
     */
    fun makeRouteToReturnOffice() {
        navigationState.value =
            CourierWarehousesNavigationState.RouteNavigatorToReturnOffice(returnOfficeOnMap.getSelectedOfficePoint())
    }

    /**
     * Opens the car editor with isReturnBoxTask = true, the same flag setCarNumber checks to
     * continue into the return-box flow.
     */
    fun confirmCarNumber() {
        ordersMapState.postValue(
            OrdersMapState.ChangeCarNumber(
                carInfo = carInfoUseCase.carInfo(),
                isReturnBoxTask = true
            )
        )
    }

    fun setSelectedWH(selectedWH: WarehouseItem) {
        this.selectedWH = selectedWH
    }

    /**
     * Refreshes the token first, so the block check runs with a fresh one. Any failure goes to
     * performErrorValidation and nothing is posted.
     */
    fun refreshTokenOrGoChat() {
        viewModelScope.launchJob({ performErrorValidation(it) }, tryBlock = {
            refreshTokenRepository.doRefreshToken()
            val isUserBlockedForWork = interactor.isFreeTaskBlock()
            blockedUserSupportClickEffect.postValue(isUserBlockedForWork)
        })
    }


    /**
     * True only when the previous screen was the kbt in-transit screen.
     */
    fun isKbtIntransitPreviousScreen() =
        interactorIntransit.previousScreenHolder is PreviousScreenHolder.KbtIntransitScreen

    /**
     * Resets the shared previous-screen marker to this warehouse screen.
     */
    fun dropPreviewScreen() {
        interactorIntransit.previousScreenHolder = PreviousScreenHolder.CourierWarehouseScreen
    }


    /**
     * Forwards each offline flag with postValue. An error goes to performErrorValidation and ends
     * the collection.
     */
    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener()
            .onEach {
                offlineMode.postValue(it)
            }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    companion object {
        /**
         * Starting number of attempts allowed before a RESERVE_EXPIRES rejection offers refresh
         * instead of dropping orders.
         */
        private const val INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS = 1
        /**
         * Error code matched together with HTTP 403 in anchorTaskError to send the user to the
         * update screen.
         */
        private const val NEED_UPDATE_APP = "NEED_UPDATE_APP"
    }
}
