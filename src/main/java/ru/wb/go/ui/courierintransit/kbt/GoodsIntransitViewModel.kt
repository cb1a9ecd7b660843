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
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationRequestUseCase
import ru.wb.go.ui.courierintransit.kbt.intransit.KbtIntransitUIState
import ru.wb.go.ui.courierintransit.state.KbtIntransitDialogState
import ru.wb.go.ui.courierintransit.state.KbtNavState
import ru.wb.go.ui.kbt.finish.CompleteKbtDeliveryParameters
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Drives the KBT in-transit map screen. It shows warehouse and client markers and handles client
 * call and refund statuses, the client trip timer, syncing of statuses saved offline, and
 * finishing the delivery.
 */
class GoodsIntransitViewModel(
    private val sharedWorker: SharedWorker,
    private val goodsInteractor: GoodsInteractor,
    private val courierInteractor: CourierIntransitInteractor,
    private val locationUseCase: LocationUseCase,
    private val resourceProvider: CourierIntransitResourceProvider,
    private val whResourceProvider: CourierWarehousesResourceProvider,
    private val playManager: PlayManager,
    private val timeManager: TimeManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val lockLocationRequestUseCase: LockLocationRequestUseCase,
    private val goodsMapObjects: GoodsMapObjects,
    private val deviceManager: DeviceManager,
    private val clientTimerManager: ClientTimerManager,
    private val userManager: UserManager,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val phoneFormatterUseCase: PhoneFormatterUseCase,
    private val countryRepository: CountryRepository,
) : StatefulViewModel<Unit>(
    Unit, errorDelegate, yandexLogUseCaseDelegate
) {

    val toolbarLabelState = MutableLiveData<Label>()

    val mapTimer = MutableSharedFlow<String>()

    val kbtState: MutableLiveData<KbtIntransitUIState> = MutableLiveData()

    val dialogState: MutableSharedFlow<KbtIntransitDialogState> = MutableSharedFlow()

    val navigationState: SingleLiveEvent<KbtNavState> = SingleLiveEvent()

    val timerCountState: MutableLiveData<Pair<Long, String>> = MutableLiveData()

    val waitLoader: MutableLiveData<WaitLoader> = MutableLiveData()

    /**
     * Set by the send loop: true after a failed send, false after a full successful one. It starts
     * as false.
     */
    val isOfflineMode: MutableLiveData<Boolean> = MutableLiveData(false)

    var selectedClientPhone: String? = null

    /**
     * NearCardShown blocks marker clicks in onMapPointClick. Closing the follow card or stopping
     * the trip resets it.
     */
    private var cardVisibilityState: CardVisibilityState = CardVisibilityState.AllCardHidden

    private var sendOfflineJob: Job? = null

    /**
     * Mirrors the shared offline preference through observeOfflineMode. It starts as true until
     * the first emission arrives.
     */
    val offlineMode = MutableLiveData(true)

    /**
     * These collectors start when the view model is built. Order and client data are loaded only
     * when update is called.
     */
    init {
        initPreferencesListener()
        initTime()
        observeMapAction()
        observeOfflineMode()
    }

    fun selectedCountry(): CountryModel = countryRepository.selectedCountry

    /**
     * Runs in sequence: title, clients and map, then the location permission check.
     */
    fun update(activity: FragmentActivity) {
        tryInViewModelScope {
            initTitle()
            initClients()
            checkLocation(activity)
        }
    }

    private fun checkLocation(requireActivity: FragmentActivity) {
        lockLocationRequestUseCase.invoke(requireActivity)
    }

    private var offlineModeListenerJob: Job? = null

    private fun initPreferencesListener() {
        offlineModeListenerJob = viewModelScope.launch {
            sharedWorker.isOfflineModeListener().collect { offlineMode ->
                if (!offlineMode) {
                    // The listener cancels itself before sending, so a later "online" emission
                    // cannot start a second loop. Cancellation is cooperative, so the send call
                    // below still runs. The send loop is launched in viewModelScope and is not a
                    // child of this job.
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

    private var clientTimerJob: Job? = null

    /**
     * Starts the loop that sends stored sell and refund statuses. It repeats until all three sends
     * succeed in one pass. The offline flag is cleared, and navigation happens, only after a full
     * successful pass.
     */
    private fun trySendOfflineData(directionState: DirectionState) {
        // Only one send loop may run at a time, so any earlier loop is cancelled before a new one
        // starts.
        sendOfflineJob?.cancel()
        sendOfflineJob = null
        // After a failed attempt the retries no longer trigger the requested navigation
        var tempDirection = directionState
        sendOfflineJob = viewModelScope.launch {
            while (true) {
                sendYaSingleLog(screenTAG, "Try send kbt statuses")
                try {
                    waitLoader.value = WaitLoader.Wait
                    goodsInteractor.sentGoodsSellStatus()
                    goodsInteractor.sendGoodsRefundStatus()
                    goodsInteractor.updateClientsToOffline()
                    deviceManager.saveOfflineMode(false)
                    isOfflineMode.value = false
                    waitLoader.value = WaitLoader.Complete
                    // The requested navigation fires only here, after every status was sent and
                    // offline mode was saved as false.
                    when (tempDirection) {
                        is DirectionState.NextWarehouse -> DirectionState.clickNextWarehouseEvent(tempDirection)
                        is DirectionState.ClickChat -> DirectionState.clickChatEvent(tempDirection)
                        is DirectionState.Listener -> Unit
                    }
                    break
                } catch (ex: Exception) {
                    // This runs only on the first failed attempt of a chat request, because the
                    // direction becomes Listener below. Any error from this report is swallowed so
                    // the retry flow carries on.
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
                    // On failure it waits 3 * 60 * 1000 = 180000 ms, three minutes, before the
                    // next attempt. The loop never gives up on its own.
                    delay(3 * 60 * 1000)
                }
            }
        }
    }

    private suspend fun initTitle() {
        val order = courierInteractor.getOrder()
        val label = resourceProvider.getLabelId(order.taskID_2, true)
        toolbarLabelState.value = Label(label)
    }

    private fun initTime() {
        // The divisor 60 * 60 * 24 is the number of seconds in a day. For example, 90000 / 86400 =
        // 1, so values of a day or more pass true to tickToDate.
        courierInteractor.observeOrderTimer().map {
            val days = it / (60 * 60 * 24)
            tickToDate(it, days > 0)
        }.onEach {
            mapTimer.emit(it)
        }.catch {
            performErrorValidation(it)
        }.launchIn(viewModelScope)
    }

    private fun observeMapAction() {
        courierInteractor.observeMapAction().onEach {
            observeMapActionComplete(it)
        }.catch {
            performErrorValidation(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Map actions not listed here are ignored.
     */
    private fun observeMapActionComplete(action: CourierMapAction) = when (action) {
        is CourierMapAction.MapClick -> showManagerBar()
        is CourierMapAction.ShowAllMapObjects -> zoomToAllObjects()
        is CourierMapAction.LocationUpdate -> updateMyLocation()
        is CourierMapAction.ItemClickV2 -> onMapPointClick(
            action.mapMarker
        )

        else -> Unit
    }

    private fun updateMyLocation() {
        val markers = mutableMapOf<MapMarkerType, MapMarker>()
        markers[MapMarkerType.MyLocation] = MapMarker.MyLocation()
        val mapObjects = MapObjectsAction(
            mapObjects = markers,
            ownCredentialsVisible = false
        )
        courierInteractor.mapState(CourierMapState.ShowObjects(mapObjects))
    }

    private fun showManagerBar() {
        courierInteractor.mapState(CourierMapState.ShowManagerBar)
    }

    /**
     * While the near card is shown, clicks on both client and warehouse markers are ignored.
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
     * While a trip to a client is saved, clicks on other client markers are ignored.
     */
    private fun followCardHandler(mapMarker: MapMarker.Client) {
        val selectedClient = loadSelectedClient()
        if (selectedClient.isNotEmpty()) {
            return
        }
        // Any warehouse selection is reset before the clicked client is selected.
        val setSelectedWh = goodsMapObjects.setSelectedWh()
        courierInteractor.mapState(CourierMapState.ShowObjects(setSelectedWh))
        val action = goodsMapObjects.getSelectedClient(mapMarker)
        courierInteractor.mapState(CourierMapState.ShowObjects(action))
        // The click toggles the card. An unselected marker opens it and an already selected one
        // closes it.
        if (!mapMarker.isSelected) {
            showClientFollowCard()
        } else {
            closeClientFollowCard()
        }
    }

    /**
     * A warehouse marked with addToRouteIcon gets the empty-warehouse text.
     */
    private fun showWhInfo(mapMarker: MapMarker.Warehouse) {
        tryInViewModelScope {
            val text =
                if (mapMarker.addToRouteIcon) {
                    whResourceProvider.whEmptyText
                } else {
                    whResourceProvider.whNotEmptyText
                }
            dialogState.emit(KbtIntransitDialogState.ShowWhInfoDialog(text))
            val setSelectedWh = goodsMapObjects.setSelectedWh(mapMarker)
            courierInteractor.mapState(CourierMapState.ShowObjects(setSelectedWh))
        }
    }

    /**
     * A client with LoadDesc status is shown as HaveAllStatus. This card opens collapsed with an
     * empty phone.
     */
    private fun initClientRefundStatus() {
        viewModelScope.launch {
            goodsMapObjects.selectedClient?.let { selectedClient ->
                kbtState.value = KbtIntransitUIState.NewCallStatus(
                    clientStatus = ClientCallStatusForView(
                        clientStatus = if (selectedClient.status == ClientStatus.LoadDesc.value) {
                            ClientStatus.HaveAllStatus
                        } else {
                            selectedClient.clientStatus
                        },
                        comment = "",
                        anotherPhone = "",
                        refundClient = selectedClient.isRefundClient
                    ),
                    phone = "",
                    enableGotoSell = getEnableSellBtn(
                        selectedClient.clientStatus, selectedClient.isRefundClient
                    ),
                    enableClientStatus = false,
                    isCollapsed = true
                )
                initOrderData(goodsMapObjects.initData)
            }
        }
    }

    /**
     * The order must have a goPoint; a null one throws here.
     */
    private suspend fun initClients() {
        val clients = goodsInteractor.readClients()
        val order = courierInteractor.getOrder()
        val goodsLoadedBoxes = goodsInteractor.readAllGoodsLoadedInTask()
        val goodsRefundEntities = goodsInteractor.readAllRefundGoodsBoxes()
        val loadedWarehouse = goodsInteractor.getLoadedWarehouse(order.taskID)
        val returnGoodsByCurrentTask = goodsInteractor.getReturnGoodsByCurrentTask(order.taskID)
        val whMapPoint = MapMarker.Warehouse(
            id = order.taskID.toString(),
            order.goPoint!!,
            addToRouteIcon = false,
            iconRes = if (returnGoodsByCurrentTask.isEmpty() || loadedWarehouse.isReturnFinished) {
                R.drawable.ic_warehouse_finished
            } else {
                R.drawable.ic_courier_map_warehouse
            },
            isReturnFinished = returnGoodsByCurrentTask.isEmpty() || loadedWarehouse.isReturnFinished
        )
        val subWarehouses = goodsInteractor.getUserSubWarehouses(order.taskID)
        val mapPoints = if (subWarehouses.isNotEmpty()) {
            subWarehouses.map {
                // A sub-warehouse without a taskID gets no returns lookup. It then counts as
                // finished only through its own isReturnFinished flag.
                val returns = it.taskID?.let {
                    goodsInteractor.getReturnGoodsByCurrentTask(taskID = it)
                }
                val returnFinished = returns?.isEmpty() == true

                MapMarker.Warehouse(
                    id = it.taskID.toString(),
                    point = GoPoint(it.latitude, it.longitude),
                    addToRouteIcon = false,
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
        // The map objects must be loaded before order data and the selected client are read from
        // them.
        goodsMapObjects.loadList(
            whMapPoint, mapPoints, order, clients, goodsLoadedBoxes, goodsRefundEntities
        )
        initOrderData(goodsMapObjects.initData)
        goodsMapObjects.setSelectedClient(loadSelectedClient())
        // The map is cleared before all objects are shown, so markers from an earlier load do not
        // remain. The zoom runs last so it fits the new objects.
        clearMap()
        courierInteractor.mapState(CourierMapState.ShowObjects(goodsMapObjects.allObjects))
        zoomToAllObjects()
    }

    private fun clearMap() {
        courierInteractor.mapState(CourierMapState.ClearMap)
    }

    private fun zoomToAllObjects() {
        val bound: BoundingBox? =
            goodsMapObjects.getZoomBounds(locationUseCase.getLastLocationPoint())
        courierInteractor.mapState(
            CourierMapState.ZoomToBoundingBoxOffsetY(
                boundingBox = bound, keepOriginal = true, offsetY = 0f
            )
        )
    }

    /**
     * Does nothing when no client is selected. A null offset means 0f.
     */
    fun moveToSelectedObject(bottomPaddingOffset: Float? = null) {
        goodsMapObjects.selectedClient?.let { clientPoint ->
            courierInteractor.mapState(
                CourierMapState.NavigateToPoint(
                    point = GoPoint(
                        clientPoint.lat,
                        clientPoint.lon
                    ),
                    bottomPaddingOffset = bottomPaddingOffset ?: 0f
                )
            )
        }
    }

    /**
     * A dialog is emitted only when a count is exactly 1; any other count emits nothing. The
     * collectors run in the scope of this call.
     */
    private fun initOrderData(initData: InitData) {
        tryInViewModelScope {
            initData.getRefundBoxCount().onEach { refundBoxCount ->
                if (refundBoxCount == 1) {
                    val refundBoxes = getRefundBoxes()
                    if (refundBoxes != null) {
                        dialogState.emit(
                            KbtIntransitDialogState.OrderDataRefundBoxesDialog(refundBoxes)
                        )
                    }
                }
            }.catch {
                performErrorValidation(it)
            }.launchIn(this)

            initData.getBoxCount().onEach { boxCount ->
                if (boxCount == 1) {
                    getBoxes()?.let { gb ->
                        dialogState.emit(KbtIntransitDialogState.OrderDataBoxesDialog(gb))
                    }
                }
            }.catch {
                performErrorValidation(it)
            }.launchIn(this)
        }
    }

    /**
     * Returns null when no client is selected or it has no userUID. The inner return exits the
     * whole function.
     */
    private suspend fun getRefundBoxes(): List<GoodsRefundEntity>? {
        return goodsMapObjects.selectedClient?.userUID?.let { id ->
            return goodsInteractor.readGoodsRefundEntityByUserID(id)
        }
    }

    private suspend fun getBoxes(): BoxesEntity.GoodsBoxesEntity? {
        return goodsMapObjects.selectedClient?.addressUID?.let { id ->
            return goodsInteractor.getGoodsByAddress(id)
        }
    }

    /**
     * A saved call status for the address takes priority over the client's own status. Missing
     * comment and phone fall back to empty strings.
     */
    private fun showClientFollowCard() {
        cardVisibilityState = CardVisibilityState.FollowCardShown
        tryInViewModelScope {
            goodsMapObjects.selectedClient?.let {
                var status: ClientStatus? = null
                var comment: String? = null
                var anotherPhone: String? = null
                goodsInteractor.getClientCallStatus(it.addressUID)?.let { callStatus ->
                    status = ClientStatus.fromValue(callStatus.status)
                    comment = callStatus.comment
                    anotherPhone = callStatus.fakePhone
                }
                kbtState.value = KbtIntransitUIState.NewCallStatus(
                    clientStatus = ClientCallStatusForView(
                        clientStatus = status ?: it.clientStatus,
                        comment = comment ?: "",
                        anotherPhone = anotherPhone ?: "",
                        refundClient = it.isRefundClient
                    ),
                    phone = it.phone,
                    enableGotoSell = getEnableSellBtn(status ?: it.clientStatus),
                    enableClientStatus = false,
                    isCollapsed = false
                )
                initOrderData(goodsMapObjects.initData)
            }
        }
    }

    fun checkValidCodeOnCallStatus() {
        tryInViewModelScope {
            checkValidClientCode()
        }
    }

    /**
     * The code counts as valid only if it exists and its codeGenDate is today. A missing code, a
     * missing date or an older date all lead to a refetch.
     */
    private suspend fun checkValidClientCode() {
        val selectedClient = goodsMapObjects.selectedClient ?: return
        sendYaSingleLog(screenTAG, "CheckValidClientCode ${selectedClient.userUID}")
        val clientCode = goodsInteractor.getClientCodeByUserID(userID = selectedClient.userUID)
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
     * Resets the card state so marker clicks work again, then shows the client as unselected on
     * the map.
     */
    fun closeClientFollowCard() = viewModelScope.launch {
        cardVisibilityState = CardVisibilityState.AllCardHidden
        dialogState.emit(KbtIntransitDialogState.CloseClientFollowDialog)
        val setUnSelectedClient = goodsMapObjects.unselectClient()
        courierInteractor.mapState(CourierMapState.ShowObjects(setUnSelectedClient))
    }

    /**
     * The warehouse selection is reset before the info dialog closes.
     */
    fun closeWarehouseInfoCard() = viewModelScope.launch {
        val setSelectedWh = goodsMapObjects.setSelectedWh()
        courierInteractor.mapState(CourierMapState.ShowObjects(setSelectedWh))
        dialogState.emit(KbtIntransitDialogState.CloseWhInfoDialog)
    }

    fun callButton(callFail: Boolean) {
        viewModelScope.launch {
            goodsMapObjects.selectedClient?.let { client ->
                sendYaSingleLog(screenTAG, "CallBtn ${client.userUID}")
                dialogState.emit(KbtIntransitDialogState.ShowCallClientDialog(
                    date = client.userUID,
                    phone = client.phone.toString(),
                    orderNumber = courierInteractor.getOrder().taskID,
                    address = client.address,
                    callFail = callFail,
                    addressVisible = sharedWorker.load("KBT_CLIENT_ADDRESS_VISIBLE", true)
                ))
            }
        }
    }

    fun onNavigatorClick() {
        goodsMapObjects.selectedClient?.let { client ->
            navigationState.value = KbtNavState.Navigator(
                latitude = client.lat, longitude = client.lon
            )
        }
    }

    fun callStatusButton(isAutoCall: Boolean) {
        tryInViewModelScope {
            goodsMapObjects.selectedClient?.let {
                if (isAutoCall) {
                    setNewCallStatus(ClientStatus.NotAnswer)
                } else {
                    dialogState.emit(KbtIntransitDialogState.ShowCallStatusesDialog)
                }
            }
        }
    }

    /**
     * Refund clients may go to sale only after CallOk. For other clients the table below applies,
     * and any status not listed enables the button.
     */
    private fun getEnableSellBtn(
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
                is ClientStatus.Accept -> {
                    true
                }

                is ClientStatus.Reject -> {
                    false
                }

                is ClientStatus.NotAnswer -> {
                    true
                }

                is ClientStatus.NotCorrectData -> {
                    true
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

                is ClientStatus.SoldDesc -> {
                    true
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
     * These are final statuses, and the call-status button is disabled for them.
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
     * The order matters. First the status is saved locally and shown on the card and the map, then
     * it is sent to the server. A send failure goes to performErrorValidation, but the local
     * status and UI stay updated.
     */
    fun setNewCallStatus(newStatus: ClientStatus) {
        viewModelScope.launch {
            try {
                goodsMapObjects.selectedClient?.let { client ->
                    dialogState.emit(KbtIntransitDialogState.HideCallStatusesDialog)
                    val statusVM = ClientCallStatusForView(
                        clientStatus = newStatus,
                        comment = "",
                        anotherPhone = "",
                        refundClient = client.isRefundClient
                    )
                    val addressUID = client.addressUID
                    kbtState.value = KbtIntransitUIState.NewCallStatus(
                        clientStatus = statusVM,
                        phone = "",
                        enableGotoSell = getEnableSellBtn(newStatus),
                        enableClientStatus = isEnableCallStatusBtn(newStatus),
                        isCollapsed = false
                    )
                    val str = String.format(
                        "CallStatusBtn - %s, addressUID - %s, client status %s orderNumber - %s",
                        newStatus,
                        addressUID,
                        client.status,
                        courierInteractor.getOrder().taskID.toString()
                    )
                    sendYaSingleLog(
                        screenTAG, str
                    )
                    goodsInteractor.setClientCallStatus(
                        addressUID, newStatus.value, "", timeManager.synchronizedRealTime, ""
                    )
                    val am = goodsMapObjects.setNewStatus("", newStatus.value, "")
                    courierInteractor.mapState(CourierMapState.ShowObjects(am))
                    kbtState.value = KbtIntransitUIState.NewCallStatus(
                        clientStatus = statusVM,
                        phone = "",
                        enableGotoSell = getEnableSellBtn(newStatus),
                        enableClientStatus = isEnableCallStatusBtn(newStatus),
                        isCollapsed = false
                    )
                    initOrderData(goodsMapObjects.initData)
                    goodsInteractor.sendGoodsSellCallStatus(
                        orderNumber = courierInteractor.getOrder().taskID
                    )
                    // When getNewGoTask is false, the status reported is always NeedCall. NeedCall
                    // has no branch below, so the callback then carries a null status.
                    val status = if (!remoteConfigInteractor.getNewGoTask()) {
                        ClientStatus.NeedCall
                    } else {
                        newStatus
                    }
                    val goodsStatusCallback = GoodsStatusCallback(
                        status,
                        client,
                        when (status) {
                            // Several client statuses map to the same callback status. Any status
                            // not listed maps to null.
                            ClientStatus.CallOk -> GoodsSellCallback.Status.BAD_BAD
                            ClientStatus.NotAnswer -> GoodsSellCallback.Status.CALL
                            ClientStatus.NotCorrectData -> GoodsSellCallback.Status.HUI_MAYAK
                            ClientStatus.Refusal -> GoodsSellCallback.Status.OTKAZ
                            ClientStatus.Reject -> GoodsSellCallback.Status.OTKAZ
                            ClientStatus.SoldBad -> GoodsSellCallback.Status.BAD_BAD
                            ClientStatus.SoldDesc -> GoodsSellCallback.Status.BAD_BAD
                            ClientStatus.Transfer -> GoodsSellCallback.Status.PERENOS
                            ClientStatus.LoadDesc -> GoodsSellCallback.Status.HUI_MAYAK
                            ClientStatus.WrongDeliveryTime -> GoodsSellCallback.Status.HUI_MAYAK
                            else -> null
                        }
                    )
                    goodsInteractor.sendGoodsSellStatus(goodsStatusCallback)
                }
            } catch (ex: Exception) {
                performErrorValidation(ex)
            }
        }
    }

    /**
     * Unlike setNewCallStatus, server send failures here are only logged and never shown to the
     * user. The local status, card and map are already updated by that point.
     */
    fun callRefundClientStatusHandler(clientStatus: ClientStatus) {
        viewModelScope.launch {
            val client = goodsMapObjects.selectedClient ?: return@launch
            val statusVM = ClientCallStatusForView(
                clientStatus = clientStatus,
                comment = "",
                anotherPhone = "",
                refundClient = client.isRefundClient
            )
            val addressUID = client.addressUID
            goodsInteractor.updateClientsOfflineModeByAddress(addressUID)
            kbtState.value = KbtIntransitUIState.NewCallStatus(
                clientStatus = statusVM,
                phone = "",
                enableGotoSell = getEnableSellBtn(clientStatus, true),
                enableClientStatus = isEnableCallStatusBtn(clientStatus),
                isCollapsed = false
            )
            sendYaSingleLog(
                screenTAG,
                "Set refund status - ${client.userUID} refund status - ${client.status}"
            )
            goodsInteractor.setClientCallStatusRefund(
                addressUID, clientStatus.value, "", timeManager.synchronizedRealTime, ""
            )
            sendYaSingleLog(
                screenTAG,
                "new refund call status - $statusVM, addressId - $addressUID isOffline - ${client.offline}"
            )
            val am = goodsMapObjects.setNewStatus("", clientStatus.value, "")
            courierInteractor.mapState(CourierMapState.ShowObjects(am))
            initOrderData(goodsMapObjects.initData)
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
            navigationState.value = KbtNavState.ClientSellStatus()
        }
    }

    /**
     * With more than one refund entry the user picks one. Otherwise first() expects at least one
     * entry and throws on an empty list.
     */
    private fun gotoRefund() {
        if (goodsMapObjects.selectedAddressID.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            var id = goodsMapObjects.selectedAddressID ?: ""
            val boxesBySellUserID = goodsInteractor.readGoodsRefundEntityByUserID(id)
            if (boxesBySellUserID.size > 1) {
                navigationState.value = KbtNavState.ClientMultipleChoiceRefund(clientId = id)
            } else {
                id = boxesBySellUserID.first().refundID
                navigationState.value = KbtNavState.ClientRefundStatus(id)
            }
        }
    }

    fun finishDelivery(activity: FragmentActivity) {
        sendYaSingleLog(screenTAG, "Finish btn")
        tryInViewModelScope {
            doFinish()
        }
    }

    /**
     * The total shown adds returnAmount to totalAmount. The courier is marked as not working
     * before navigating to the finish screen.
     */
    private suspend fun doFinish() {
        try {
            val allGoodsLoaded = goodsInteractor.readAllGoodsLoadedInTask()
            sendYaSingleLog(screenTAG, "Complete delivery")
            waitLoader.value = WaitLoader.Wait
            val order = courierInteractor.getOrder()
            val pair = courierInteractor.completeDelivery(order)
            val courierPay = pair.first
            sendYaSingleLog(screenTAG, "Complete price: $courierPay, first_task: ${pair.second}")
            // The event is sent only when completeDelivery returned a non-empty first-task value.
            if (pair.second.isNotEmpty()) {
                sendYaEvent(pair.second)
            }
            val boxesList = goodsInteractor.readAllRefundGoodsBoxes()
            val completeBoxesList = GoodsRefundEntity.getCompletedRefundStatusesCount(list = boxesList)
            locationUseCase.isCourierWorking().value = false

            val completeDelivery = CompleteKbtDeliveryParameters(
                totalAmount = resourceProvider.getAmount(
                    courierPay.totalAmount + courierPay.returnAmount, false, false
                ),
                bonusAmount = resourceProvider.getAmount(
                    courierPay.bonusAmount, true, false
                ),
                deliveryAmount = resourceProvider.getAmount(courierPay.deliveryAmount, false, false),
                returnAmount = resourceProvider.getAmount(
                    courierPay.returnAmount, true, false
                ),
                boxesCount = resourceProvider.getCountTitle(
                    GoodsLoadedBoxEntity.getCompletedStatusesCount(list = allGoodsLoaded), false
                ),
                refusedBoxesCount = resourceProvider.getCountTitle(
                    GoodsLoadedBoxEntity.getNotCompletedStatusesCount(list = allGoodsLoaded),
                    true
                ),
                retourCount = resourceProvider.getCountTitle(
                    completeBoxesList,
                    true
                ),
                orderNumber = resourceProvider.getPrettyOrderNumberLabel(order.taskID, false)
            )
            navigationState.value = KbtNavState.Finish(completeDelivery)
        } catch (er: Exception) {
            performErrorValidation(er)
        } finally {
            // The loader is cleared even when completing the delivery fails.
            waitLoader.value = WaitLoader.Complete
        }
    }

    fun confirmFollowToClient() = viewModelScope.launch {
        goodsMapObjects.selectedClient?.let { pointParam ->
            pointParam.address?.let { address ->
                dialogState.emit(KbtIntransitDialogState.ShowConfirmFollowClient(address))
            }
        }
    }

    /**
     * Nothing is shown unless both the goods boxes and the refund boxes for the selected client
     * are found.
     */
    fun showClientNearCard(isFromClickToClient: Boolean) {
        viewModelScope.launch {
            val boxes = getBoxes() ?: return@launch
            val refundBoxes = getRefundBoxes() ?: return@launch
            goodsMapObjects.selectedClient?.let { client ->
                val str = String.format(
                    "new call status - %s, offline mode - %s", client.status, client.offline
                )
                sendYaSingleLog(screenTAG, str)
                try {
                    val request = PositionRequest(
                        kbt = PositionKbtRequest(
                            clientAddress = client.address,
                            lat = client.lat.toFloat(),
                            lon = client.lon.toFloat()
                        ),
                        date = timeManager.formattedDateTime(),
                    )
                    // The position is sent and the client saved as the trip target only on an
                    // explicit click. Other callers just reopen the card and resume the timer.
                    if (isFromClickToClient) {
                        locationUseCase.sendLocationData(request)
                        saveSelectedClient()
                    }
                    manageTimer(loadSelectedClient())
                    cardVisibilityState = CardVisibilityState.NearCardShown
                    goodsMapObjects.setSelectedClient(loadSelectedClient())
                    // Progress is shown as "completed / total", for example "2 / 5". It is empty
                    // when there are no boxes.
                    val str11 = if (boxes.loadedBoxes.isEmpty()) {
                        ""
                    } else {
                        val l = GoodsLoadedBoxEntity.getCompletedStatusesCount(list = boxes.loadedBoxes)
                        val size = boxes.loadedBoxes.size
                        "$l / $size"
                    }
                    val str2 = if (refundBoxes.isEmpty()) {
                        ""
                    } else {
                        val l = GoodsRefundEntity.getCompletedRefundStatusesCount(list = refundBoxes)
                        val size = refundBoxes.size
                        "$l / $size"
                    }
                    val clientAddress = client.address
                    val callStatusBtn = isEnableCallStatusBtn(client.clientStatus)
                    val boolean = sharedWorker.load("KBT_CLIENT_ADDRESS_VISIBLE", true)
                    dialogState.emit(
                        KbtIntransitDialogState.ShowClientNearCard(
                            boxesCount = str11,
                            refundBoxes = str2,
                            phone = clientAddress,
                            enableClientStatus = callStatusBtn,
                            addressVisible = boolean
                        )
                    )
                } catch (ex: Exception) {
                    performErrorValidation(ex)
                }
            }
        }
    }

    /**
     * Holds the addressUID of the client the courier is heading to. An empty string means no trip
     * is in progress.
     */
    private fun loadSelectedClient(): String = sharedWorker.load("selected_bt_address", "")

    /**
     * Only one trip timer runs at a time. An empty clientId means no trip is in progress, and then
     * the job does nothing.
     */
    private fun manageTimer(clientId: String) {
        clientTimerJob?.cancel()
        clientTimerJob = tryInViewModelScope {
            if (clientId.isNotEmpty()) {
                clientTimerManager.saveClientTimer(clientId, timeManager.synchronizedTime)
                goodsMapObjects.updateCurrentClientTimer(
                    clientId, RESET_CLIENT_TRIP_MINUTE
                )
                while (true) {
                    // Ticks every 3 s. It stops once the elapsed time reaches
                    // RESET_CLIENT_TRIP_MINUTE. For example, 130000 ms elapsed out of 5 minutes
                    // leaves 170 s, shown as "02:50".
                    delay(3000)
                    val duration = clientTimerManager.getClientTimer(clientId).toDuration(
                        DurationUnit.MILLISECONDS
                    )
                    val minute = RESET_CLIENT_TRIP_MINUTE.toDuration(DurationUnit.MINUTES)
                    val compare = duration.compareTo(minute)
                    if (compare >= 0) {
                        break
                    }
                    val left = minute - duration
                    val dateString = String.format(
                        "%02d:%02d",
                        left.inWholeMinutes,
                        left.inWholeSeconds % 60
                    )
                    timerCountState.value = Pair(duration.inWholeMilliseconds, dateString)
                    goodsMapObjects.updateCurrentClientTimer(clientId, duration.inWholeMilliseconds)
                }
                // After the limit, the marker timer is reset to 0 and timerCountState is cleared
                // to null.
                goodsMapObjects.updateCurrentClientTimer(clientId, 0)
                timerCountState.value = null
            }
        }
    }

    /**
     * Does nothing when no client is selected or it has no addressUID.
     */
    private fun saveSelectedClient() {
        val addressUID = goodsMapObjects.selectedClient?.addressUID ?: return
        sharedWorker.save("selected_bt_address", addressUID)
    }

    fun stopTripToClient() {
        sendYaSingleLog(screenTAG, "Stop trip to client btn")
        // The timer is deleted before the saved id is cleared, because loadSelectedClient reads
        // that id.
        clientTimerManager.deleteClientTimer(loadSelectedClient())
        clientTimerJob?.cancel()
        tryInViewModelScope {
            // Clearing the saved id also lets map clicks on other clients open cards again.
            sharedWorker.save("selected_bt_address", "")
            cardVisibilityState = CardVisibilityState.AllCardHidden
            goodsMapObjects.setSelectedClient(loadSelectedClient())
        }
    }

    /**
     * The dialog opens only when the courier is closer than the configured maximum distance.
     * Otherwise an error titled with the client address is shown.
     */
    fun clientDown() = viewModelScope.launch {
        goodsMapObjects.selectedClient?.let {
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
                    errorText = resourceProvider.getUserFarAwayFromClientErrorMsg(),
                    title = it.address,
                    okButtonName = resourceProvider.getUnderstandButton()
                )
            }
        }
    }

    fun setCurrentScreen() {
        sendYaSingleLog(screenTAG, "Click to next KBT Warehouse")
        courierInteractor.setPreviousScreenHolder(PreviousScreenHolder.KbtIntransitScreen)
    }

    /**
     * Stops the listener first. Otherwise a later "online" emission would cancel this loop and
     * replace it with a Listener-only one, and this request's navigation would be lost.
     */
    fun unloadEverythingBoxes(directionState: DirectionState) {
        if (offlineModeListenerJob != null) {
            stopIsOfflineModeListener()
        }
        trySendOfflineData(directionState)
    }

    fun getDeliveryType(): String = userManager.getDeliveryType()

    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener().onEach {
            offlineMode.postValue(it)
        }.catch {
            performErrorValidation(it)
        }.launchIn(viewModelScope)
    }

    companion object {
        /**
         * Length of a client trip in minutes: 5 minutes is 300000 ms.
         */
        const val RESET_CLIENT_TRIP_MINUTE = 5L
    }
}
