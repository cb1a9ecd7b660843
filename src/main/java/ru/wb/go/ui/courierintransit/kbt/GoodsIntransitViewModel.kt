/*
 * Runs the in-transit screen for goods delivery: it loads the order, clients, the loading
 * warehouse and sub-warehouses into goodsMapObjects, draws them through
 * courierInteractor.mapState, and answers map taps, call-status changes and the finish button.
 * Output reaches the UI through LiveData fields, the no-replay flows mapTimer and dialogState, and
 * the one-shot navigationState. The client being travelled to is kept in sharedWorker under
 * "selected_bt_address" and read back by loadSelectedClient; an empty string means no client, and
 * cardVisibilityState decides whether map taps open cards. Local statuses are pushed by
 * trySendOfflineData, which retries every three minutes until it succeeds. The init block starts
 * the listeners, and update must then be called with an activity to load the title and clients.
 */
package ru.wb.go.ui.courierintransit.kbt

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yandex.mapkit.geometry.BoundingBox
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.courierintransit.model.PreviousScreenHolder
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.map.GoodsMapObjects
import ru.wb.go.core.domain.map.InitData
import ru.wb.go.core.domain.network.remote.model.PositionKbtRequest
import ru.wb.go.core.domain.network.remote.model.PositionRequest
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.domain.selectcountry.CountryRepository
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.phone.PhoneFormatterUseCase
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.corutine.tryInViewModelScope
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.ui.courierintransit.kbt.DirectionState.Companion.clickChatEvent
import ru.wb.go.ui.courierintransit.kbt.DirectionState.Companion.clickNextWarehouseEvent
import ru.wb.go.ui.courierintransit.kbt.intransit.KbtIntransitUIState
import ru.wb.go.ui.courierintransit.state.KbtIntransitDialogState
import ru.wb.go.ui.courierintransit.state.KbtNavState
import ru.wb.go.ui.kbt.finish.CompleteKbtDeliveryParameters
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.getNotCompletedStatusesCount
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.getCompletedStatusesCount
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity.Companion.getCompletedRefundStatusesCount

/**
 * Internal members are read by the helper objects that get this view model passed in, such as
 * ShowClientFollowCardTask, SetNewCallStatusAction and TimerResetAction. The base state type is
 * Unit, so all screen output goes through the separate LiveData and flow fields below.
 */
class GoodsIntransitViewModel(
    internal val sharedWorker: SharedWorker,
    internal val goodsInteractor: GoodsInteractor,
    internal val courierInteractor: CourierIntransitInteractor,
    internal val locationUseCase: LocationUseCase,
    internal val resourceProvider: CourierIntransitResourceProvider,
    internal val whResourceProvider: CourierWarehousesResourceProvider,
    private val playManager: PlayManager,
    internal val timeManager: TimeManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    internal val lockLocationRequestUseCase: LockLocationRequestUseCase,
    internal val goodsMapObjects: GoodsMapObjects,
    internal val deviceManager: DeviceManager,
    internal val clientTimerManager: ClientTimerManager,
    private val userManager: UserManager,
    internal val remoteConfigInteractor: RemoteConfigInteractor,
    internal val phoneFormatterUseCase: PhoneFormatterUseCase,
    internal val countryRepository: CountryRepository,
) : StatefulViewModel<Unit>(
    Unit, errorDelegate, yandexLogUseCaseDelegate
) {

    /**
     * Set only by initTitle from the order's label.
     */
    val toolbarLabelState = MutableLiveData<Label>()

    /**
     * Formatted order time from initTime. A MutableSharedFlow() has no replay, so ticks emitted
     * while nothing collects are dropped and a late collector sees only later ticks.
     */
    val mapTimer = MutableSharedFlow<String>()

    /**
     * Call-status card content, written by initClientRefundStatus and
     * callRefundClientStatusHandler.
     */
    val kbtState: MutableLiveData<KbtIntransitUIState> = MutableLiveData()

    /**
     * Dialog commands; like mapTimer it keeps no replay, so a dialog emitted while the screen is
     * not collecting is lost.
     */
    val dialogState: MutableSharedFlow<KbtIntransitDialogState> = MutableSharedFlow()

    val navigationState: SingleLiveEvent<KbtNavState> = SingleLiveEvent()

    val timerCountState: MutableLiveData<Pair<Long, String>> = MutableLiveData()

    /**
     * Set to Wait before the offline sync and the finish request, and back to Complete after
     * either succeeds or fails.
     */
    val waitLoader: MutableLiveData<WaitLoader> = MutableLiveData()

    /**
     * Starts false; trySendOfflineData sets it true after a failed sync and false after a
     * successful one. This is separate from offlineMode, which mirrors the shared worker listener.
     */
    val isOfflineMode: MutableLiveData<Boolean> = MutableLiveData(false)

    var selectedClientPhone: String? = null

    /**
     * NearCardShown makes onMapPointClick ignore client and warehouse taps. showClientFollowCard
     * sets FollowCardShown, showClientNearCard sets NearCardShown, and closeClientFollowCard and
     * stopTripToClient set AllCardHidden.
     */
    internal var cardVisibilityState: CardVisibilityState = CardVisibilityState.AllCardHidden

    /**
     * Holds the running sync loop. trySendOfflineData cancels it before starting a new one, so at
     * most one loop runs.
     */
    private var sendOfflineJob: Job? = null

    /**
     * Starts true until observeOfflineMode posts the first value from the listener.
     */
    val offlineMode = MutableLiveData(true)

    /**
     * All four start coroutines in viewModelScope, so they run from construction until the view
     * model is cleared.
     */
    init {
        initPreferencesListener()
        initTime()
        observeMapAction()
        observeOfflineMode()
    }

    fun selectedCountry(): CountryModel = countryRepository.getSelectedCountry()

    /**
     * The steps run one after another in one coroutine, so the location request starts only after
     * the title and the clients are loaded.
     */
    fun update(activity: FragmentActivity) {
        tryInViewModelScope {
            initTitle()
            initClients()
            checkLocation(activity)
        }
    }

    internal fun checkLocation(requireActivity: FragmentActivity) {
        lockLocationRequestUseCase.invoke(requireActivity)
    }

    private var offlineModeListenerJob: Job? = null

    /**
     * On the first report that offline mode is off, the listener cancels its own job and starts a
     * sync with DirectionState.Listener, which navigates nowhere. After that it is gone, and
     * nothing in this class starts it again.
     */
    private fun initPreferencesListener() {
        offlineModeListenerJob = viewModelScope.launch {
            sharedWorker.isOfflineModeListener().collect { offlineMode ->
                if (!offlineMode) {
                    stopIsOfflineModeListener()
                    trySendOfflineData(DirectionState.Listener)
                }
            }
        }
    }

    private fun stopIsOfflineModeListener() {
        offlineModeListenerJob?.cancel()
        offlineModeListenerJob = null
    }

    /**
     * The client trip timer started by manageTimer; replaced on every new timer and cancelled by
     * stopTripToClient.
     */
    internal var clientTimerJob: Job? = null

    /**
     * Sends the sell statuses, the refund statuses and the client update in that order, then
     * clears the offline flag. Any exception marks the device offline, reports the error, waits
     * three minutes and tries again. The loop ends only on success or when the job is cancelled by
     * the next call or by viewModelScope. The delay sits inside the catch block, so a cancellation
     * during the wait ends the loop.
     */
    internal fun trySendOfflineData(directionState: DirectionState) {
        sendOfflineJob?.cancel()
        sendOfflineJob = null
        // After a failed attempt the retries no longer trigger the requested navigation
        var tempDirection = directionState
        sendOfflineJob = viewModelScope.launch {
            while (true) {
                sendYaSingleLog(screenTAG, "Try send kbt statuses")
                try {
                    // viewModelScope runs on the main dispatcher, so .value can be set directly
                    // here.
                    waitLoader.value = WaitLoader.Wait
                    goodsInteractor.sentGoodsSellStatus()
                    goodsInteractor.sendGoodsRefundStatus()
                    goodsInteractor.updateClientsToOffline()
                    deviceManager.saveOfflineMode(false)
                    isOfflineMode.value = false
                    waitLoader.value = WaitLoader.Complete
                    // Runs only after every send succeeded, so navigation never happens while
                    // statuses are still unsent.
                    when (tempDirection) {
                        is DirectionState.NextWarehouse -> tempDirection.clickNextWarehouseEvent()
                        is DirectionState.ClickChat -> tempDirection.clickChatEvent()
                        is DirectionState.Listener -> Unit
                    }
                    break
                } catch (ex: Exception) {
                    // The unsynced-status report is sent only for chat clicks. Any throwable it
                    // raises is swallowed, so the offline marking and retry below still run.
                    if (tempDirection is DirectionState.ClickChat) {
                        try {
                            goodsInteractor.sendErrorIfStatusesNotSync(ex)
                        } catch (ignore: Throwable) {
                        }
                    }

                    waitLoader.value = WaitLoader.Complete
                    ex.printStackTrace()
                    sendYaErrorLog(screenTAG, ex)
                    isOfflineMode.value = true
                    deviceManager.saveOfflineMode(true)
                    performErrorValidation(ex)
                    tempDirection = DirectionState.Listener
                    // 3 * 60 * 1000 = 180000 ms, three minutes between attempts.
                    delay(3 * 60 * 1000)
                }
            }
        }
    }

    /**
     * The label is built from taskID_2, not taskID.
     */
    internal suspend fun initTitle() {
        val order = courierInteractor.getOrder()
        val label = resourceProvider.getLabelId(order.taskID_2, true)
        toolbarLabelState.value = Label(label)
    }

    /**
     * Each tick is a count of seconds. days = it / 86400 picks the format: 90061 gives days 1 and
     * "1:01:01:01", while 3661 gives days 0 and "01:01:01". An upstream error goes to
     * performErrorValidation once, and the timer flow then stops.
     */
    private fun initTime() {
        courierInteractor.observeOrderTimer().map {
            val days = it / (60 * 60 * 24)
            tickToDate(it, days > 0)
        }.onEach {
            mapTimer.emit(it)
        }.catch {
            performErrorValidation(it)
        }.launchIn(viewModelScope)
    }

    /**
     * toComponents splits the duration into days, hours (0 to 23), minutes and seconds. The
     * nanoseconds part is ignored.
     */
    private fun tickToDate(seconds: Long, withDays: Boolean): String =
        seconds.toDuration(DurationUnit.SECONDS).toComponents { days, hours, minutes, secs, _ ->
            if (withDays) "%d:%02d:%02d:%02d".format(days, hours, minutes, secs)
            else "%02d:%02d:%02d".format(hours, minutes, secs)
        }

    private fun observeMapAction() {
        courierInteractor.observeMapAction().onEach {
            observeMapActionComplete(it)
        }.catch {
            performErrorValidation(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Only these four actions are handled; every other CourierMapAction is ignored.
     */
    internal fun observeMapActionComplete(action: CourierMapAction) = when (action) {
        is CourierMapAction.MapClick -> showManagerBar()
        is CourierMapAction.ShowAllMapObjects -> zoomToAllObjects()
        is CourierMapAction.LocationUpdate -> updateMyLocation()
        is CourierMapAction.ItemClickV2 -> onMapPointClick(
            action.mapMarker
        )

        else -> Unit
    }

    /**
     * Sends a map update whose marker map holds only the MyLocation entry.
     */
    private fun updateMyLocation() {
        val markers = mutableMapOf<MapMarkerType, Any>()
        markers[MapMarkerType.MyLocation] = MapMarker.MyLocation()
        val mapObjects = MapObjectsAction(
            mapMarkers = markers,
            onlyClear = false
        )
        courierInteractor.mapState(CourierMapState.ShowObjects(mapObjects))
    }

    private fun showManagerBar() {
        courierInteractor.mapState(CourierMapState.ShowManagerBar)
    }

    /**
     * Taps on client and warehouse markers are ignored while the near card is open. Other marker
     * types are always ignored.
     */
    private fun onMapPointClick(mapMarker: MapMarker) {
        if (mapMarker is MapMarker.Client) {
            val alreadyShown = cardVisibilityState is CardVisibilityState.NearCardShown
            if (alreadyShown) {
                return
            }
            followCardHandler(mapMarker)
            initClientRefundStatus()
        } else if (mapMarker is MapMarker.Warehouse) {
            val alreadyShown = cardVisibilityState is CardVisibilityState.NearCardShown
            if (alreadyShown) {
                return
            }
            showWhInfo(mapMarker)
        }
    }

    /**
     * While a client address is stored (saved by showClientNearCard, cleared by stopTripToClient),
     * taps on other clients do nothing. Otherwise it redraws the warehouse selection, selects the
     * tapped client, and toggles the card by the isSelected value carried in the click: not
     * selected opens the follow card, selected closes it.
     */
    private fun followCardHandler(mapMarker: MapMarker.Client) {
        val selectedClient = loadSelectedClient()
        if (selectedClient.isNotEmpty()) {
            return
        }
        val setSelectedWh = goodsMapObjects.setSelectedWh()
        courierInteractor.mapState(CourierMapState.ShowObjects(setSelectedWh))
        val action = goodsMapObjects.getSelectedClient(mapMarker)
        courierInteractor.mapState(CourierMapState.ShowObjects(action))
        if (!mapMarker.isSelected) {
            showClientFollowCard()
        } else {
            closeClientFollowCard()
        }
    }

    /**
     * Opens or closes the card of a warehouse to return goods to.
     */
    private fun showWhInfo(mapMarker: MapMarker.Warehouse) {
        // The scope object gets this view model and the marker, and is then invoked with
        // viewModelScope.
        tryInViewModelScope {
            GoodsIntransitViewModelShowWhInfoScope(this, mapMarker)(viewModelScope)
        }
    }

    /**
     * Does nothing when no client is selected. It fills the status card with the call-status
     * picker disabled and closeNearClient true, and then recounts the order block.
     */
    private fun initClientRefundStatus() {
        viewModelScope.launch {
            goodsMapObjects.getSelectedClient()?.let { selectedClient ->
                kbtState.value = KbtIntransitUIState.NewCallStatus(
                    status = ClientCallStatusForView(
                        callStatus = if (selectedClient.status == ClientStatus.LoadDesc.value) {
                            ClientStatus.HaveAllStatus
                        } else {
                            selectedClient.clientStatus
                        },
                        transferDate = "",
                        rejectReason = "",
                        isRefund = selectedClient.isRefundClient
                    ),
                    transferDate = "",
                    isGotoBtnEnabled = getEnableSellBtn(
                        selectedClient.clientStatus, selectedClient.isRefundClient
                    ),
                    isSelectCallStatusEnabled = false,
                    closeNearClient = true
                )
                initOrderData(goodsMapObjects.initData)
            }
        }
    }

    /**
     * Reads clients, order, loaded goods and refund boxes, then builds the main warehouse marker
     * and one marker per sub-warehouse. It loads them into goodsMapObjects, restores the stored
     * selection, and redraws and zooms the map. order.goPoint!! throws when the order has no
     * point.
     */
    internal suspend fun initClients() {
        val clients = goodsInteractor.readClients()
        val order = courierInteractor.getOrder()
        val goodsLoadedBoxes = goodsInteractor.readAllGoodsLoadedInTask()
        val goodsRefundEntities = goodsInteractor.readAllRefundGoodsBoxes()
        val loadedWarehouse = goodsInteractor.getLoadedWarehouse(order.taskID)
        val returnGoodsByCurrentTask = goodsInteractor.getReturnGoodsByCurrentTask(order.taskID)
        val whMapPoint = MapMarker.Warehouse(
            objectID = order.taskID.toString(),
            point = order.goPoint!!,
            isSelected = false,
            iconRes = if (returnGoodsByCurrentTask.isEmpty() || loadedWarehouse?.isReturnFinished == true) {
                R.drawable.ic_warehouse_finished
            } else {
                R.drawable.ic_courier_map_warehouse
            },
            isReturnFinished = returnGoodsByCurrentTask.isEmpty() || loadedWarehouse?.isReturnFinished == true
        )
        val subWarehouses = goodsInteractor.getUserSubWarehouses(order.taskID)
        val mapPoints = if (subWarehouses.isNotEmpty()) {
            subWarehouses.map {
                // With a null taskID no returns are read, so returnFinished is false and only the
                // sub-warehouse's own isReturnFinished decides the icon.
                val returns = it.taskID?.let {
                    goodsInteractor.getReturnGoodsByCurrentTask(taskID = it)
                }
                val returnFinished = returns?.isEmpty() == true

                MapMarker.Warehouse(
                    objectID = it.taskID.toString(),
                    point = GoPoint(it.latitude, it.longitude),
                    isSelected = false,
                    iconRes = if (returnFinished || it.isReturnFinished) {
                        R.drawable.ic_warehouse_finished
                    } else {
                        R.drawable.ic_courier_map_warehouse
                    },
                    isReturnFinished = returnFinished || it.isReturnFinished
                )
            }
        } else {
            listOf()
        }
        goodsMapObjects.loadList(
            whMapPoint, mapPoints, order, clients, goodsLoadedBoxes, goodsRefundEntities
        )
        initOrderData(goodsMapObjects.initData)
        // The stored selection is applied before getAllObjects runs, so the objects drawn next are
        // built after it.
        goodsMapObjects.setSelectedClient(loadSelectedClient())
        // The map is cleared first so that markers from an earlier load do not stay next to the
        // new set.
        clearMap()
        courierInteractor.mapState(CourierMapState.ShowObjects(goodsMapObjects.getAllObjects()))
        zoomToAllObjects()
    }

    private fun clearMap() {
        courierInteractor.mapState(CourierMapState.ClearMap)
    }

    private fun zoomToAllObjects() {
        // The bounds come from goodsMapObjects together with the last known location, with no
        // vertical offset.
        val bound: BoundingBox =
            goodsMapObjects.getZoomBounds(locationUseCase.getLastLocationPoint())
        courierInteractor.mapState(
            CourierMapState.ZoomToBoundingBoxOffsetY(
                boundingBox = bound, animate = true, offsetY = 0f
            )
        )
    }

    /**
     * Does nothing without a selected client. bottomPaddingOffset is passed as the angle field of
     * NavigateToPoint, and null becomes 0.
     */
    fun moveToSelectedObject(bottomPaddingOffset: Float? = null) {
        goodsMapObjects.getSelectedClient()?.let { clientPoint ->
            courierInteractor.mapState(
                CourierMapState.NavigateToPoint(
                    point = GoPoint(
                        clientPoint.lat,
                        clientPoint.lon
                    ),
                    angle = bottomPaddingOffset ?: 0f
                )
            )
        }
    }

    /**
     * Recounts the finished clients and returns for the order info block.
     */
    internal fun initOrderData(initData: InitData) {
        // The work runs in initOrderDataBlock with viewModelScope.
        tryInViewModelScope {
            initOrderDataBlock(viewModelScope, initData)
        }
    }

    /**
     * Null when no client is selected or it has no userUID. The inner return exits the function
     * directly with the read list.
     */
    internal suspend fun getRefundBoxes(): List<GoodsRefundEntity>? {
        return goodsMapObjects.getSelectedClient()?.userUID?.let { id ->
            return goodsInteractor.readGoodsRefundEntityByUserID(id)
        }
    }

    /**
     * Same as getRefundBoxes, but keyed by the selected client's addressUID.
     */
    internal suspend fun getBoxes(): BoxesEntity.GoodsBoxesEntity? {
        return goodsMapObjects.getSelectedClient()?.addressUID?.let { id ->
            return goodsInteractor.getGoodsByAddress(id)
        }
    }

    private fun showClientFollowCard() {
        // The state is set before the coroutine starts, so it already holds when the next map
        // action arrives.
        cardVisibilityState = CardVisibilityState.FollowCardShown
        viewModelScope.launch {
            ShowClientFollowCardTask(this@GoodsIntransitViewModel).run(this)
        }
    }

    fun checkValidCodeOnCallStatus() {
        tryInViewModelScope {
            checkValidClientCode()
        }
    }

    /**
     * A stored code counts as valid only when it exists, has a codeGenDate, and that date is
     * today. Otherwise codes are fetched again; a code generated yesterday, for example, triggers
     * a fetch. Without a selected client nothing happens.
     */
    internal suspend fun checkValidClientCode() {
        val selectedClient = goodsMapObjects.getSelectedClient() ?: return
        sendYaSingleLog(screenTAG, "CheckValidClientCode ${selectedClient.userUID}")
        val clientCode = goodsInteractor.getClientCodeByUserID(userId = selectedClient.userUID)
        // The if gives null or a Boolean, and "== true" turns both null cases into false.
        val validClientCode = if (clientCode == null) {
            null
        } else {
            clientCode.codeGenDate?.let { timeManager.isDateToday(it) }
        } == true
        sendYaSingleLog(screenTAG, "CheckValidClientCode - $validClientCode")
        if (validClientCode) {
            return
        } else {
            goodsInteractor.fetchClientCodes()
        }
    }

    fun play(resId: Int) {
        playManager.play(resId)
    }

    override fun resourceProvider(): BaseServicesResourceProvider {
        return resourceProvider
    }

    /**
     * Resets the card state, tells the UI to close the follow dialog, then draws the client as
     * unselected.
     */
    fun closeClientFollowCard() = viewModelScope.launch {
        cardVisibilityState = CardVisibilityState.AllCardHidden
        dialogState.emit(KbtIntransitDialogState.CloseClientFollowDialog)
        val setUnSelectedClient = goodsMapObjects.unselectClient()
        courierInteractor.mapState(CourierMapState.ShowObjects(setUnSelectedClient))
    }

    /**
     * Leaves cardVisibilityState unchanged; only the map selection and the dialog are updated.
     */
    fun closeWarehouseInfoCard() = viewModelScope.launch {
        val setSelectedWh = goodsMapObjects.setSelectedWh()
        courierInteractor.mapState(CourierMapState.ShowObjects(setSelectedWh))
        dialogState.emit(KbtIntransitDialogState.CloseWhInfoDialog)
    }

    fun callButton(callFail: Boolean) {
        viewModelScope.launch {
            goodsMapObjects.getSelectedClient()?.let { client ->
                sendYaSingleLog(screenTAG, "CallBtn ${client.userUID}")
                // The address visibility flag is read from sharedWorker with true as the default.
                dialogState.emit(KbtIntransitDialogState.ShowCallClientDialog(
                    clientUID = client.userUID,
                    phone = client.phone.toString(),
                    orderId = courierInteractor.getOrder().taskID,
                    clientAddress = client.address,
                    callFail = callFail,
                    isKbtClientAddressVisible = sharedWorker.load("KBT_CLIENT_ADDRESS_VISIBLE", true)
                ))
            }
        }
    }

    /**
     * Nothing is emitted when no client is selected.
     */
    fun onNavigatorClick() {
        goodsMapObjects.getSelectedClient()?.let { client ->
            navigationState.value = KbtNavState.Navigator(
                latitude = client.lat, longitude = client.lon
            )
        }
    }

    fun callStatusButton(isAutoCall: Boolean) {
        tryInViewModelScope {
            callStatusButtonScope(viewModelScope, isAutoCall)
        }
    }

    /**
     * A refund client enables the button only for CallOk. Any other client disables it for Reject,
     * Transfer, NeedCall, Sold and NoCall, and enables it for CallOk, LoadDesc and every other
     * status. So Transfer gives false for both, and LoadDesc gives true only for a client who is
     * not a refund client.
     */
    internal fun getEnableSellBtn(
        status: ClientStatus, refundClient: Boolean = false
    ): Boolean {
        var result = false
        if (refundClient) {
            when (status) {
                is ClientStatus.CallOk -> {
                    result = true
                }

                else -> {
                }
            }
        } else {
            result = when (status) {
                is ClientStatus.Reject -> {
                    false
                }

                is ClientStatus.Transfer -> {
                    false
                }

                is ClientStatus.NeedCall -> {
                    false
                }

                is ClientStatus.CallOk -> {
                    true
                }

                is ClientStatus.Sold -> {
                    false
                }

                is ClientStatus.NoCall -> {
                    false
                }

                is ClientStatus.LoadDesc -> {
                    true
                }

                else -> {
                    true
                }
            }
        }
        return result
    }

    /**
     * Statuses that close a client (rejected, sold, transferred, fully handled, sold bad) lock the
     * picker; all others leave it open.
     */
    fun isEnableCallStatusBtn(clientStatus: ClientStatus): Boolean {
        return when (clientStatus) {
            is ClientStatus.Reject -> false
            is ClientStatus.Sold -> false
            is ClientStatus.Transfer -> false
            is ClientStatus.HaveAllStatus -> false
            is ClientStatus.SoldBad -> false
            else -> true
        }
    }

    /**
     * The status is saved locally and shown on the card and the map; sending is deferred to the
     * offline sync. A failure goes to performErrorValidation.
     */
    fun setNewCallStatus(newStatus: ClientStatus) {
        viewModelScope.launch {
            try {
                SetNewCallStatusAction(newStatus, this@GoodsIntransitViewModel).run()
            } catch (ex: Exception) {
                performErrorValidation(ex)
            }
        }
    }

    /**
     * Does nothing without a selected client. It updates the card, saves the status locally with
     * the synchronized time, updates the marker and recounts the order block, all before trying to
     * send. A refund client's goto button is enabled only by CallOk.
     */
    fun callRefundClientStatusHandler(clientStatus: ClientStatus) {
        viewModelScope.launch {
            val client = goodsMapObjects.getSelectedClient() ?: return@launch
            val statusVM = ClientCallStatusForView(
                callStatus = clientStatus,
                transferDate = "",
                rejectReason = "",
                isRefund = client.isRefundClient
            )
            val addressUID = client.addressUID
            goodsInteractor.updateClientsOfflineModeByAddress(addressUID)
            kbtState.value = KbtIntransitUIState.NewCallStatus(
                status = statusVM,
                transferDate = "",
                isGotoBtnEnabled = getEnableSellBtn(clientStatus, true),
                isSelectCallStatusEnabled = isEnableCallStatusBtn(clientStatus),
                closeNearClient = false
            )
            sendYaSingleLog(
                screenTAG,
                "Set refund status - ${client.userUID} refund status - ${client.status}"
            )
            goodsInteractor.setClientCallStatusRefund(
                addressUID, clientStatus.value, "", timeManager.getSynchronizedRealTime(), ""
            )
            sendYaSingleLog(
                screenTAG,
                "new refund call status - $statusVM, addressId - $addressUID isOffline - ${client.offline}"
            )
            // Only the status value is passed; the other two fields are empty strings.
            val am = goodsMapObjects.setNewStatus("", clientStatus.value, "")
            courierInteractor.mapState(CourierMapState.ShowObjects(am))
            initOrderData(goodsMapObjects.initData)
            // A failure here is only printed and logged. It does not set isOfflineMode and does
            // not reach performErrorValidation.
            try {
                goodsInteractor.sendGoodsRefundCallStatus(client.addressUID)
                goodsInteractor.sendGoodsRefundStatus()
                goodsInteractor.updateClientsToOffline()
            } catch (ex: Exception) {
                ex.printStackTrace()
                sendYaErrorLog(screenTAG, ex)
            }
        }
    }

    fun gotoSell() {
        tryInViewModelScope {
            gotoSellBlock(viewModelScope)
        }
    }

    /**
     * Needs a non-empty selectedAddressID, which is passed as the user id for the refund lookup.
     * With more than one refund entity the multiple-choice screen opens with that id; otherwise
     * the first entity's refundID opens its status screen.
     */
    internal fun gotoRefund() {
        if (goodsMapObjects.selectedAddressID.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            var id = goodsMapObjects.selectedAddressID ?: ""
            val boxesBySellUserID = goodsInteractor.readGoodsRefundEntityByUserID(id)
            if (boxesBySellUserID.size > 1) {
                navigationState.value = KbtNavState.ClientMultipleChoiceRefund(userId = id)
            } else {
                id = boxesBySellUserID.first().refundID
                navigationState.value = KbtNavState.ClientRefundStatus(id)
            }
        }
    }

    fun finishDelivery(activity: FragmentActivity) {
        sendYaSingleLog(screenTAG, "Finish btn")
        tryInViewModelScope {
            finishDeliveryScope(viewModelScope, activity)
        }
    }

    /**
     * The loaded goods are read before the loader appears and before completion is requested. The
     * loader is reset in finally on success and on failure, and any exception goes to
     * performErrorValidation instead of navigating.
     */
    internal suspend fun doFinish() {
        try {
            val allGoodsLoaded = goodsInteractor.readAllGoodsLoadedInTask()
            sendYaSingleLog(screenTAG, "Complete delivery")
            waitLoader.value = WaitLoader.Wait
            val order = courierInteractor.getOrder()
            val pair = courierInteractor.completeDelivery(order)
            val courierPay = pair.first
            sendYaSingleLog(screenTAG, "Complete price: $courierPay, first_task: ${pair.second}")
            // The second value of the pair is an event name, sent only when it is not empty.
            if (pair.second.isNotEmpty()) {
                sendYaEvent(pair.second)
            }
            val boxesList = goodsInteractor.readAllRefundGoodsBoxes()
            val completeBoxesList = boxesList.getCompletedRefundStatusesCount()
            // The courier is marked as not working before the finish screen is built.
            locationUseCase.isCourierWorking.value = false

            // The total shown is totalAmount plus returnAmount: 1000 delivered and 200 returned
            // give an amount built from 1200.
            val completeDelivery = CompleteKbtDeliveryParameters(
                totalAmount = resourceProvider.getAmount(
                    courierPay.totalAmount + courierPay.returnAmount, false, false
                ),
                bonusAmount = resourceProvider.getAmount(
                    courierPay.bonusAmount, true, false
                ),
                deliveryAmount = resourceProvider.getAmount(courierPay.deliveryAmount, false, false),
                retAmount = resourceProvider.getAmount(
                    courierPay.returnAmount, true, false
                ),
                delivered = resourceProvider.getCountTitle(
                    allGoodsLoaded.getCompletedStatusesCount(), false
                ),
                rejected = resourceProvider.getCountTitle(
                    allGoodsLoaded.getNotCompletedStatusesCount(),
                    true
                ),
                returned = resourceProvider.getCountTitle(
                    completeBoxesList,
                    true
                ),
                orderId = resourceProvider.getPrettyOrderNumberLabel(order.taskID, false)
            )
            navigationState.value = KbtNavState.Finish(completeDelivery)
        } catch (er: Exception) {
            performErrorValidation(er)
        } finally {
            waitLoader.value = WaitLoader.Complete
        }
    }

    /**
     * The dialog is emitted only when a client is selected and its address is not null.
     */
    fun confirmFollowToClient() = viewModelScope.launch {
        goodsMapObjects.getSelectedClient()?.let { pointParam ->
            pointParam.address?.let { address ->
                dialogState.emit(KbtIntransitDialogState.ShowConfirmFollowClient(address))
            }
        }
    }

    /**
     * Shows no card unless both the boxes and the refund boxes are found. Errors inside the try go
     * to performErrorValidation.
     */
    fun showClientNearCard(isFromClickToClient: Boolean) {
        viewModelScope.launch {
            val boxes = getBoxes() ?: return@launch
            val refundBoxes = getRefundBoxes() ?: return@launch
            goodsMapObjects.getSelectedClient()?.let { client ->
                val str = String.format(
                    "new call status - %s, offline mode - %s", client.status, client.offline
                )
                sendYaSingleLog(screenTAG, str)
                try {
                    val request = PositionRequest(
                        kbt = PositionKbtRequest(
                            address = client.address,
                            lat = client.lat.toFloat(),
                            long = client.lon.toFloat()
                        ),
                        timeStamp = timeManager.formattedDateTime(),
                    )
                    // Only a tap on the client sends the position and stores the selection; other
                    // callers reuse the address already stored.
                    if (isFromClickToClient) {
                        locationUseCase.sendLocationData(request)
                        saveSelectedClient()
                    }
                    // The timer is keyed by the stored address, read after the save above.
                    manageTimer(loadSelectedClient())
                    cardVisibilityState = CardVisibilityState.NearCardShown
                    goodsMapObjects.setSelectedClient(loadSelectedClient())
                    // Progress is completed over total. For example, 2 completed of 3 loaded boxes
                    // gives "2 / 3"; no boxes gives an empty string.
                    val loadedText = if (boxes.loadedBoxes.isEmpty()) {
                        ""
                    } else {
                        val l = boxes.loadedBoxes.getCompletedStatusesCount()
                        val size = boxes.loadedBoxes.size
                        "$l / $size"
                    }
                    val refundText = if (refundBoxes.isEmpty()) {
                        ""
                    } else {
                        val l = refundBoxes.getCompletedRefundStatusesCount()
                        val size = refundBoxes.size
                        "$l / $size"
                    }
                    val clientAddress = client.address
                    val callStatusBtn = isEnableCallStatusBtn(client.clientStatus)
                    val clientAddressVisible = sharedWorker.load("KBT_CLIENT_ADDRESS_VISIBLE", true)
                    dialogState.emit(
                        KbtIntransitDialogState.ShowClientNearCard(
                            kbtTypeDelivery = loadedText,
                            kbtTypeRefund = refundText,
                            address = clientAddress,
                            isSelectCallStatusEnabled = callStatusBtn,
                            isKbtClientAddressVisible = clientAddressVisible
                        )
                    )
                } catch (ex: Exception) {
                    performErrorValidation(ex)
                }
            }
        }
    }

    /**
     * An empty string means no client is selected.
     */
    internal fun loadSelectedClient(): String = sharedWorker.load("selected_bt_address", "")

    /**
     * The previous timer is always cancelled. An empty id leaves no timer running.
     */
    private fun manageTimer(clientId: String) {
        clientTimerJob?.cancel()
        clientTimerJob = tryInViewModelScope {
            if (clientId.isNotEmpty()) manageTimerBlock(viewModelScope, clientId)
        }
    }

    /**
     * When the trip timer runs out, the shown countdown is cleared.
     */
    internal fun timerFinishedAction(): () -> Unit = TimerResetAction(this)

    /**
     * Nothing is saved when no client is selected or it has no addressUID.
     */
    private fun saveSelectedClient() {
        val addressUID = goodsMapObjects.getSelectedClient()?.addressUID ?: return
        sharedWorker.save("selected_bt_address", addressUID)
    }

    /**
     * The timer is deleted under the stored address before that address is cleared; the other way
     * round, loadSelectedClient would already return "". After clearing, the map selection is set
     * to the empty address.
     */
    fun stopTripToClient() {
        sendYaSingleLog(screenTAG, "Stop trip to client btn")
        clientTimerManager.deleteClientTimer(loadSelectedClient())
        clientTimerJob?.cancel()
        tryInViewModelScope {
            sharedWorker.save("selected_bt_address", "")
            cardVisibilityState = CardVisibilityState.AllCardHidden
            goodsMapObjects.setSelectedClient(loadSelectedClient())
        }
    }

    /**
     * Inside the distance from deviceManager.getMaxDistanceClient() the confirmation dialog opens.
     * Otherwise an error names the client's address as its title.
     */
    fun clientDown() = viewModelScope.launch {
        goodsMapObjects.getSelectedClient()?.let {
            val point = GoPoint(
                it.lat, it.lon
            )
            val distance = point.getDistanceToPoint(
                locationUseCase.getLastLocationPoint(), false
            )
            if (distance < deviceManager.getMaxDistanceClient()) {
                dialogState.emit(KbtIntransitDialogState.ShowClientDownDialog)
            } else {
                _baseError.value = BaseError(
                    message = resourceProvider.getUserFarAwayFromClientErrorMsg(),
                    title = it.address,
                    buttonText = resourceProvider.getUnderstandButton()
                )
            }
        }
    }

    fun setCurrentScreen() {
        sendYaSingleLog(screenTAG, "Click to next KBT Warehouse")
        // Records this screen as the previous one on the shared interactor.
        courierInteractor.previousScreenHolder = PreviousScreenHolder.KbtIntransitScreen
    }

    /**
     * The automatic listener is stopped first. Otherwise it could later call trySendOfflineData
     * with Listener, which would cancel this sync and drop the requested navigation.
     */
    fun unloadEverythingBoxes(directionState: DirectionState) {
        if (offlineModeListenerJob != null) {
            stopIsOfflineModeListener()
        }
        trySendOfflineData(directionState)
    }

    fun getDeliveryType(): String = userManager.getDeliveryType()

    /**
     * Unlike initPreferencesListener, this collection keeps running. postValue hands each value to
     * the main thread.
     */
    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener().onEach {
            offlineMode.postValue(it)
        }.catch {
            performErrorValidation(it)
        }.launchIn(viewModelScope)
    }

    data class Label(val label: String)

    companion object {
        const val RESET_CLIENT_TRIP_MINUTE = 5L
    }
}
