/*
 * Drives a map screen on which a courier picks a warehouse, then sees either free orders of the
 * "MGTM" delivery type or the return offices tied to that warehouse, and then takes an order or
 * goes on to unload return boxes. stepState holds the stage: Step1 shows warehouses, Step2 shows
 * orders or return offices, and Step3 zooms to the office markers in ordersOnMap.
 * isReturnBoxDelivery decides which Step2 set is drawn and zoomed. Every map change is sent as a
 * CourierMapState command through courierWarehousesInteractor.mapState, and taps and location
 * updates come back through the flow that resumeInit starts collecting. A warehouse must be
 * selected in warehousesOnMap before gotoOrders, getFreeReturnOffices or an order click, and an MS
 * order must be selected in msOrdersOnMap before the confirm, favourite and orderConfirmed paths
 * run.
 */
package ru.wb.go.ui.courierwarehouses.ms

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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
import ru.wb.go.core.domain.interactors.routes.PersonalRoutesInteractor
import ru.wb.go.core.domain.location.LocationPermissionResult
import ru.wb.go.core.domain.map.WarehouseMapObjects
import ru.wb.go.core.domain.repository.routes.local.LocalRoutesRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.ReserveMSTaskUseCase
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
import ru.wb.go.core.ui.couriermap.MSOrderMapObjects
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
 * Screen state lives in the fields below rather than in the StatefulViewModel state, which stays
 * Unit. Members marked internal can be reached by the helper action classes that receive this
 * instance, such as the order-confirmed and favourite-route actions.
 */
class CourierWarehousesMsViewModel(
    internal val carInfoUseCase: CarInfoUseCase,
    private val courierWarehousesInteractor: CourierWarehousesInteractor,
    internal val personalRoutesInteractor: PersonalRoutesInteractor,
    internal val localRoutesRepository: LocalRoutesRepository,
    private val resourceProvider: CourierWarehousesResourceProvider,
    private val deviceManager: DeviceManager,
    private val userManager: UserManager,
    internal val tokenManager: TokenManager,
    internal val lockLocationRequestUseCase: LockLocationRequestUseCase,
    private val interactorIntransit: CourierIntransitInteractor,
    internal val locationUseCase: LocationUseCase,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    internal val sharedWorker: SharedWorker,
    private val refreshTokenRepository: RefreshTokenRepository,
    internal val reserveMSTaskUseCase: ReserveMSTaskUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    Unit,
    errorDelegate,
    yandexLogUseCaseDelegate,
) {
    /**
     * Chooses the Step2 set: return offices when true, MS orders when false. gotoOrders sets it to
     * false and getFreeReturnOffices sets it to true, each before calling showOrders, so the
     * redraw and zoom pick the matching objects.
     */
    private var isReturnBoxDelivery = false

    companion object {
        /**
         * Starting budget for expired reservations. gotoOrders resets the counter to 2, and each
         * RESERVE_EXPIRES that does not call for a refresh lowers it by one. With 2, the first
         * expiry drops the order (2 becomes 1), the second drops another (1 becomes 0), and the
         * third reports needRefresh = true and keeps the order.
         */
        private const val INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS = 2
        /**
         * Error code read from the body of a 403 response in refreshWH and anchorTaskError; a
         * match sends the user to the app-update screen.
         */
        private const val NEED_UPDATE_APP = "NEED_UPDATE_APP"
    }

    /**
     * Set and read only through setSelectedWH and getSelectedWH. The map selection held in
     * warehousesOnMap does not change it.
     */
    internal var selectedWH: WarehouseItem? = null

    /**
     * Carries the Blocked, NoOrders and NoTask outcomes from loading, order fetching and
     * reservation errors.
     */
    val warehouseState = SingleLiveEvent<CourierWarehouseItemState>()
    /**
     * Filled by clickMSOrder with the details card for the order just tapped.
     */
    val orderDetails = MutableLiveData<CourierOrderDetailsInfoUIState>()
    /**
     * Set by confirmOrder when the selected order has no kTaskId; the fragment shows the
     * confirmation sheet from it.
     */
    val navigateToDialogConfirmScoreInfo =
        SingleLiveEvent<ConfirmOrderBottomDialogFragment.ConfirmOrderData>()
    /**
     * Set by confirmOrder instead of the confirmation sheet when the order carries a kTaskId.
     */
    val preloadingDialog = SingleLiveEvent<PreLoading>()
    val navigationState = SingleLiveEvent<CourierWarehousesNavigationState>()
    val waitLoader = SingleLiveEvent<WaitLoader>()
    /**
     * Written with setValue through setLoaderForOrder, so it must be set on the main thread,
     * unlike waitLoader, which is posted.
     */
    val waitLoaderForOrder = SingleLiveEvent<WaitLoader>()
    /**
     * Set to false whenever an MS order's details open.
     */
    val refreshBtn = MutableLiveData<Boolean>()
    val demoState = MutableLiveData<Boolean>()
    val ordersMapState = SingleLiveEvent<OrdersMapState>()
    val searchState = MutableLiveData<SearchFormState>()
    /**
     * Starts at Step1. The back navigation, the zoom bounds and which warehouse taps are handled
     * all branch on this value.
     */
    val stepState = MutableLiveData<MapSteps>(MapSteps.Step1)
    /**
     * Holds the loaded warehouses and which one is selected. Most order and distance code reads
     * the selection through getSelected().
     */
    internal var warehousesOnMap = WarehouseMapObjects()
    /**
     * Office markers (OrderOffice, RefundClient) used for the office info card, the address list
     * and the Step3 zoom bounds.
     */
    private var ordersOnMap = OrderMapObjects()
    /**
     * MS orders for the selected warehouse, loaded by gotoOrders. Order tap, confirm and favourite
     * logic read the selected order from here.
     */
    private var msOrdersOnMap = MSOrderMapObjects()
    /**
     * Return offices for the selected warehouse, loaded by getFreeReturnOffices and used for the
     * return-box flow.
     */
    private var returnOfficeOnMap = ReturnOfficeMapObjects()
    /**
     * Collection of the map-action flow, kept so the next resumeInit can cancel it before starting
     * a new one.
     */
    private var mapActionJob: Job? = null
    /**
     * Stays at 800 until gotoOrders or getFreeReturnOffices stores the real height. Half of it
     * becomes the vertical offset in zoomToAllObjects; for example, 800 gives 400f.
     */
    private var screenHeight = 800

    /**
     * Read once when the ViewModel is built. clickReturnOffice compares it with a distance
     * computed with km = false.
     */
    private val maxDistanceOffice = deviceManager.getMaxDistanceOffice()

    /**
     * Decremented by taskRejected, reset by gotoOrders. Once it is 0 or below, the next expired
     * reservation asks for a refresh instead of dropping the order.
     */
    private var numberOfUnsuccessfulAttempts = INIT_NUMBER_OF_UNSUCCESSFUL_ATTEMPTS

    /**
     * Saved routes for the current whID, filled by observeFavoriteRoutes. While it is still null,
     * clickMSOrder treats every route as not saved.
     */
    private val favoriteRoutes = MutableLiveData<List<RouteModel>>()
    val favoriteRouteVisibility = MutableLiveData<Boolean>()
    val blockedUserSupportClickEffect = SingleLiveEvent<Boolean>()
    /**
     * Set by clickWarehouseMarker to the selected warehouse's officeID, or to -1 when nothing is
     * selected. The favourite-route flow skips -1.
     */
    private val whID = MutableLiveData<Int>()
    /**
     * Starts as true until the shared worker's offline-mode flow emits its first value.
     */
    val offlineMode = MutableLiveData<Boolean>(true)

    /**
     * Runs once at construction. Car data loading and the two observers start here, but map
     * actions are collected only after resumeInit is called.
     */
    init {

        // Starts its own coroutine, so construction does not wait for the network.
        getCarNumber()
        checkDemoMode()
        searchState.value = SearchFormState.Invisible
        observeFavoriteRoutes()

        observeOfflineMode()
    }

    /**
     * Получение режима работы КЭ
     */
    fun getDeliveryType(): String {
        return userManager.getDeliveryType()
    }

    /**
     * Starts collecting map actions in viewModelScope, replacing the previous collection. The
     * collection lasts until resumeInit runs again or the ViewModel is cleared.
     */
    fun resumeInit() {
        observeMapAction()
    }

    /**
     * Skipped entirely in demo mode. Otherwise it fetches the MS car data and stores it only when
     * the number is non-empty, in lower case; for example, "A123BC" is stored as "a123bc". A null
     * result or empty number leaves the stored car unchanged, and any failure goes to
     * performErrorValidation.
     */
    private fun getCarNumber() = viewModelScope.launchJob {
        if (courierWarehousesInteractor.isDemoMode()) return@launchJob

        try {
            val carInfo = carInfoUseCase.getCarNumber(isMS = true)
            if (carInfo != null && carInfo.carNumber?.isNotEmpty() == true) {
                userManager.saveCarNumber(
                    CarInfo(
                        carInfo.carNumber.lowercase(), carInfo.carMark,
                        carInfo.volumeML
                    )
                )
            }
        } catch (e: Exception) {
            performErrorValidation(e)
        }
    }

    /**
     * Posts rather than sets, so it works from the init block whatever thread builds the
     * ViewModel.
     */
    private fun checkDemoMode() {
        demoState.postValue(courierWarehousesInteractor.isDemoMode())
    }

    private fun observeMapAction() {

        // Cancelling first keeps repeated resumeInit calls from stacking collectors that would
        // each handle every action.
        mapActionJob?.cancel()
        // Marker taps, location updates, bare map taps and show-all requests are each routed to
        // one handler, and other action types are ignored. The catch operator handles errors
        // thrown by the flow or the handlers, after which this collection ends until resumeInit
        // runs again.
        mapActionJob = courierWarehousesInteractor
            .observeMapAction()
            .onEach { action ->
                when (action) {
                    is CourierMapAction.ItemClickV2 -> onMapMarkerClick(
                        action.mapMarker,
                        action.activity
                    )

                    is CourierMapAction.LocationUpdate -> updateMyLocation(action.point)
                    is CourierMapAction.MapClick -> showManagerBar()
                    is CourierMapAction.ShowAllMapObjects -> zoomToAllObjects()
                    else -> {}
                }
            }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Resets the bottom card to the order list titled with the selected warehouse's address (null
     * if none is selected) and refits the camera for the current step.
     */
    fun closeDetail() {
        ordersMapState.value = OrdersMapState.InitOrders(warehousesOnMap.getSelected()?.address)
        zoomToAllObjects()
    }

    /**
     * Moves back one stage. Nothing happens at Step1 or with no value.
     */
    fun goPrevStep() {
        val state = stepState.value
        if (state == null || state == MapSteps.Step1) {
            return
        } else {
            when (state) {
                // Step2 to Step1: the return-office card and hint are hidden, the map is cleared
                // and all warehouses are redrawn. InitWH is posted, so observers receive it after
                // CloseOrder, which is set directly.
                MapSteps.Step2 -> {
                    stepState.value = MapSteps.Step1
                    ordersMapState.value = OrdersMapState.HideReturnOfficeInfo(hideHint = true)
                    clearMap()
                    viewModelScope.launch {
                        updateWarehousesOnMap()
                        ordersMapState.postValue(
                            OrdersMapState.InitWH(isDeliveryBox = false)
                        )
                    }
                    ordersMapState.value = OrdersMapState.CloseOrder
                }

                // Step3 to Step2: the office selection in ordersOnMap is restored, then showOrders
                // redraws the Step2 set together with the selected warehouse.
                MapSteps.Step3 -> {
                    stepState.value = MapSteps.Step2
                    ordersOnMap.restoreOrders()
                    showOrders()
                    ordersMapState.value = OrdersMapState.CloseOrder
                }

                else -> return
            }
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    private fun setLoaderForOrder(value: WaitLoader) {
        waitLoaderForOrder.value = value
    }

    /**
     * Uses postValue, so it is safe to call from the coroutine exception handler or any other
     * thread.
     */
    internal fun setLoader(value: WaitLoader) {
        waitLoader.postValue(value)
    }

    /**
     * Draws every warehouse without forcing a selected marker, then zooms according to the current
     * step.
     */
    private fun updateWarehousesOnMap() {
        showObjectsOnMap(
            isSelectWH = false,
            objects = warehousesOnMap.getAllObjects()
        )
        zoomToAllObjects()
    }

    /**
     * With isSelectWH true, the selected warehouse marker is added into the passed action under
     * MapMarkerType.Warehouse, so it stays visible next to orders or return offices. This requires
     * a selected warehouse and changes the caller's objects before they are sent.
     */
    private fun showObjectsOnMap(isSelectWH: Boolean, objects: MapObjectsAction) {
        if (isSelectWH) {
            val selectedMarker = warehousesOnMap.getSelectedMarker()
            objects.addMarkers(
                MapMarkerType.Warehouse,
                mapOf(
                    selectedMarker.objectID to selectedMarker
                )
            )
        }
        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(objects))
    }

    /**
     * Актуализируем списки складов
     */
    fun refreshWH(activityRef: WeakReference<Activity>? = null) {
        // Reloads the warehouse list. Failures are handled in the exception handler: the loader is
        // always completed first, a 403 is acted on only when its body code is NEED_UPDATE_APP
        // (logged, then navigation to the update screen), and other HTTP codes and all other
        // exceptions go to performErrorValidation.
        viewModelScope.launch(
            CoroutineExceptionHandler { _, e ->
                setLoader(WaitLoader.Complete)
                when (e) {
                    is HttpException -> {
                        when (e.code()) {
                            403 -> {
                                val errorMsg = e.getHttpErrorMessageBody()
                                when (errorMsg.error?.code) {
                                    NEED_UPDATE_APP -> {
                                        sendYaErrorLog(getScreenTAG(), e)
                                        navigationState.value =
                                            CourierWarehousesNavigationState.ToUpdateApp
                                    }
                                }
                            }
                            else -> {
                                performErrorValidation(e)
                            }
                        }
                    }
                    else -> {
                        performErrorValidation(e)
                    }
                }
            }
        ) {
            // Resets the card to the warehouse stage before anything loads, so an earlier order
            // card does not stay on screen.
            ordersMapState.postValue(
                OrdersMapState.InitWH(isDeliveryBox = false)
            )

            setLoader(WaitLoader.Wait)

            // A courier under a free-task block gets the Blocked state with type "MGTM", and the
            // map keeps only the warehouses it already had; nothing is fetched.
            if (courierWarehousesInteractor.isFreeTaskBlock()) {
                warehouseState.value = CourierWarehouseItemState.Blocked(
                    wbID = tokenManager.wbID(),
                    deliveryType = "MGTM"
                )

                setLoader(WaitLoader.Complete)
                updateWarehousesOnMap()
                return@launch
            }

            // The result is keyed by a string; the demo flag and the stored delivery type decide
            // what the server returns.
            val warehouses = courierWarehousesInteractor.getWarehouses(
                courierWarehousesInteractor.isDemoMode(),
                userManager.getDeliveryType()
            )
            // The database is replaced before the map is updated, so a failed save ends the
            // refresh through the handler and leaves the map as it was.
            saveWarehouseToDB(warehouses)

            // Map data is replaced only after a successful save.
            warehousesOnMap.putOffices(warehouses)

            // An empty list still goes on to complete the loader and redraw, which leaves an empty
            // map.
            if (warehouses.isEmpty()) {
                warehouseState.value = CourierWarehouseItemState.NoOrders()
            }

            setLoader(WaitLoader.Complete)
            updateWarehousesOnMap()
        }.invokeOnCompletion {
            if (it == null) activityRef?.let {
                activityRef.get()?.let { lockLocationRequestUseCase.invoke(it) }
            }
        }
    }

    /**
     * Maps each warehouse to a local entity (ID, a null second field, name, address, longitude,
     * latitude) and saves with deleteOld = true, so the stored list mirrors the latest response.
     * An empty map leaves the table empty.
     */
    private suspend fun saveWarehouseToDB(whs: Map<String, WarehouseItem>) {
        val dbWhSItems = mutableListOf<CourierWarehouseLocalEntity>()
        whs.forEach {
            dbWhSItems.add(
                it.value.run {
                    CourierWarehouseLocalEntity(
                        officeID,
                        null,
                        name,
                        address,
                        point.longitude,
                        point.latitude
                    )
                }
            )
        }
        courierWarehousesInteractor.saveWarehouses(deleteOld = true, warehouses = dbWhSItems)
    }

    private fun showManagerBar() {
        courierWarehousesInteractor.mapState(CourierMapState.ShowManagerBar)
    }

    /**
     * The marker is built from MapMarker.MyLocation's defaults. onlyClear = false makes the action
     * add the marker rather than only clearing. The received point is written to the log under the
     * tag GEO.
     */
    private fun updateMyLocation(location: GoPoint) {
        val objects = mutableMapOf<MapMarkerType, MapMarker>()
        Log.e("GEO", "$location")
        objects[MapMarkerType.MyLocation] = MapMarker.MyLocation()
        val action = MapObjectsAction(mapMarkers = objects, onlyClear = false)
        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(action))
    }

    /**
     * Warehouse markers react only in Step1. OrderOffice and RefundClient share clickOrderOffice,
     * and the activity is used only by the return-office path, for its location request.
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

            is MapMarker.FreeReturnOffice -> {
                clickReturnOffice(mapMarker, activity)
            }

            is MapMarker.MSOrder -> {
                clickMSOrder(mapMarker)
            }

            is MapMarker.OrderOffice -> {
                clickOrderOffice(mapMarker)
            }

            is MapMarker.RefundClient -> {
                clickOrderOffice(mapMarker)
            }

            else -> {}
        }
    }

    /**
     * A marker unknown to ordersOnMap does nothing. mapMarker.isSelected is its state before this
     * tap: an unselected marker opens the office card and a selected one closes it, and then the
     * marker's selection is toggled on the map.
     */
    private fun clickOrderOffice(mapMarker: MapMarker) {
        val office = ordersOnMap.getOfficeInfo(mapMarker)
        office?.let {
            // Refund-client markers have no average delivery time, so avgTime is null for them.
            val isRefundClient = mapMarker is MapMarker.RefundClient
            val averageDTime = when (isRefundClient) {
                true -> null
                false -> office.getAvgDTime()
            }
            ordersMapState.value = if (!mapMarker.isSelected) {

                // The unspent-work-time icon takes precedence. After it, refund clients get the
                // unselected free-return-office icon and other offices the selected office icon.
                val icon = if (office.isUnspentTimeWork) {
                    resourceProvider.getOfficeMapSelectedTimeIcon()
                } else {
                    when (isRefundClient) {
                        true -> resourceProvider.getFreeReturnOfficeIcon(isSelected = false)
                        else -> resourceProvider.getOfficeMapSelectedIcon()
                    }
                }

                OrdersMapState.ShowOfficeInfo(
                    icon = icon,
                    address = office.fullAddress,
                    workTime = "",
                    avgTime = averageDTime
                )
            } else {
                OrdersMapState.HideOfficeInfo
            }

            val actionObjects = ordersOnMap.selectOffice(
                mapMarker = mapMarker,
                selected = !mapMarker.isSelected
            )

            courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(actionObjects))
        }
    }

    /**
     * Selects the tapped order and fills the details card. It needs a selected warehouse and reads
     * the selected order from msOrdersOnMap.
     */
    private fun clickMSOrder(mapMarker: MapMarker.MSOrder) {
        msOrdersOnMap.selectOrder(mapMarker)

        // Hides the refresh button while an order's details are open.
        refreshBtn.value = false
        val isDemo = courierWarehousesInteractor.isDemoMode()
        ordersMapState.postValue(
            OrdersMapState.OrderDetail(
                isDemo = isDemo
            )
        )

        val order = msOrdersOnMap.getSelectedOrderLocalEntity()
        // The saved car goes through carNumberFormat, so an empty number shows as
        // CarInfoState.Empty.
        val carInfoState = carInfoUseCase.carInfo().let {
            carNumberFormat(it)
        }
        // The shown distance is in kilometres. The distance check in onConfirmTakeOrderClick uses
        // metres.
        val warehouseDistance =
            warehousesOnMap.getSelected()!!.point.getDistanceToPoint(
                locationUseCase.getLastLocationPoint(), km = true
            )

        // Only the first destination office feeds the target name and the average delivery time.
        val dstOffices = msOrdersOnMap.getSelectedMSOrderItem()?.dstOffices

        // With no destination office, 0 is passed on to getAvgDTime.
        val avgDTimeList = dstOffices?.firstOrNull()?.avgDTime ?: 0

        var averageDTime = msOrdersOnMap.getAvgDTime(avgDTimeList)
        val carNumberIsConfirm = carInfoUseCase.carNumberIsConfirm()

        val cost = resourceProvider.getCost(order.minCost)

        val cargo = resourceProvider.getCargo(order.minBoxesCount)
        val arrive = resourceProvider.getArrive(order.reservedDuration)

        val route = order.route
        val orderAddress = msOrdersOnMap.getOrderAddress()

        val point = mapMarker.point

        val routeDist = msOrdersOnMap.getSelectedOrderTaskDistance()
        // Missing values become empty strings so the card never receives nulls for the target or
        // the sub-costs.
        val dstOffice = dstOffices?.firstOrNull()?.name ?: ""
        val subCost = resourceProvider.getSubCost(order.subCostNinetyTruck ?: "")
        val subCostFiveTon = resourceProvider.getSubCost(order.subCostFiveTonTruck ?: "")
        val subCostGazel = resourceProvider.getSubCost(order.subCostGAZEL ?: "")

        val orderInfoState =
            CourierOrderDetailsInfoUIState.InitOrderDetails(
                "MGTM",
                carInfoState,
                carNumberIsConfirm,
                cost = cost,
                cargo = cargo,
                plusCost = 0,
                reserve = arrive,
                taskDistance = warehouseDistance,
                numRoute = route,
                warehouseFullAddress = orderAddress,
                srcOffices = null,
                goPoint = point,
                distanceBetweenWh = routeDist,
                targetName = dstOffice,
                averageDeliveryTime = averageDTime,
                subCostNinetyTruck = subCost,
                subCostFiveTonTruck = subCostFiveTon,
                subCostGAZEL = subCostGazel,
            )

        orderDetails.postValue(orderInfoState)
        // The favourite toggle shows as set when any saved route has the same name as this order's
        // route. Before the routes load, favoriteRoutes is null and the result is false.
        val isRouteSaved =
            favoriteRoutes.value?.any { it.name == msOrdersOnMap.getSelectedOrderLocalEntity().route }
                ?: false
        favoriteRouteVisibility.value = isRouteSaved

        // Level 13 centres on a single order; clickAddressesItem zooms closer, to 15.
        zoomToPoint(point = mapMarker.point, requestedZoomLevel = 13.0)
    }

    private fun zoomToPoint(point: GoPoint, requestedZoomLevel: Double) {
        courierWarehousesInteractor.mapState(
            CourierMapState.NavigateToPointZoom(
                point, requestedZoomLevel
            )
        )
    }

    /**
     * Opens the car-number editor without the return-box follow-up, so setCarNumber will only save
     * and refresh the card.
     */
    fun onChangeCarNumberClick() {
        val carInfo = carInfoUseCase.carInfo()
        ordersMapState.postValue(
            OrdersMapState.ChangeCarNumber(
                carInfo = carInfo, isReturnBoxTask = false
            )
        )
    }

    /**
     * Same editor, in the mode whose confirmation leads back to confirmOrderAfterAcceptCarInfo.
     */
    private fun changeCarNumberAndGoToOrder() {
        val carInfo = carInfoUseCase.carInfo()
        ordersMapState.postValue(
            OrdersMapState.ChangeCarNumberAndGoToOrder(
                carInfo = carInfo, isReturnBoxTask = false
            )
        )
    }

    // переход к взятию заявки после того, как были проверены авто
    fun confirmOrderAfterAcceptCarInfo() {
        confirmOrder()
    }

    /**
     * Reads the country on each call, so a change of country takes effect without rebuilding the
     * ViewModel.
     */
    fun countryType(): CountryTypeModel {
        return selectedCountryUseCase().type
    }

    fun isCourierDriver(): Boolean {
        return tokenManager.isCourierDriver()
    }

    /**
     * Подтверждение выбора заявки
     */
    fun onConfirmTakeOrderClick(activityRef: WeakReference<Activity>) {
        // Runs the checks in order and stops at the first that fails: demo users go to
        // registration, and an invalid number or volume opens the car editor. Only after those
        // does the when below pick a single outcome.
        val carInfo = carInfoUseCase.carInfo()

        if (courierWarehousesInteractor.isDemoMode()) {
            ordersMapState.postValue(
                OrdersMapState.ToRegistrationDialog
            )
            return
        }

        if (isNumberInvalid(carInfo.carNumber, countryType()) ||
            isCarVolumeInvalid(carInfo.volumeML.toString())
        ) {
            onChangeCarNumberClick()
            return
        }

        // A selected warehouse is required here; the distance is in metres, unlike the kilometre
        // value on the details card.
        val selected = warehousesOnMap.getSelected()!!
        val warehouseDistance =
            selected.point.getDistanceToPoint(
                locationUseCase.getLastLocationPoint(),
                km = false
            )

        val orderReservedDuration = msOrdersOnMap.getSelectedOrderLocalEntity().reservedDuration

        // The allowed distance depends on the order's reservation time and is compared directly
        // with the metre distance.
        val maxDistance = deviceManager.getMaxDistanceByReservedDuration(orderReservedDuration)

        when {
            // The first matching branch wins, so an OOO user sees the ban dialog even if the car
            // or location checks would also fail.
            tokenManager.isUserOoo() -> {
                ordersMapState.postValue(
                    OrdersMapState.ToOooBanConfirmDialogDialog
                )
            }

            !carInfoUseCase.carNumberIsConfirm(isMS = true) -> {
                onChangeCarNumberClick()
            }

            // When the activity is gone, get() returns null, which is not Ok, so this branch is
            // taken and the let does nothing.
            activityRef.get()?.hasLocationPermission() != LocationPermissionResult.Ok -> {
                activityRef.get()?.let { lockLocationRequestUseCase.invoke(it) }
            }

            // For example, if the limit for the order's reservedDuration were 3000 and the courier
            // were 3500 from the warehouse, this error would show with the warehouse address as
            // its message.
            maxDistance < warehouseDistance -> {
                _baseError.value = BaseError(
                    title = resourceProvider.getUserFarAwayFromWarehouseErrorMsg(),
                    message = selected.address,
                    buttonText = resourceProvider.getUnderstandButton()
                )
            }

            // If the car data was changed, the editor opens again in the mode that continues to
            // the order once it is accepted.
            carInfoUseCase.getCarInfoWasChangedFlag() -> {
                changeCarNumberAndGoToOrder()
            }

            else -> {
                confirmOrder()
            }
        }
    }

    /**
     * Builds the confirmation data from the selected order and the saved car. Orders without a
     * kTaskId get the confirmation sheet, and orders with one get the preloading dialog instead.
     * Any failure while building either goes to performErrorValidation.
     */
    private fun confirmOrder() {
        val order = msOrdersOnMap.getSelectedOrderLocalEntity()

        try {
            val isRuCountry = selectedCountryUseCase.invoke().type == CountryTypeModel.RU
            val routes = listOf(order.route)

            // The number is expanded by CarNumberUtils, with the country flag deciding the format.
            val carNumber = CarNumberUtils(carInfoUseCase.carInfo().carNumber, isRuCountry).fullNumber()
            val carMark = carInfoUseCase.carInfo().carMark
            val carVolume = carInfoUseCase.carInfo().volumeML.toString()

            val orderTaskDistance = order.taskDistance

            val warehouseName = warehousesOnMap.getSelected()?.name

            val reservedDuration = order.reservedDuration.toString()
            val cargo = resourceProvider.getCargo(order.minBoxesCount)
            val boxesCount = order.minBoxesCount.toString()
            val minCost = order.minCost

            val confirmOrderData =
                ConfirmOrderBottomDialogFragment.ConfirmOrderData(
                    routeList = routes,
                    title = "",
                    carNumber = carNumber,
                    carModel = carMark,
                    carVolume = carVolume,
                    taskDistance = orderTaskDistance.toString(),
                    warehouseName = warehouseName,
                    numberOfBoxes = boxesCount,
                    inStock = cargo,
                    orderCapacity = "",
                    reserve = reservedDuration,
                    isRussia = isRuCountry,
                    deliveryType = "MGTM",
                    kbtMinCost = minCost
                )

            // confirmOrderData is used only in this branch; the kTaskId branch builds its own
            // texts.
            if (order.kTaskId.isNullOrEmpty()) {
                navigateToDialogConfirmScoreInfo.value = confirmOrderData
            } else {
                // For an orderID of 42, a reservedDuration of 30 and a minBoxesCount of 10, the
                // texts are "#42", "30 мин." and "~ 10 коробок.".
                val orderIdTitle = "#${order.orderID}"
                val carNumberText = CarNumberUtils(carInfoUseCase.carInfo().carNumber, isRuCountry).fullNumber()
                val cargoText = resourceProvider.getCargo(order.minBoxesCount)
                val motoDurationText = "${order.reservedDuration} мин."
                val boxesCountText = "~ ${order.minBoxesCount} коробок."

                preloadingDialog.value =
                    PreLoading(
                        orderNumber = orderIdTitle,
                        driveCarNumber = carNumberText,
                        capacity = cargoText,
                        inStock = boxesCountText,
                        reservedTime = motoDurationText
                    )
            }
        } catch (e: Exception) {
            performErrorValidation(e)
        }
    }

    /**
     * Вызывается после получения подтверждения о взятии заявки
     */
    fun orderConfirmed() {
        // The loader starts before the coroutine, so it shows at once. The order is read now, so
        // the action works on this order even if the selection changes while it runs.
        setLoader(WaitLoader.Wait)

        val order = msOrdersOnMap.getSelectedOrderLocalEntity()

        viewModelScope.launch {
            CourierWarehousesMsViewModelOrderConfirmedAction(order, this@CourierWarehousesMsViewModel).invoke()
        }
    }

    /**
     * Turns a failed reservation into a screen state. Non-HTTP errors, and HTTP errors whose body
     * cannot be parsed, go unchanged to performErrorValidation.
     */
    internal fun anchorTaskError(throwable: Throwable) {
        if (throwable is HttpException) {
            try {
                val error = throwable.getHttpErrorMessageBody()
                // The return statements inside this let leave anchorTaskError itself, since let is
                // inline, so the handled codes skip the final performErrorValidation.
                val exception = throwable.code().let {
                    when (it) {
                        400 -> {
                            // An expired reservation asks for a refresh only after the attempt
                            // counter has run out; otherwise the order is dropped from the map.
                            if (error.error?.code == "RESERVE_EXPIRES") {
                                sendYaErrorLog(getScreenTAG(), throwable)
                                taskRejected(numberOfUnsuccessfulAttempts <= 0)
                                return
                            }
                        }

                        403 -> {
                            if (error.error?.code == NEED_UPDATE_APP) {
                                sendYaErrorLog(getScreenTAG(), throwable)
                                navigationState.value =
                                    CourierWarehousesNavigationState.ToUpdateApp
                                return
                            }
                        }
                    }

                    // A 400 with a code other than RESERVE_EXPIRES falls through to here;
                    // TASKS_BANNED blocks the user with type "box" and refreshes the token.
                    if (it == 400) {
                        if (error.error?.code == "TASKS_BANNED") {
                            warehouseState.value = CourierWarehouseItemState.Blocked(
                                wbID = tokenManager.wbID(),
                                deliveryType = "box"
                            )
                            tokenManager.refreshToken()
                            return
                        }
                    }
                    // Any other HTTP error is reported with its body message and code, and "---"
                    // stands in for either when missing.
                    UnknownAppHttpException(
                        error.error?.message ?: "---",
                        error.error?.code ?: "---"
                    )

                }
                performErrorValidation(exception)
            } catch (e: Exception) {
                performErrorValidation(throwable)
            }
        } else {
            performErrorValidation(throwable)
        }
    }

    /**
     * NoTask is set first. When the rejected order was the last one, NoOrders follows it.
     * Otherwise, unless a refresh is needed, the counter drops, the order is removed and the Step2
     * map is redrawn. The order card closes in every case.
     */
    private fun taskRejected(isNeedRefreshData: Boolean) {

        warehouseState.value = CourierWarehouseItemState.NoTask(
            needRefresh = isNeedRefreshData
        )

        if (msOrdersOnMap.getOrderCount() == 1) {
            warehouseState.value = CourierWarehouseItemState.NoOrders()
        } else {
            if (!isNeedRefreshData) {
                numberOfUnsuccessfulAttempts--
                msOrdersOnMap.deleteSelectedOrder()
                showOrders()
            }
        }

        ordersMapState.postValue(OrdersMapState.CloseOrder)
    }

    fun onRegistrationConfirmClick() {
        ordersMapState.postValue(
            OrdersMapState.NavigateToRegistration
        )
    }

    /**
     * Selects the office by the list item's ID, redraws, then zooms to the item's coordinates at
     * level 15.
     */
    fun clickAddressesItem(item: OfficeAddressInfo) {
        val actionObjects = ordersOnMap.selectOfficeByID(item.officeID.toString())
        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(actionObjects))

        zoomToPoint(
            point = GoPoint(
                latitude = item.latitude,
                longitude = item.longitude
            ), requestedZoomLevel = 15.0
        )
    }

    /**
     * An empty number gives Empty. Otherwise the number is expanded by CarNumberUtils for the
     * current country and upper-cased, while mark and volume are kept as they are.
     */
    fun carNumberFormat(carInfo: CarInfo): CarInfoState {
        val isRuCountry = countryType().let {
            it == CountryTypeModel.RU
        }

        return if (carInfo.carNumber.isEmpty()) {
            CarInfoState.Empty
        } else {
            val fullNumber = CarNumberUtils(carInfo.carNumber, isRuCountry).fullNumber()
                .uppercase()
            CarInfoState.Indicated(
                CarInfo(
                    fullNumber,
                    carInfo.carMark,
                    carInfo.volumeML
                )
            )
        }
    }

    /**
     * Hides the office card. The search form comes back only in Step2, and isCloseAll skips
     * clearing the marker selection. A null from unselectOffice means nothing is redrawn.
     */
    fun closeShowOfficeInfo(isCloseAll: Boolean = false) {
        ordersMapState.value = OrdersMapState.HideOfficeInfo
        if (stepState.value is MapSteps.Step2) {
            searchState.value = SearchFormState.Visible
        }

        if (!isCloseAll) {
            ordersOnMap.unselectOffice()?.also {
                courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(it))
            }
        }
    }

    fun getOrderAddressItems(): List<OfficeAddressInfo> {
        return ordersOnMap.getOfficeInfoList()
    }

    /**
     * Toggles the tapped warehouse. The branches read mapMarker.isSelected after
     * clickWarehouseMarker has run: when it is false, the card shows the distance in kilometres
     * and the camera centres on the selection; when it is true, the card is deselected. whID then
     * follows the selection, or -1 when there is none.
     */
    private fun clickWarehouseMarker(mapMarker: MapMarker) {

        val actionObjects = warehousesOnMap.clickWarehouseMarker(mapMarker)

        if (!mapMarker.isSelected) {
            val warehouseDistance = "${
                warehousesOnMap.getSelected()!!.point
                    .getDistanceToPoint(locationUseCase.getLastLocationPoint(), km = true)
            }"

            val distance = resourceProvider.getDistance(warehouseDistance)
            ordersMapState.postValue(OrdersMapState.SelectedWH(warehousesOnMap.getSelected()!!, distance))
        } else {
            ordersMapState.postValue(OrdersMapState.DeselectWH)
        }

        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(actionObjects))

        if (!mapMarker.isSelected) {
            val point = warehousesOnMap.getSelected()!!.point
            courierWarehousesInteractor.mapState(CourierMapState.NavigateToPoint(point, 0f))
        }

        whID.value = warehousesOnMap.getSelected()?.officeID ?: -1
    }

    /**
     * OOO users get the ban dialog and nothing else. For everyone else a location request is made
     * on every tap, and selecting an office shows its card while deselecting hides it without
     * hiding the hint. The camera centres on the office either way.
     */
    private fun clickReturnOffice(mapMarker: MapMarker.FreeReturnOffice, activity: FragmentActivity) {
        if (tokenManager.isUserOoo()) {
            ordersMapState.value =
                OrdersMapState.ToOooBanConfirmDialogDialog
            return
        }

        val select = returnOfficeOnMap.selectOffice(mapMarker)

        lockLocationRequestUseCase(activity)

        if (select.first) {
            val officeInfo = returnOfficeOnMap.getOfficeInfo(mapMarker)

            val distance = mapMarker.point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), km = false)
            // The comparison is strict: with a limit of 500 and a distance of 499 the office
            // counts as near, and at exactly 500 it does not.
            val isNear = distance < maxDistanceOffice
            val distanceText = resourceProvider.getNearDistance(isNear, distance)

            val card = ReturnOfficeInfoCard(
                officeID = officeInfo.officeID,
                address = officeInfo.address,
                boxCount = officeInfo.boxCount,
                icon = officeInfo.icon,
                timeWork = officeInfo.timeWork,
                boxCountInfo = resourceProvider.getRetBox(officeInfo.boxCount),
                isNear = isNear,
                geoInfoText = distanceText,
                onBoard = officeInfo.onBoard
            )

            ordersMapState.value = OrdersMapState.ShowReturnOfficeInfo(card)
        } else {
            ordersMapState.value = OrdersMapState.HideReturnOfficeInfo(hideHint = false)
        }

        zoomToPoint(mapMarker.point, 13.0)
    }

    /**
     * Loads the selected warehouse's "MGTM" orders and switches to Step2. An empty result shows
     * NoOrders but still enters Step2, with only the warehouse drawn. The attempt counter is reset
     * for the new list, and any failure completes both loaders before error handling.
     */
    fun gotoOrders(height: Int) {
        setLoader(WaitLoader.Wait)
        viewModelScope.launch {
            try {
                this@CourierWarehousesMsViewModel.screenHeight = height
                val orders = courierWarehousesInteractor.getFreeOrders(
                    srcOfficeId = warehousesOnMap.getSelected()!!.officeID,
                    deliveryType = "MGTM"
                )
                setLoader(WaitLoader.Complete)

                if (orders.isEmpty()){
                    warehouseState.value = CourierWarehouseItemState.NoOrders()
                }

                setLoaderForOrder(WaitLoader.Complete)

                // The selected warehouse marker is passed along with the orders when they are
                // loaded.
                msOrdersOnMap.loadList(orders, warehousesOnMap.getSelectedMarker())

                this@CourierWarehousesMsViewModel.isReturnBoxDelivery = false

                stepState.value = MapSteps.Step2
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
     * Clears the map, resets the order card, draws the current Step2 set together with the
     * selected warehouse marker, and fits the camera.
     */
    private fun showOrders() {
        clearMap()
        ordersMapState.postValue(OrdersMapState.InitOrders(warehousesOnMap.getSelected()?.address))

        if (this@CourierWarehousesMsViewModel.isReturnBoxDelivery)
            showObjectsOnMap(
                true,
                returnOfficeOnMap.getAllObjects()
            )
        else
            showObjectsOnMap(
                true,
                msOrdersOnMap.getAllObjects()
            )

        zoomToAllObjects()
    }

    /**
     * Loads return offices for the selected warehouse and switches to Step2 with the search form
     * hidden. An empty result shows NoOrders but still continues. Failures complete both loaders
     * before error handling.
     */
    fun getFreeReturnOffices(height: Int) {
        setLoader(WaitLoader.Wait)
        viewModelScope.launch {
            try {
                this@CourierWarehousesMsViewModel.screenHeight = height
                val returnOfficesList = courierWarehousesInteractor.getFreeReturnOffices(
                    warehouseID = warehousesOnMap.getSelected()!!.officeID
                )

                returnOfficeOnMap.loadList(returnOfficesList)

                if (returnOfficesList.isEmpty()) warehouseState.value = CourierWarehouseItemState.NoOrders()

                setLoader(WaitLoader.Complete)
                setLoaderForOrder(WaitLoader.Complete)

                stepState.value = MapSteps.Step2
                searchState.value = SearchFormState.Invisible
                this@CourierWarehousesMsViewModel.isReturnBoxDelivery = true

                showOrders()
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                setLoaderForOrder(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    /**
     * Bounds depend on the current step. With no known step value, nothing is zoomed.
     */
    private fun zoomToAllObjects() {
        // Step2 return offices use a zoom radius of 3 and include the selected warehouse point in
        // the bounds. Step2 orders use their own bounds without the courier's location.
        val boundingBox = when (stepState.value) {
            MapSteps.Step1 -> warehousesOnMap.getZoomBounds(locationUseCase.getLastLocationPoint())
            MapSteps.Step2 -> {
                if (isReturnBoxDelivery)
                    returnOfficeOnMap.getZoomBounds(
                        locationUseCase.getLastLocationPoint(),
                        zoomRadius = 3,
                        additionalObjects = warehousesOnMap.getSelected()?.point
                    )
                else msOrdersOnMap.getZoomBounds(null)
            }

            MapSteps.Step3 -> ordersOnMap.getObjectsBoundingBox()
            else -> return
        }

        // Half the stored screen height is used as the vertical offset, so with the default 800
        // the box is shifted by 400f.
        courierWarehousesInteractor.mapState(
            CourierMapState.ZoomToBoundingBoxOffsetY(
                boundingBox = boundingBox,
                animate = true,
                offsetY = (screenHeight / 2).toFloat()
            )
        )

    }

    private fun clearMap() {
        courierWarehousesInteractor.mapState(CourierMapState.ClearMap)
    }

    override fun resourceProvider(): BaseServicesResourceProvider {
        return resourceProvider
    }

    /**
     * The type is saved, logged and the map cleared for any value. Only "box", "kbt" and "SKBT"
     * also navigate, and any other value, "MGTM" included, stays on this screen.
     */
    fun setDeliveryType(type: String) {
        courierWarehousesInteractor.saveDeliveryType(type)
        sendYaMetricLog(Pair("SetDeliveryType=$type", null))
        clearMap()

        when (type) {
            "box" -> {
                navigationState.value = CourierWarehousesNavigationState.NavigateToBox
            }

            "kbt" -> {
                navigationState.value = CourierWarehousesNavigationState.NavigateToKbt
            }

            "SKBT" -> {
                navigationState.value = CourierWarehousesNavigationState.NavigateToMGT
            }
        }
    }

    /**
     * Wraps the single pair in a list, as sendYaLog expects, under this screen's tag.
     */
    internal fun sendYaMetricLog(data: Pair<String, *>) {
        sendYaLog(getScreenTAG(), listOf(data))
    }

    /**
     * The current type is always "MGTM"; each other option is enabled from the token flags.
     */
    fun selectDeliveryTypeDialog() {
        ordersMapState.postValue(
            OrdersMapState.SelectDeliveryType(
                deliveryType = "MGTM",
                isKBTEnabled = tokenManager.isKBTEnabledInToken(),
                isMGTEnabled = tokenManager.isMGTEnabledInToken(),
                isMSEnabled = tokenManager.isMSEnabledInToken(),
                isBoxEnabled = tokenManager.isBoxEnabledInToken()
            )
        )
    }

    /**
     * Saves the car remotely and, on success, locally, then refreshes the card. For return-box
     * tasks a selected return office is required: lock types "v1" and "v2" fetch a door code
     * first, and any other type goes straight to unloading without a lock. An unsuccessful
     * response is parsed with Gson into ErrorResponse, whose code and message fill the error
     * dialog.
     */
    fun setCarNumber(carNumber: CarInfo, isReturnBoxTask: Boolean) {
        viewModelScope.launch {
            try {
                val response = carInfoUseCase.saveCarNumber(carNumber)
                sendYaSingleLog(getScreenTAG(), "SaveCarNumber: $carNumber")

                if (response.isSuccessful) {
                    userManager.saveCarNumber(carNumber)
                    val carInfoState = carNumberFormat(carInfoUseCase.carInfo())
                    ordersMapState.value = OrdersMapState.SetCarNumber(carInfoState)

                    if (isReturnBoxTask) {
                        val office = returnOfficeOnMap.getSelectedItem()!!
                        // keyID must parse as an Int. If it does not, the exception is caught
                        // below and passed to performErrorValidation.
                        val officeID = office.keyID.toInt()
                        val whID = warehousesOnMap.getSelected()?.officeID ?: 0
                        val lockType = office.lockType

                        when (lockType) {
                            "v1", "v2" -> getKeyLockCode(officeID, office.address)
                            else -> {
                                gotoTakeReturnBox(
                                    officeID = officeID,
                                    useDoorLock = false,
                                    lockCode = "",
                                    address = office.address,
                                    whID = whID
                                )
                            }
                        }
                    }
                } else {
                    val gson = Gson()
                    val errorResponse: ErrorResponse? = gson.fromJson(
                        response.errorBody()?.charStream(),
                        ErrorResponse::class.java
                    )
                    _baseError.value = BaseError(
                        title = errorResponse!!.error.code,
                        message = errorResponse.error.message,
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
     * Fetches the lock access for the office. A pad lock shows its code, a Wi-Fi lock shows the
     * Wi-Fi details together with the current in-transit task ID, and any other state goes to
     * unloading without a lock. A failed lookup is logged and still leads to the unload screen
     * without a lock.
     */
    private suspend fun getKeyLockCode(officeID: Int, address: String) {
        val whID = warehousesOnMap.getSelected()?.officeID ?: 0

        try {
            setLoader(WaitLoader.Wait)
            val accessLock =
                courierWarehousesInteractor.getDoorLockAccess(officeID = officeID)
            setLoader(WaitLoader.Complete)
            when (accessLock) {
                is DoorLockState.PadVersion -> {
                    ordersMapState.value = OrdersMapState.ShowDoorKeyCode(
                        code = accessLock.code,
                        officeId = officeID,
                        isOut = false,
                        address = address,
                        whID = whID
                    )
                }

                is DoorLockState.WiFiVersion -> {
                    val task = interactorIntransit.getOrder()
                    ordersMapState.value = OrdersMapState.ShowDoorWifi(
                        officeId = officeID,
                        address = address,
                        whID = whID,
                        accessLock.wifi,
                        orderID = task.taskID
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
     * Builds the unload parameters, with the fifth argument fixed to true, navigates to the
     * return-boxes screen and then logs the office and warehouse IDs.
     */
    fun gotoTakeReturnBox(
        officeID: Int,
        useDoorLock: Boolean,
        lockCode: String,
        address: String,
        whID: Int
    ) {
        val unloadOfficeParams =
            UnloadOfficeParams(officeID, address, useDoorLock, lockCode, true, whID)
        navigationState.value =
            CourierWarehousesNavigationState.GetReturnBoxes(unloadOfficeParams)
        sendYaSingleLog(getScreenTAG(), "NavigateToUnload: officeID=$officeID, whID=$whID")
    }

    /**
     * stepState is set to Step1 before zoomToAllObjects, so the camera fits the warehouses rather
     * than the previous Step2 objects.
     */
    fun closeWarehouse() {
        ordersMapState.postValue(OrdersMapState.DeselectWH)
        stepState.value = MapSteps.Step1

        val action = warehousesOnMap.closeCard()

        courierWarehousesInteractor.mapState(CourierMapState.ShowObjects(action))
        zoomToAllObjects()
    }

    fun closeReturnCard() {
        ordersMapState.postValue(OrdersMapState.HideReturnOfficeInfo(hideHint = false))
    }

    /**
     * Needs a selected return office; its point is the navigation target.
     */
    fun makeRouteToReturnOffice() {
        navigationState.value = CourierWarehousesNavigationState.RouteNavigatorToReturnOffice(
            returnOfficeOnMap.getSelectedOfficePoint()
        )
    }

    /**
     * Opens the car editor in return-box mode, so a successful setCarNumber continues into the
     * lock check and unloading.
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

    fun getSelectedWH(): WarehouseItem? {
        return selectedWH
    }

    /**
     * The selected order is read before the coroutine starts, and failures go to the handler built
     * from this ViewModel.
     */
    fun onAddFavoriteRouteClick() {
        val order = msOrdersOnMap.getSelectedOrderLocalEntity()

        viewModelScope.launchJob(
            CourierWarehousesMsViewModelOnAddFavoriteRouteClickReference(this)
        ) {
            CourierWarehousesMsViewModelOnAddFavoriteRouteClickAction(order, this@CourierWarehousesMsViewModel).invoke()
        }
    }

    /**
     * whID falls back to 0 before any warehouse is tapped. OrderType.valueOf throws
     * IllegalArgumentException for an order type name it does not know. Adding stores the route
     * under ridMask and removing deletes by ridMask, and the toggle's visibility is posted either
     * way.
     */
    @Deprecated(message = "")
    internal suspend fun addFavorite(ridMask: Long, isRouteAdded: Boolean) {
        val order = msOrdersOnMap.getSelectedOrderLocalEntity()

        if (isRouteAdded) {
            localRoutesRepository.addFavoriteRoute(
                whID = getWhID(),
                name = order.route,
                boxesCount = order.minBoxesCount,
                averageCost = order.minCost,
                orderType = OrderType.valueOf(order.orderType),
                routeId = ridMask
            )
            favoriteRouteVisibility.postValue(true)
        } else {
            localRoutesRepository.deleteFavoriteRoute(ridMask)
            favoriteRouteVisibility.postValue(false)
        }
    }

    // Observe favorite routes when whID changes
    private fun observeFavoriteRoutes() {
        // transformLatest drops the result for a warehouse ID that is replaced before its routes
        // load. favoriteRoutes is set on the collecting coroutine's thread via setValue.
        whID.asFlow()
            .filter { it != -1 }
            .transformLatest {
                // The helper receives this flow's collector and the warehouse ID, and emits that
                // warehouse's saved routes into it.
                CourierWarehousesMsViewModelFavoriteRoutesFlatMap(this@CourierWarehousesMsViewModel).invoke(this, it)
            }
            .onEach {
                favoriteRoutes.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returns 0 before the first warehouse tap and -1 after a deselect.
     */
    private fun getWhID(): Int {
        return whID.value ?: 0
    }

    /**
     * Refreshes the token first, then re-checks the free-task block and posts the result for the
     * view to act on; failures in either step go to performErrorValidation.
     */
    fun refreshTokenOrGoChat() {
        viewModelScope.launchJob(
            { err -> performErrorValidation(err) }
        ) {
            refreshTokenRepository.doRefreshToken()
            val freeTaskBlock = courierWarehousesInteractor.isFreeTaskBlock()
            blockedUserSupportClickEffect.postValue(freeTaskBlock)
        }
    }

    /**
     * Passes the current whID, which may be 0 or -1 as described for getWhID.
     */
    fun openRoutes() {
        ordersMapState.postValue(OrdersMapState.OpenRoutes(getWhID()))
    }

    /**
     * Logs the cancel event with the user's wbID as its value.
     */
    fun sendCancelCarPhotoLog() {
        sendYaMetricLog("Cancel car photo" to tokenManager.wbID())
    }

    /**
     * The offline flag follows the shared worker. After an error the catch reports it and the
     * collection ends, so offlineMode keeps its last value.
     */
    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }
}
