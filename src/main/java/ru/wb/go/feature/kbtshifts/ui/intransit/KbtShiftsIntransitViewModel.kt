/*
 * Drives the in-transit screen of a KBT shift: it draws clients and warehouses on the map, reacts
 * to map taps, and tracks call and refund statuses for the selected client. It also sends statuses
 * that were set offline, retrying every three minutes until they go through. Map drawing always
 * goes through courierInteractor.mapState, while mapObjects holds the loaded lists and the current
 * client and warehouse selection that most methods read. Results reach the view through LiveData
 * fields (kbtState, navigationState, waitLoader) and SharedFlows (dialogState, mapTimer). Several
 * public methods only launch a coroutine and hand themselves to an *InViewModelScope function that
 * gets screenTAG and, often, this view model.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.kbtshifts.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.getCompletedStatusesCount
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity.Companion.getCompletedRefundStatusesCount
import ru.wb.go.core.domain.models.KBTShiftsWarehouseState
import ru.wb.go.core.domain.network.remote.model.PositionKbtRequest
import ru.wb.go.core.domain.network.remote.model.PositionRequest
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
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
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsInteractor
import ru.wb.go.feature.kbtshifts.domain.KbtShiftsMapObjects
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsDirectionState
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsDirectionState.Companion.clickChatEvent
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitDialogState
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitUIState
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsNavState
import ru.wb.go.ui.courierintransit.kbt.ClientTimerManager

/**
 * The base state type is Unit, so screen state lives in the observable fields below rather than in
 * StatefulViewModel's own state.
 */
class KbtShiftsIntransitViewModel(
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
    internal val mapObjects: KbtShiftsMapObjects,
    internal val deviceManager: DeviceManager,
    internal val clientTimerManager: ClientTimerManager,
    private val userManager: UserManager,
    internal val remoteConfigInteractor: RemoteConfigInteractor,
    internal val interactor: KbtShiftsInteractor,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    val toolbarLabelState = MutableLiveData<Label>()

    /**
     * A SharedFlow with no replay, so a collector that subscribes late never sees earlier timer
     * strings.
     */
    val mapTimer = MutableSharedFlow<String>()
    val kbtState = MutableLiveData<KbtShiftsIntransitUIState>()
    /**
     * Dialog commands are emitted from coroutines. A plain MutableSharedFlow has no buffer, so an
     * emit made while nothing collects is dropped rather than queued.
     */
    val dialogState = MutableSharedFlow<KbtShiftsIntransitDialogState>()
    val navigationState = SingleLiveEvent<KbtShiftsNavState>()
    val timerCountState = MutableLiveData<Pair<Long, String>>()
    val waitLoader = MutableLiveData<WaitLoader>()
    /**
     * Set by trySendOfflineData: false after a successful send, true after a failed one. This is a
     * separate field from offlineMode further down, which starts as true and mirrors the shared
     * preference listener.
     */
    val isOfflineMode = MutableLiveData<Boolean>(false)

    /**
     * Holds the single running client timer coroutine. manageTimer cancels it before starting a
     * new one, and stopTripToClient cancels it outright.
     */
    internal var clientTimerJob: Job? = null

    fun update(activity: FragmentActivity) {
        viewModelScope.launch {
            updateInViewModelScope(screenTAG, activity, this@KbtShiftsIntransitViewModel)
        }
    }

    internal fun checkLocation(requireActivity: FragmentActivity) {
        lockLocationRequestUseCase.invoke(requireActivity)
    }

    // region Offline
    private var offlineModeListenerJob: Job? = null

    private var sendOfflineJob: Job? = null

    /**
     * Ожидание выхода из офлайн режима
     */
    private fun initPreferencesListener() {
        // The job is kept so that unloadEverythingBoxes can cancel the listener. Each emission of
        // true restarts the send loop with the Listener direction, which performs no follow-up
        // action.
        offlineModeListenerJob = viewModelScope.launch {
            sharedWorker.isOfflineModeListener().collect { isOffline ->
                if (isOffline) {
                    trySendOfflineData(KbtShiftsDirectionState.Listener)
                }
            }
        }
    }

    fun unloadEverythingBoxes(directionState: KbtShiftsDirectionState) {
        // Once cancelled, the listener is not restarted anywhere in this class, so later offline
        // emissions no longer trigger sends.
        if (offlineModeListenerJob != null) {
            stopIsOfflineModeListener()
        }
        trySendOfflineData(directionState)
    }

    private fun stopIsOfflineModeListener() {
        offlineModeListenerJob?.cancel()
        offlineModeListenerJob = null
    }

    /**
     * Пытаемся отправить статус клиентов присвоенный в оффлайн-режиме
     * Если ошибка, то повторяем попытку через 3 минуты
     */
    internal fun trySendOfflineData(directionState: KbtShiftsDirectionState) {
        // Only one send loop may run at a time. A new request cancels the old loop, even one
        // waiting out its three-minute delay, and starts again from the first attempt.
        sendOfflineJob?.cancel()
        sendOfflineJob = null

        // This is a mutable copy because a failed attempt downgrades it to Listener. Retries then
        // only resend statuses and do not repeat the reserve, chat or navigation step.
        var tempDirection = directionState
        sendOfflineJob = viewModelScope.launch {
            while (true) {
                sendYaSingleLog(screenTAG, "Try send kbt statuses")
                try {
                    waitLoader.value = WaitLoader.Wait // show loader
                    // Sell statuses go first, then refund statuses, then the local offline flags
                    // are updated. If any call throws, the rest of the block is skipped and
                    // offline mode stays on.
                    goodsInteractor.sentGoodsSellStatus()
                    goodsInteractor.sendGoodsRefundStatus()
                    goodsInteractor.updateClientsToOffline()
                    deviceManager.saveOfflineMode(false) // если успешно прошел запрос, то уходим из режима `offlineMode`
                    isOfflineMode.value = false
                    // The follow-up runs inside the try block. An exception here, such as the
                    // NullPointerException from tryReserveNextWarehouse when no warehouse is
                    // selected, is handled like a send failure: offline mode is switched back on
                    // and the loop retries as Listener.
                    when (tempDirection) {
                        is KbtShiftsDirectionState.NextWarehouse -> {
                            tryReserveNextWarehouse()
                        }

                        is KbtShiftsDirectionState.ClickChat -> {
                            tempDirection.clickChatEvent()
                        }

                        is KbtShiftsDirectionState.GoToReturnGoods -> {
                            // If no warehouse is selected, office ID 0 is passed to the return
                            // screen.
                            navigationState.postValue(KbtShiftsNavState.KbtDeliveryReturnToWh(mapObjects.getSelectedWh()?.officeID ?: 0))
                        }

                        else -> {
                            // Listener: дополнительных действий нет
                        }
                    }
                    waitLoader.value = WaitLoader.Complete // hide load
                    break
                } catch (e: Exception) {
                    // CancellationException is rethrown so that the cancel in trySendOfflineData
                    // or stopIsOfflineModeListener actually ends the loop instead of being treated
                    // as a network error.
                    if (e is CancellationException) throw e
                    // The sync-error report is sent only for the chat path, and its own failure is
                    // swallowed so it cannot stop the retry handling below.
                    try {
                        if (tempDirection is KbtShiftsDirectionState.ClickChat) {
                            goodsInteractor.sendErrorIfStatusesNotSync(e)
                        }
                    } catch (_: Throwable) {
                    }
                    waitLoader.value = WaitLoader.Complete // hide load
                    e.printStackTrace()
                    sendYaErrorLog(screenTAG, e)
                    isOfflineMode.value = true
                    deviceManager.saveOfflineMode(true)
                    performErrorValidation(e)
                    // Example: a ClickChat attempt fails, so this becomes Listener. The retry
                    // three minutes later sends the statuses, but clickChatEvent is not fired.
                    tempDirection = KbtShiftsDirectionState.Listener
                    delay(3.toDuration(DurationUnit.MINUTES))
                }
            }
        }
    }
    // endregion

    private suspend fun tryReserveNextWarehouse() {
        // todo убрать null и сделать через Maybe
        val destinationWarehouseID: Int = mapObjects.getSelectedWh()?.officeID
            ?: throw NullPointerException("Склад не выбран")

        // The navigation to loading and the resumption of location work happen only after the
        // reservation call returns without throwing.
        interactor.reserveKbtShiftTask(destinationWarehouseID)

        navigationState.postValue(KbtShiftsNavState.GoToLoading(destinationWarehouseID))
        locationUseCase.isCourierWorking.value = true // возобновляем связь
    }

    // region init components
    /**
     * Заголовок `toolbarLabelState` загрузки
     */
    internal suspend fun initTitle() {
        val order = courierInteractor.getOrder()
        // The second argument is always true here, and the result is wrapped in Label for the
        // toolbar observer.
        val labelId = resourceProvider.getLabelId(order.taskID_2, true)
        toolbarLabelState.value = Label(labelId)
    }

    /**
     * Считываем время таймера заказа
     */
    private fun initTime() {
        // catch ends the flow, so after the first error the timer stops updating until the view
        // model is recreated.
        courierInteractor.observeOrderTimer()
            .map { it.toString() }
            .onEach(mapTimer::emit)
            .catch {
                this@KbtShiftsIntransitViewModel.performErrorValidation(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Слушаем действия на карте
     */
    private fun observeMapAction() {
        // As with the timer, the first error stops all further map action handling for this view
        // model.
        courierInteractor.observeMapAction()
            .onEach(::observeMapActionComplete)
            .catch {
                this@KbtShiftsIntransitViewModel.performErrorValidation(it)
            }
            .launchIn(viewModelScope)
    }

    internal fun observeMapActionComplete(it: CourierMapAction?) {
        // Only these four action types are handled. Any other action, or null, is ignored.
        when (it) {
            is CourierMapAction.MapClick -> showManagerBar()

            is CourierMapAction.ShowAllMapObjects -> zoomToAllObjects()

            is CourierMapAction.ItemClickV2 -> onMapPointClick(mapMarker = it.mapMarker)

            is CourierMapAction.LocationUpdate -> updateMyLocation()

            else -> Unit
        }
    }

    private fun updateMyLocation() {
        // Sends a layer containing only the MyLocation marker, and onlyClear=false so the marker
        // is drawn, not just cleared.
        val actions = hashMapOf<MapMarkerType, Any>(
            MapMarkerType.MyLocation to MapMarker.MyLocation()
        )
        val mapAction = MapObjectsAction(mapMarkers = actions, onlyClear = false)
        courierInteractor.mapState(CourierMapState.ShowObjects(mapAction))
    }

    private fun showManagerBar() {
        courierInteractor.mapState(CourierMapState.ShowManagerBar)
    }
    // endregion

    // region map utils
    /**
     * При клике на клиента запускаем показ нижнего истока с доп. данными
     * Попутно заполняем данные выбранного заклиента
     */
    private fun onMapPointClick(mapMarker: MapMarker) {
        when (mapMarker) {
            is MapMarker.Client -> {
                // While the near card is open, taps on clients and warehouses are ignored so the
                // current selection cannot change under it.
                if (cardVisibilityState !is CardVisibilityState.NearCardShown) {
                    followCardHandler(mapMarker)
                    // This call starts its own coroutine, separate from followCardHandler's, so
                    // the two are not awaited in sequence.
                    initClientRefundStatus()
                }
            }

            is MapMarker.Warehouse -> {
                if (cardVisibilityState !is CardVisibilityState.NearCardShown) {
                    showWhInfo(mapMarker)
                }
            }

            else -> Unit
        }
    }

    /**
     * Обработчик нажатия на точку клиента
     */
    private fun followCardHandler(mapMarker: MapMarker.Client) {
        viewModelScope.launch {
            followCardHandlerInViewModelScope(screenTAG, mapMarker)
        }
    }

    /**
     * Обработчик нажатия на точку склада
     */
    private fun showWhInfo(mapMarker: MapMarker.Warehouse) {
        viewModelScope.launch {
            showWhInfoInViewModelScope(screenTAG, mapMarker, this@KbtShiftsIntransitViewModel)
        }
    }

    /**
     * Инициализация статуса для возврата.
     */
    private fun initClientRefundStatus() {
        viewModelScope.launch {
            val client = mapObjects.getSelectedClient() ?: return@launch
            // A client whose raw status equals the LoadDesc value is shown as HaveAllStatus. Any
            // other client shows its clientStatus. Call status selection is always disabled here.
            kbtState.value = KbtShiftsIntransitUIState.NewCallStatus(
                status = ClientCallStatusForView(
                    callStatus = if (client.status == ClientStatus.LoadDesc.value) ClientStatus.HaveAllStatus else client.clientStatus,
                    transferDate = "",
                    rejectReason = "",
                    isRefund = client.isRefundClient
                ),
                transferDate = "",
                isGotoBtnEnabled = getEnableSellBtn(client.clientStatus, client.isRefundClient),
                isSelectCallStatusEnabled = false,
                closeNearClient = true
            )

            // initOrderData posts an Init state afterwards, so observers of kbtState get
            // NewCallStatus first and then the refreshed totals.
            initOrderData()
        }
    }

    /**
     * Отображаем всех клиентов и склады на карте
     */
    internal suspend fun initClients() {
        // The clients, order, loaded goods and refund boxes are all read before
        // mapObjects.loadList, so every later step works on the same snapshot.
        val clients = goodsInteractor.readClients()
        val order = courierInteractor.getOrder()

        val loadedInTask = goodsInteractor.readAllGoodsLoadedInTask() // все товары для выполнения задания
        val allRefund = goodsInteractor.readAllRefundGoodsBoxes()
        // Инициализация
        mapObjects.loadList(order, clients, loadedInTask, allRefund)

        // Установка меток на карту
        clearMap()
        // The warehouse layer is drawn right after the map is cleared, so the clear cannot wipe
        // it.
        updateWarehouseMapMarker()

        // Получение выбранного клиента
        val selectedClient = loadSelectedClient()

        // Установка выбранного клиента и загрузка всех объектов на карту
        mapObjects.setSelectedClient(selectedClient)
        // The selected client ID comes from the saved preference and is set before all objects are
        // drawn, so the selection shows on the first draw.
        courierInteractor.mapState(CourierMapState.ShowObjects(mapObjects.getAllObjects()))

        // Инициализация данных заказа
        initOrderData()

        // Зум карты, чтобы показать все объекты
        zoomToAllObjects()
    }

    /**
     * With no marker passed, every warehouse is drawn unselected and the stored warehouse
     * selection stays reset. unSelectedWarehouses and callRefundClientStatusHandler use it this
     * way.
     */
    internal suspend fun updateWarehouseMapMarker(mapMarker: MapMarker.Warehouse? = null) {
        val order = courierInteractor.getOrder()
        val clients = goodsInteractor.readClients()
        val allWarehouses = interactor.readKbtLoadedWarehouses()
        val returnGoods = goodsInteractor.getReturnGoodsByCurrentTask(order.taskID)

        // Сбрасываем выбранный склад
        mapObjects.resetSelectedWarehouse()
        // The selection is reset before the markers are rebuilt, so at most the warehouse matching
        // the passed marker becomes selected again.
        mapObjects.initWarehouses(clients, allWarehouses)

        /**
         * маркеры со складами
         */
        val whMapMarkers = allWarehouses.associate { warehouse ->
            // Проверяем, является ли склад выбранным
            val isSelected = mapMarker
                ?.takeIf { it.objectID == warehouse.officeID.toString() }
                ?.takeIf { it.isSelected.not() } != null
            // A warehouse counts as selected only when the passed marker has its office ID and is
            // not already selected, so tapping a selected warehouse again deselects it. Example: a
            // marker with objectID "12" and isSelected=false selects office 12, while the same
            // marker with isSelected=true leaves every warehouse unselected.
            if (isSelected) {
                // Запоминаем выбранный склад
                mapObjects.setSelectedWarehouse(warehouse)
            }

            // The icon depends on the warehouse state and the selection. NotCompleted and
            // ReadyForUnload share the loaded icons.
            val iconId = when (warehouse.state) {
                is KBTShiftsWarehouseState.Completed -> {
                    if (isSelected) R.drawable.ic_warehouse_finished_selected else R.drawable.ic_warehouse_finished
                }

                is KBTShiftsWarehouseState.NotCompleted,
                is KBTShiftsWarehouseState.ReadyForUnload,
                -> {
                    if (isSelected) R.drawable.ic_warehouse_loaded_selected else R.drawable.ic_warehouse_loaded
                }

                is KBTShiftsWarehouseState.ReadyForNextReserve -> {
                    if (isSelected) R.drawable.ic_courier_map_warehouse_selected else R.drawable.ic_courier_map_warehouse
                }

                is KBTShiftsWarehouseState.UnknownWarehouseStatus -> {
                    if (isSelected) R.drawable.ic_courier_map_warehouse_unknown_selected else R.drawable.ic_courier_map_warehouse_unknown
                }
            }

            // Markers are keyed by office ID as a string. If two warehouses share an ID, associate
            // keeps the later one.
            warehouse.officeID.toString() to MapMarker.Warehouse(
                objectID = warehouse.officeID.toString(),
                point = GoPoint(warehouse.latitude, warehouse.longitude),
                isSelected = isSelected,
                iconRes = iconId,
                isReturnFinished = returnGoods.isEmpty()
            )
        }

        // разделяем на слои маркеров
        val uprights: HashMap<MapMarkerType, Any> =
            hashMapOf(MapMarkerType.Warehouse to whMapMarkers)

        // isUpdate=true is sent together with the warehouse layer only.
        val mapAction = MapObjectsAction(
            mapMarkers = uprights,
            onlyClear = false,
            isUpdate = true,
        )
        courierInteractor.mapState(CourierMapState.ShowObjects(mapAction))
    }

    /**
     * Очистка всех меток
     */
    private fun clearMap() {
        courierInteractor.mapState(CourierMapState.ClearMap)
    }

    /**
     * Устанавливаем прямоугольник вокруг всех объектов
     */
    private fun zoomToAllObjects() {
        // The bounding box includes the last known location, so the courier stays in view along
        // with the objects.
        val boundingBox = mapObjects.getZoomBounds(locationUseCase.getLastLocationPoint())
        courierInteractor.mapState(
            CourierMapState.ZoomToBoundingBoxOffsetY(
                boundingBox = boundingBox,
                animate = true,
                offsetY = 0f
            )
        )
    }

    /**
     * Зум на выбранный объект на карте
     */
    fun moveToSelectedObject(bottomPaddingOffset: Float? = null) {
        // Does nothing when no client is selected. A null padding becomes 0f.
        val client = mapObjects.getSelectedClient() ?: return
        courierInteractor.mapState(
            CourierMapState.NavigateToPoint(
                GoPoint(client.lat, client.lon),
                bottomPaddingOffset ?: 0f
            )
        )
    }

    /**
     * Анализируем данные чтобы показывать визуально состояние экрана
     * Сколько всего обменов и сколько выполнено
     */
    internal suspend fun initOrderData() {
        val initData = mapObjects.initData

        val allClients = goodsInteractor.readClients()
        // Every client stored in the database is checked, not just the counts in initData.
        val allClientsCompleted = allClients.all { it.isStatusFinished() }

        val order = courierInteractor.getOrder()
        val refundBoxes = goodsInteractor.getReturnGoodsByCurrentTask(order.taskID)

        val isReturnWarehouseFinished = goodsInteractor.checkAllReturnWarehousesFinished()

        // postValue delivers the state asynchronously, after any value set directly in the same
        // pass on the main thread.
        kbtState.postValue(
            KbtShiftsIntransitUIState.Init(
                clientCount = initData.finishedCount,
                totalClientCount = initData.clientsTotal,
                totalView = "${initData.finishedCount} / ${initData.clientsTotal}",
                isComplete = initData.finishedCount == initData.clientsTotal && allClientsCompleted && mapObjects.isAllWarehousesFinished(), // все клиенты и склады завершены
                noCall = initData.noCall,
                whAddress = goodsInteractor.getLoadedWarehouse(order.taskID)?.fullAddress.orEmpty(),
                allReturnFinished = refundBoxes.isEmpty() || isReturnWarehouseFinished
            )
        )
    }

    /**
     * Returns null when there is no selected client or it has no userUID. An empty list means
     * there are no refunds. showClientNearCard stops on null.
     */
    internal suspend fun getRefundBoxes(): List<GoodsRefundEntity>? {
        val client = mapObjects.getSelectedClient() ?: return null
        val addressUserUID = client.userUID ?: return null
        return goodsInteractor.readGoodsRefundEntityByUserID(addressUserUID)
    }

    /**
     * Получение коробок по адресу выбранного клиента
     */
    internal suspend fun getBoxes(): BoxesEntity.GoodsBoxesEntity? {
        val client = mapObjects.getSelectedClient() ?: return null
        // The lookup uses the client's addressUID. A null address ends the call with null before
        // any query.
        return goodsInteractor.getGoodsByAddress(client.addressUID ?: return null)
    }
    // endregion

    // region UI
    internal fun showClientFollowCard() {
        // The state is set before the coroutine starts, so a map tap arriving right away already
        // sees FollowCardShown.
        cardVisibilityState = CardVisibilityState.FollowCardShown

        viewModelScope.launch {
            showClientFollowCardInViewModelScope(screenTAG, this@KbtShiftsIntransitViewModel)
        }
    }

    /**
     * Параметр проверки при нажатии на статус 'Отказалась' и 'Уточнить код'
     */
    fun checkValidCodeOnCallStatus() {
        viewModelScope.launch {
            checkValidCodeOnCallStatusInViewModelScope(
                screenTAG,
                this@KbtShiftsIntransitViewModel
            )
        }
    }

    /**
     * Проверяем код клиента на валидность
     */
    internal suspend fun checkValidClientCode() {
        val client = mapObjects.getSelectedClient() ?: return
        sendYaSingleLog(screenTAG, "CheckValidClientCode ${client.userUID}")
        // Codes are fetched again when the client has no stored code, the code has no generation
        // date, or that date is not today.
        val isTodayCode = goodsInteractor.getClientCodeByUserID(client.userUID)
            ?.codeGenDate?.let { timeManager.isDateToday(it) } ?: false
        sendYaSingleLog(screenTAG, "CheckValidClientCode - $isTodayCode")
        if (isTodayCode.not()) {
            goodsInteractor.fetchClientCodes()
        }
    }

    /**
     * Играем звуки
     */
    fun play(resId: Int) = playManager.play(resId)

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider
    // endregion

    // region events
    fun closeClientFollowCard() = viewModelScope.launch {
        // Resetting to AllCardHidden lets map taps select clients and warehouses again.
        cardVisibilityState = CardVisibilityState.AllCardHidden

        dialogState.emit(KbtShiftsIntransitDialogState.CloseClientFollowDialog)

        // Снимаем выделение с клиента и отображаем всех клиентов
        val actions = mapObjects.unselectClient()

        // TODO Это должно наверное делать само
        courierInteractor.mapState(CourierMapState.ShowObjects(actions))
    }

    fun closeWarehouseInfoCard() = viewModelScope.launch {
        // The redraw runs in its own launched coroutine, so the close dialog event may be emitted
        // before the warehouse markers are redrawn.
        unSelectedWarehouses()

        dialogState.emit(KbtShiftsIntransitDialogState.CloseWhInfoDialog)
    }

    /**
     * Обновляем склады, чтобы у всех выделений был сброс
     */
    fun unSelectedWarehouses() = viewModelScope.launch {
        updateWarehouseMapMarker()
    }

    fun callButton(callFail: Boolean) {
        viewModelScope.launch {
            val client = mapObjects.getSelectedClient() ?: return@launch
            sendYaSingleLog(screenTAG, "CallBtn ${client.userUID}")

            val address = client.userUID
            val phone = client.phone.toString()
            val orderId = courierInteractor.getOrder().taskID
            val clientAddress = client.address
            // The address visibility flag defaults to true when the preference was never saved.
            val clientAddressVisible = sharedWorker.load("KBT_CLIENT_ADDRESS_VISIBLE", true)
            dialogState.emit(
                KbtShiftsIntransitDialogState.ShowCallClientDialog(
                    clientUID = address,
                    phone = phone,
                    orderId = orderId,
                    clientAddress = clientAddress,
                    callFail = callFail,
                    isKbtClientAddressVisible = clientAddressVisible
                )
            )
        }
    }

    fun onNavigatorClick() {
        val client = mapObjects.getSelectedClient() ?: return
        // Assigned with value rather than posted, so this must be called on the main thread.
        navigationState.value =
            KbtShiftsNavState.Navigator(latitude = client.lat, longitude = client.lon)
    }

    /**
     *  При нажатии на 'Уточнить код' и 'Отказалась' всегда генерируется новый код!
     *  false = разворачиваем кнопки со статусом, т.к. нажали на карандаш
     *  true = в каждом статусе авто нажатие этой кнопки
     */
    fun callStatusButton(isAutoCall: Boolean) {
        viewModelScope.launch {
            callStatusButtonInViewModelScope(screenTAG, isAutoCall)
        }
    }
    // endregion

    // region utils
    internal fun getEnableSellBtn(status: ClientStatus, refundClient: Boolean = false): Boolean {
        // For refund clients, only CallOk enables the button. Example: a refund client in NoCall
        // gets false, and the same status on a regular client also gets false.
        if (refundClient) {
            return when (status) {
                is ClientStatus.NoCall -> false
                is ClientStatus.CallOk -> true
                else -> false
            }
        }

        // For regular clients, the button is disabled for Reject, Transfer, NeedCall, Sold and
        // NoCall, and enabled for every other status.
        return when (status) {
            is ClientStatus.Reject -> false
            is ClientStatus.Transfer -> false
            is ClientStatus.NeedCall -> false
            is ClientStatus.Sold -> false
            is ClientStatus.NoCall -> false
            else -> true
        }
    }

    internal fun isEnableCallStatusBtn(client: ClientEntity): Boolean {
        // Call status editing stays enabled unless the client is in one of these five final
        // statuses.
        return client.clientStatus !is ClientStatus.Reject &&
            client.clientStatus !is ClientStatus.Sold &&
            client.clientStatus !is ClientStatus.Transfer &&
            client.clientStatus !is ClientStatus.HaveAllStatus &&
            client.clientStatus !is ClientStatus.SoldBad
    }

    // todo поменять тип статуса на более нативный под ui для отображения на кнопках, чтобы со строкой не работать
    fun setNewCallStatus(newStatus: ClientStatus) {
        viewModelScope.launch {
            setNewCallStatusInViewModelScope(newStatus, this@KbtShiftsIntransitViewModel)
        }
    }

    /**
     * При установке статуса клиенту происходит:
     * - изменение в локальной БД клиента
     * - отображение нового установленного статуса
     * - перекраска маркера с указанием стилю с указанием нового статуса
     * - проверяем нужных ли количеств товаров для завершения заказа
     */
    fun callRefundClientStatusHandler(clientStatus: ClientStatus) {
        // The steps run in a fixed order: mark the address as changed offline, show the new
        // status, save it, redraw the markers, recount totals, then try to send.
        viewModelScope.launch {
            val client = mapObjects.getSelectedClient() ?: return@launch

            val clientCallFormattedStatus = ClientCallStatusForView(
                callStatus = clientStatus,
                transferDate = "",
                rejectReason = "",
                isRefund = client.isRefundClient
            )

            val addressID = client.addressUID
            // Устанавливаем оффлайн флаг на изменения
            goodsInteractor.updateClientsOfflineModeByAddress(addressID)

            // Обновляем отображение текущего статуса под адресом
            kbtState.value = KbtShiftsIntransitUIState.NewCallStatus(
                status = clientCallFormattedStatus,
                transferDate = "",
                isGotoBtnEnabled = getEnableSellBtn(clientStatus, true),
                isSelectCallStatusEnabled = isEnableCallStatusBtn(client),
                closeNearClient = false
            )
            sendYaSingleLog(screenTAG, "Set refund status - ${client.userUID} refund status - ${client.status}")
            // Обновляем данные возврата в БД
            goodsInteractor.setClientCallStatusRefund(
                addressUID = addressID,
                status = clientStatus.value,
                transferDate = "",
                time = timeManager.getSynchronizedRealTime(),
                rejectReason = ""
            )

            sendYaSingleLog(screenTAG, "new refund call status - $clientCallFormattedStatus, addressId - $addressID isOffline - ${client.offline}")

            // Обновляем маркер на карте
            val mapAction = mapObjects.setNewStatus(
                transferDate = "",
                answer = clientStatus.value,
                rejectReason = ""
            )

            updateWarehouseMapMarker() // если поставили возврат, то меняем цвет маркера возврата
            // Перерисовываем маркер на карте
            courierInteractor.mapState(CourierMapState.ShowObjects(mapAction))

            // Определяем завершены ли адреса для завершения заказа
            initOrderData()

            // Send failures are only logged and not retried here. updateClientsToOffline runs only
            // if both sends succeed.
            try {
                goodsInteractor.sendGoodsRefundCallStatus(client.addressUID)
                goodsInteractor.sendGoodsRefundStatus()
                goodsInteractor.updateClientsToOffline()
            } catch (e: Exception) {
                e.printStackTrace()
                sendYaErrorLog(screenTAG, e)
            }
        }
    }

    fun gotoSell() {
        viewModelScope.launch {
            gotoSellInViewModelScope(screenTAG, this@KbtShiftsIntransitViewModel)
        }
    }

    /**
     * Переход на экран выдачи возвратов в зависимости от их количества
     */
    internal fun gotoRefund() {
        val clientAddrUID = mapObjects.selectedAddressID
        // Does nothing when no address is selected or it is empty.
        if (clientAddrUID.isNullOrEmpty()) return
        viewModelScope.launch {
            val addrUID = mapObjects.selectedAddressID ?: ""
            val refundBoxes = goodsInteractor.readGoodsRefundEntityByUserID(addrUID)

            // More than one refund entity opens the choice screen. Otherwise the screen for the
            // first entity's refundID opens directly.
            if (refundBoxes.size > 1) {
                navigationState.value = KbtShiftsNavState.ClientMultipleChoiceRefund(addrUID)
            } else {
                navigationState.value = KbtShiftsNavState.ClientRefundStatus(
                    refundBoxes.first().refundID
                )
            }
        }
    }

    /**
     * Завершаем доставку когда ВСЕ клиенты оказались выполненными
     * Удаляем все, что связанно с заявкой
     */
    fun finishDelivery(activity: FragmentActivity) {
        sendYaSingleLog(screenTAG, "Finish btn")
        viewModelScope.launch {
            finishDeliveryInViewModelScope(screenTAG, activity, this@KbtShiftsIntransitViewModel)
        }
    }

    /**
     * Завершаем заказ
     */
    internal suspend fun doFinish() {
        sendYaSingleLog(screenTAG, "Complete delivery")

        // Location work stops before the preload is cleared and before the Finish navigation is
        // set.
        locationUseCase.isCourierWorking.value = false
        interactor.clearKbtShiftPreload()

        navigationState.value = KbtShiftsNavState.Finish
    }

    /**
     * При клике попадаем, что следует диалоговое меню, чтобы подтвердить маршрут до клиента
     */
    fun confirmFollowToClient() = viewModelScope.launch {
        val client = mapObjects.getSelectedClient() ?: return@launch
        // The dialog is skipped when the client has no address.
        val address = client.address ?: return@launch
        dialogState.emit(KbtShiftsIntransitDialogState.ShowConfirmFollowClient(address))
    }

    /**
     * При нажатии на кнопку 'Я рядом'
     */
    fun showClientNearCard(isFromClickToClient: Boolean) {
        viewModelScope.launch {
            // The card is shown only when both box lookups return non-null. Either null ends the
            // call silently.
            val boxes = getBoxes() ?: return@launch
            val refundBoxes = getRefundBoxes() ?: return@launch
            val client = mapObjects.getSelectedClient() ?: return@launch
            sendYaSingleLog(screenTAG, "new call status - ${client.status}, offline mode - ${client.offline}")
            try {
                // Данные о местоположении клиента
                val data = PositionRequest(
                    kbt = PositionKbtRequest(
                        address = client.address,
                        lat = client.lat.toFloat(),
                        long = client.lon.toFloat()
                    ),
                    timeStamp = timeManager.formattedDateTime()
                )
                // Only a tap on the client sends the position and saves it as selected, so
                // loadSelectedClient below returns the new ID. Otherwise the previously saved ID
                // is used.
                if (isFromClickToClient) {
                    locationUseCase.sendLocationData(data)
                    saveSelectedClient()
                }

                // This restarts the client timer for the saved ID and cancels any previous timer
                // job.
                manageTimer(loadSelectedClient())

                // Helps to determine if card is already shown if user spams 'I am here' button
                cardVisibilityState = CardVisibilityState.NearCardShown

                mapObjects.setSelectedClient(loadSelectedClient())

                // Example: with 3 loaded boxes, of which 2 have completed statuses, this reads "2
                // / 3". With no boxes it is empty.
                val loadedText =
                    if (boxes.loadedBoxes.isNotEmpty())
                        "${boxes.loadedBoxes.getCompletedStatusesCount()} / ${boxes.loadedBoxes.size}"
                    else ""

                val refundText =
                    if (refundBoxes.isNotEmpty())
                        "${refundBoxes.getCompletedRefundStatusesCount()} / ${refundBoxes.size}"
                    else ""

                dialogState.emit(
                    KbtShiftsIntransitDialogState.ShowClientNearCard(
                        kbtTypeDelivery = loadedText,
                        kbtTypeRefund = refundText,
                        address = client.address,
                        isSelectCallStatusEnabled = isEnableCallStatusBtn(client),
                        isKbtClientAddressVisible = sharedWorker.load("KBT_CLIENT_ADDRESS_VISIBLE", true)
                    )
                )
            } catch (e: Exception) {
                // Errors from sending the location, saving or emitting go to the common error
                // handling, and the card stays hidden.
                performErrorValidation(e)
            }
        }
    }
    // endregion

    // region Timers
    internal fun loadSelectedClient(): String = sharedWorker.load("selected_bt_address", "")

    private fun manageTimer(clientId: String) {
        clientTimerJob?.cancel()
        clientTimerJob = viewModelScope.launch {
            manageTimerInViewModelScope(screenTAG, clientId)
        }
    }

    private fun saveSelectedClient() {
        val client = mapObjects.getSelectedClient() ?: return
        val addressUserUID = client.addressUID ?: return
        // This stores the client's addressUID, which is the ID the timer and selection use
        // afterwards.
        sharedWorker.save("selected_bt_address", addressUserUID)
    }

    /**
     * При нажатии на 'Остановить путь до клиента'
     */
    fun stopTripToClient() {
        sendYaSingleLog(screenTAG, "Stop trip to client btn")

        // The timer record for the saved client is removed, and the job is cancelled synchronously
        // before the stop flow starts.
        clientTimerManager.deleteClientTimer(loadSelectedClient())
        clientTimerJob?.cancel()
        viewModelScope.launch {
            stopTripToClientInViewModelScope(screenTAG, this@KbtShiftsIntransitViewModel)
        }
    }

    /**
     * Если расстояние до выбранного клиента меньше указанного в конфиге, то отображаем диалоговое окно для подтверждения передачи коробок
     */
    fun clientDown() = viewModelScope.launch {
        val client = mapObjects.getSelectedClient() ?: return@launch
        val clientPoint = GoPoint(client.lat, client.lon)
        // Если юзер не далеко от клиента, то отображаем ему диалоговое окно.
        val distance = clientPoint.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false)

        // Within the configured maximum distance the handover dialog opens. Otherwise the base
        // error is shown with the client's address as its title.
        if (distance < deviceManager.getMaxDistanceClient()) {
            dialogState.emit(KbtShiftsIntransitDialogState.ShowClientDownDialog)
        } else {
            _baseError.value = BaseError(
                message = resourceProvider.getUserFarAwayFromClientErrorMsg(),
                title = client.address,
                buttonText = resourceProvider.getUnderstandButton()
            )
        }
    }
    // endregion

    val deliveryType: String get() = userManager.getDeliveryType()

    private fun observeOfflineMode() {
        // Every emission of the offline preference is posted into offlineMode. catch ends this
        // flow after the first error.
        sharedWorker.isOfflineModeListener()
            .onEach(offlineMode::postValue)
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Map tap handling reads this field. It starts as AllCardHidden, and NearCardShown blocks taps
     * on clients and warehouses.
     */
    internal var cardVisibilityState: CardVisibilityState = CardVisibilityState.AllCardHidden

    fun getSelectedWh(): String {
        // Returns the selected warehouse's name, or an empty string when none is selected.
        return mapObjects.getSelectedWh()?.name ?: ""
    }

    val offlineMode = MutableLiveData(true)

    /**
     * Property initializers and init blocks run in source order. Keeping this block below
     * offlineMode and cardVisibilityState ensures both exist before the listeners start.
     */
    init {
        initPreferencesListener()
        initTime()
        observeMapAction()
        observeOfflineMode()
    }

    /**
     * Cancelling the route does the same thing as stopTripToClient.
     */
    fun cancelRoute() = stopTripToClient()

    data class Label(val label: String)

    companion object {
        const val RESET_CLIENT_TRIP_MINUTE = 5L
    }
}
