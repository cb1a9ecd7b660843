/*
 * View model for a personal-routes list screen: it loads warehouses, keeps one warehouse selected,
 * loads free orders for it, shows the routes for it, toggles favorites and runs a queue
 * reservation for one route at a time. All screen data lives in the inherited `state`
 * (PersonalRoutesUiState) and changes only through `updateState` with state-builder calls. The
 * replayed `forceUpdate` trigger drives both the warehouse reload and the route observer, and the
 * route observer also listens to `_selectedWhId`. `queueJob` and `activeQueue` track the single
 * running reservation, which `onRouteClick`, `cancelQueue` and `cancelQueueJob` stop. Screen
 * navigation is sent as `Navigation` actions, and errors as `BaseError` values or through
 * `performErrorValidation`.
 */
package ru.wb.go.ui.personalroutes.routes.list

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import retrofit2.HttpException

import ru.wb.go.R
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.interactor.CourierWarehousesInteractor
import ru.wb.go.core.domain.courierwarehouses.model.ReserveQueueData
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.entities.routes.PersonalRouteType.Companion.isFavorite
import ru.wb.go.core.domain.entities.routes.RouteFlowSupportedType
import ru.wb.go.core.domain.interactors.routes.PersonalRoutesInteractor
import ru.wb.go.core.domain.repository.routes.local.LocalRoutesRepository
import ru.wb.go.core.domain.repository.routes.queue.RouteQueueRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.warehouse.ReserveQueueBoxTaskUseCase
import ru.wb.go.core.domain.usecase.warehouse.ReserveQueueMsTaskUseCase
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.exceptions.getHttpErrorMessageBody
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.addToStart
import ru.wb.go.core.utils.extensions.indexOfOrDefault
import ru.wb.go.core.utils.formatter.carnumber.CarNumberUtils
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel
import ru.wb.go.ui.personalroutes.routes.list.navigation.LaunchQueueTimer
import ru.wb.go.ui.personalroutes.routes.list.navigation.MoveToRoute
import ru.wb.go.ui.personalroutes.routes.list.navigation.NavigateToTimer
import ru.wb.go.ui.personalroutes.routes.list.navigation.Navigation
import ru.wb.go.ui.personalroutes.routes.list.navigation.ShowQueueDialog
import ru.wb.go.ui.personalroutes.routes.list.navigation.StopQueueTimer
import ru.wb.go.ui.personalroutes.routes.state.warehouse.RoutesWarehouseData

class PersonalRouteListViewModel(
    internal val type: PersonalRouteType,
    private val routeId: Long,
    private val whId: Int,
    private val carInfoUseCase: CarInfoUseCase,
    private val courierWarehousesInteractor: CourierWarehousesInteractor,
    private val localRoutesRepository: LocalRoutesRepository,
    internal val routeQueueRepository: RouteQueueRepository,
    internal val personalRoutesInteractor: PersonalRoutesInteractor,
    internal val resourceProvider: CourierWarehousesResourceProvider,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    private val reserveQueueBoxTaskUseCase: ReserveQueueBoxTaskUseCase,
    private val reserveQueueMsTaskUseCase: ReserveQueueMsTaskUseCase,
    private val locationUseCase: LocationUseCase,
    private val playManager: PlayManager,
    userManager: UserManager,
    errorValidationDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<PersonalRoutesUiState>(
    initialState = PersonalRoutesUiState(),
    errorDelegate = errorValidationDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {
    /**
     * Replay is 5 and extra buffer is 5, so a collector that subscribes later still gets up to the
     * five latest actions. `emit` suspends only when all ten slots are held for a slow collector.
     */
    private val _navigationActionFlow = MutableSharedFlow<Navigation>(5, 5)

    /**
     * Read-only view of the same flow, so only this class can emit.
     */
    val navigationActionFlow: SharedFlow<Navigation> get() = _navigationActionFlow.asSharedFlow()

    /**
     * Set only through `setLoader`, which posts `Wait` before a load and `Complete` after it or on
     * failure.
     */
    val waitLoader: MutableLiveData<WaitLoader> = MutableLiveData()
    /**
     * Job of the latest reservation, or null until `getReserveQueue` first runs. The init block
     * and `getFavoriteRoutesData` check it for null, so a route passed by id is restored at most
     * once and never while a reservation has already started.
     */
    private var queueJob: Job? = null
    /**
     * Id of the route whose reservation is running, or -1 for none. `onRouteClick` compares
     * against it to choose between cancelling and showing the queue dialog.
     */
    private val activeQueue = MutableLiveData<Long>(-1)
    /**
     * Index of the selected warehouse in the menu list, which has the "all" entry at position 0.
     */
    val selectedWhMenu: SingleLiveEvent<Int> = SingleLiveEvent()
    /**
     * Starts as the constructor `whId`. `getFavoriteRoutesData` and `onWarehouseSelected` change
     * it, and `observeRoutes` ignores null values.
     */
    private val _selectedWhId: MutableLiveData<Int?> = MutableLiveData(whId)
    private val deliveryType = userManager.getDeliveryType()
    /**
     * A `whId` of 0 or below (for example -1 for all warehouses) gives null, so `getWarehouses`
     * gets no delivery-type filter.
     */
    internal val filterDeliveryType = if (whId <= 0) null else deliveryType
    /**
     * Replay of 1 keeps the last trigger, so the `combine` in `observeRoutes` and the
     * `transformLatest` in `observeWarehouses` still receive a trigger that was emitted before
     * they subscribed.
     */
    private val forceUpdate: MutableSharedFlow<Unit> = MutableSharedFlow(1)

    /**
     * The observers start before any trigger is emitted. `updateRoutes` then emits and loads
     * orders, and the extra emit here starts the observers once more.
     */
    init {
        observeWarehouses()
        observeRoutes()
        updateRoutes()

        viewModelScope.launchJob { forceUpdate.emit(Unit) }

        getFavoriteRoutesData()

        // After a 2000 ms delay, if a route id was passed in and that route is already in the
        // loaded list, the list scrolls to it and its reservation is restored. If the routes have
        // not loaded by then, nothing happens here.
        viewModelScope.launchJob {
            if (routeId <= 0) return@launchJob
            delay(2 * 1000)
            val routeToOpen = state.routes?.firstOrNull { it.routeId == routeId }
            if (routeToOpen != null && queueJob == null) {
                state.routes?.let { routes ->
                    val index = routes.indexOf(routeToOpen)
                    sendNavigationAction(MoveToRoute(index))
                }
                // `isRestored = true` reads the stored start time instead of saving a new one.
                // Because `getReserveQueue` assigns `queueJob` at once, whichever of this block
                // and `getFavoriteRoutesData` runs second sees it as non-null and skips.
                getReserveQueue(routeToOpen, true)
            }
        }
    }

    /**
     * Loads the warehouses, selects one, resets favorite flags, loads orders and may restore a
     * route's reservation. Any failure turns the loader off and goes to validation.
     */
    private fun getFavoriteRoutesData() {
        viewModelScope.launchJob(
            catchBlock = {
                setLoader(WaitLoader.Complete)
                performErrorValidation(it)
            }
        ) {
            setLoader(WaitLoader.Wait)

            val warehouses = personalRoutesInteractor.getWarehouses(type, filterDeliveryType)
            val initWh = warehouses.firstOrNull { it.id == whId }?.let {
                RoutesWarehouseData(
                    resourceProvider.getWhName(it.name).orEmpty(),
                    it.id,
                    GoPoint(it.lat, it.long),
                    it.fullAddress
                )
            }

            // Uses the warehouse from the constructor `whId` only if it equals an entry already in
            // `state.warehouses`. Otherwise it uses `preselectedWarehouse()`.
            val preselectedWarehouse = if (initWh in state.warehouses) initWh else preselectedWarehouse()
            // Posting the id lets `observeRoutes` start for that warehouse once the value is
            // applied on the main thread.
            _selectedWhId.postValue(preselectedWarehouse?.whId)
            // Both existence and loading flags are reset before fresh orders arrive, so stale
            // markers from a previous session are not shown.
            localRoutesRepository.dropFavoriteRouteExist()
            dropFavoriteRoutesLoadingStatus()
            // `favoriteRoutesState` is applied only when the constructor warehouse was found in
            // the server list.
            initWh?.let { wh ->
                updateState { favoriteRoutesState(wh) }
            }

            // `getOrders` reads `state.wh.whId`, so it must run after the state update above.
            getOrders()

            // Same restore as in the init block; the `queueJob` check keeps the two from both
            // starting a reservation.
            if (routeId > 0 && queueJob == null) {
                state.routes
                    ?.firstOrNull { it.routeId == routeId }
                    ?.let { routeToOpen ->
                        state.routes?.let { routes ->
                            val index = routes.indexOf(routeToOpen)
                            sendNavigationAction(MoveToRoute(index))
                        }
                        getReserveQueue(routeToOpen, true)
                    }
            }

            setLoader(WaitLoader.Complete)
        }
    }

    /**
     * Returns the first warehouse in state, or a default `RoutesWarehouseData` when the list is
     * empty.
     */
    private fun preselectedWarehouse(): RoutesWarehouseData {
        return state.warehouses.firstOrNull() ?: RoutesWarehouseData()
    }

    /**
     * Emits the shared trigger so warehouses and routes reload, then fetches free orders for the
     * current warehouse.
     */
    fun updateRoutes() {
        viewModelScope.launchJob(
            catchBlock = {
                setLoader(WaitLoader.Complete)
                performErrorValidation(it)
            }
        ) {
            setLoader(WaitLoader.Wait)
            forceUpdate.emit(Unit)
            getOrders()
            setLoader(WaitLoader.Complete)
        }
    }

    private suspend fun getOrders() {
        // -1 is the id of the "all" entry, so no orders are fetched while it is selected.
        val warehouseId = state.wh.whId
        if (warehouseId == -1) return

        val freeOrders = courierWarehousesInteractor.getFreeOrders(warehouseId, deliveryType)
        // Free orders are written through `updateFavoriteRoutes` for the same warehouse and
        // delivery type.
        localRoutesRepository.updateFavoriteRoutes(state.wh.whId, freeOrders, deliveryType)
    }

    /**
     * Every `forceUpdate` emission passes through `ObserveWarehousesFlatMap`, and then the
     * warehouse list is reloaded and mapped into `RoutesWarehouseData`. An exception ends this
     * collection, after which later triggers are not observed by this chain.
     */
    private fun observeWarehouses(): Job {
        return forceUpdate
            .transformLatest(ObserveWarehousesFlatMap(this))
            .onEach {
                val result = personalRoutesInteractor.getWarehouses(type, filterDeliveryType).map {
                    RoutesWarehouseData(
                        resourceProvider.getWhName(it.name).orEmpty(),
                        it.id,
                        GoPoint(it.lat, it.long),
                        it.fullAddress
                    )
                }
                setupWarehouses(result)
            }
            .catch {
                Log.e(screenTAG, it.stackTraceToString())
                performErrorValidation(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Puts an "all" entry with id -1 at index 0 and picks the selected entry. With `whId == -1`,
     * "all" is selected at menu index 0. Otherwise the warehouse with that id is selected, or
     * `preselectedWarehouse()` from the state before this update.
     */
    private fun setupWarehouses(warehouses: List<RoutesWarehouseData>) {
        val all = RoutesWarehouseData(resourceProvider.getAllWarehouseLabel(), -1)
        val whData = if (whId != -1) {
            warehouses.firstOrNull { it.whId == whId } ?: preselectedWarehouse()
        } else {
            all
        }
        val result = warehouses.addToStart(all)
        updateState {
            setupWarehousesState(
                warehouseData = whData,
                warehouses = result
            )
        }
        // `result.indexOf(preselectedWarehouse())` is passed as the fallback index, and that call
        // reads the state just updated above.
        selectedWhMenu.value = result.indexOfOrDefault(whData, result.indexOf(preselectedWarehouse()))
    }

    /**
     * `ObserveRoutesMapFlow` maps the per-warehouse routes, and each result goes into state
     * through `observeRoutesState`. The null filter is what makes the `!!` hold.
     */
    private fun observeRoutes() {
        // combine emits only once both the trigger and a selected id exist. transformLatest drops
        // the previous warehouse's routes when the selection changes.
        forceUpdate
            .combine(_selectedWhId.asFlow()) { _, selectedWhId -> selectedWhId }
            .filter { it != null }
            .transformLatest { selectedWhId ->
                observeRoutesFlatMap(this, selectedWhId!!)
            }
            .let { ObserveRoutesMapFlow(it, this) }
            .onEach { result ->
                updateState { observeRoutesState(result) }
            }
            .catch {
                // As with warehouses, an error ends this collection after it is logged and
                // validated.
                Log.e(screenTAG, it.stackTraceToString())
                performErrorValidation(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Called when the server answers `RESERVE_EXIST`. It stores the flag and then reflects it in
     * state.
     */
    private fun setFavoriteRouteExist(routeId: Long) {
        viewModelScope.launchJob(
            catchBlock = { performErrorValidation(it) }
        ) {
            localRoutesRepository.setFavoriteRouteExist(routeId)
            updateState {
                setFavoriteRouteExistState(routeId)
            }
        }
    }

    /**
     * Clears the stored queued route, cancels the task's queue for its order type and resets
     * `activeQueue` to -1. `StopQueueTimer` is sent outside the launched block, so it does not
     * depend on those calls succeeding.
     */
    fun cancelQueue(routeId: Long, orderType: OrderType) {
        viewModelScope.launchJob(
            catchBlock = {
                performErrorValidation(it)
            }
        ) {
            routeQueueRepository.deleteRouteForQueue()
            routeQueueRepository.cancelQueueForTask(routeId, orderType)
            activeQueue.postValue(-1)
            sendYaSingleLog(screenTAG, "Cancel queue $routeId")
        }
        sendNavigationAction(StopQueueTimer)
    }

    private fun updateFavorite(routeData: RouteModel) {
        viewModelScope.launchJob(
            catchBlock = {
                when (it) {
                    is HttpException -> {
                        // Status 500–599 is reported as an incorrect server response, and other
                        // codes go to generic validation.
                        if (it.code() !in 500..599) {
                            performErrorValidation(it)
                        } else {
                            onIncorrectServerResponse(exception = it)
                        }
                    }

                    else -> {
                        performErrorValidation(it)
                    }
                }
            }
        ) {
            // The interactor's boolean result feeds both the local repository mark and the state
            // update for this route.
            val isDeleted = personalRoutesInteractor.updateFavorite(
                routeId = routeData.routeId,
                orderType = routeData.routeInfo.orderType
            )
            localRoutesRepository.markFavoriteRouteDeleted(!isDeleted, routeData.routeId)
            updateState { updateFavoriteState(routeData, isDeleted = isDeleted) }
        }
    }

    /**
     * `updateFavorite` starts its own job on `viewModelScope`, so request failures are handled by
     * its catch block. The block here, which first posts an empty `BaseError`, only sees failures
     * in starting that job.
     */
    fun onStarClick(model: RouteModel, markDeleted: Boolean) {
        viewModelScope.launchJob(
            catchBlock = {
                _baseError.postValue(BaseError(null, null, null))
                when (it) {
                    is HttpException -> {
                        if (it.code() !in 500..599) {
                            performErrorValidation(it)
                        } else {
                            onIncorrectServerResponse(exception = it)
                        }
                    }

                    else -> {
                        performErrorValidation(it)
                    }
                }
            }
        ) {
            updateFavorite(model)
        }
    }

    /**
     * If a reservation is running or this route shows as loading, the job is cancelled first.
     * Tapping the queued route then also cancels its queue. Tapping another route cancels the
     * running job and opens the dialog for the new route.
     */
    fun onRouteClick(model: RouteModel) {
        if (queueJob?.isActive == true || model.routeInfo.isLoading) {
            cancelQueueJob()
        }

        if (model.routeId == activeQueue.value || model.routeInfo.isLoading) {
            cancelQueue(model.routeId, model.routeInfo.orderType)
        } else {
            // The car number is formatted with the RU rule only when the selected country type is
            // RU.
            sendNavigationAction(
                ShowQueueDialog(
                    ReserveQueueData(
                        route = model.routeInfo.name,
                        carNumber = CarNumberUtils(
                            carInfoUseCase.carInfo().carNumber,
                            isRU = countryType() == CountryTypeModel.RU
                        ).fullNumber()
                    ),
                    model
                )
            )
        }
    }

    /**
     * Runs one reservation and replaces `queueJob` with it. The catch block rethrows cancellation,
     * which is the same JVM class as the coroutine one, so `cancelQueueJob` is not treated as an
     * error. A 504 starts a new attempt with `isRestored = false`, which saves a fresh start time.
     * Every other error drops the queue, and every non-cancellation error then reloads orders in a
     * separate job.
     */
    fun getReserveQueue(model: RouteModel, isRestored: Boolean) {
        queueJob = viewModelScope.launchJob(
            catchBlock = {
                Log.e(screenTAG, it.stackTraceToString())
                if (it is CancellationException) throw it
                if (it is HttpException) {
                    // 504 means the reservation is still pending, so the request is repeated
                    if (it.code() == 504) {
                        getReserveQueue(model, false)
                    } else {
                        dropQueue(model)

                        // The error body's code picks the dialog: `RESERVE_EXIST` also marks the
                        // route as existing, `RESERVE_QUEUE_TIMEOUT` shows the timeout texts, and
                        // any other code shows the server's own code and message.
                        val errorResponse = it.getHttpErrorMessageBody()
                        when (errorResponse.error?.code) {
                            "RESERVE_EXIST" -> {
                                setFavoriteRouteExist(routeId = model.routeId)
                                _baseError.postValue(
                                    BaseError(
                                        resourceProvider.getReserveExistErrorTitle(),
                                        resourceProvider.getReserveExistErrorSubtitle(),
                                        null
                                    )
                                )
                            }

                            "RESERVE_QUEUE_TIMEOUT" -> {
                                _baseError.postValue(
                                    BaseError(
                                        resourceProvider.getReserveTimeoutErrorTitle(),
                                        resourceProvider.getReserveTimeoutErrorSubtitle(),
                                        null
                                    )
                                )
                            }

                            else -> {
                                _baseError.postValue(
                                    BaseError(
                                        errorResponse.error?.code,
                                        errorResponse.error?.message,
                                        null
                                    )
                                )
                                sendNavigationAction(StopQueueTimer)
                            }
                        }

                        // The log line names the delivery type, the current warehouse name and the
                        // route name.
                        sendYaErrorLog(
                            screenTAG,
                            it,
                            "Error when request queue reserve $deliveryType warehouse ${state.wh.whName} route ${model.routeInfo.name}"
                        )
                        sendNavigationAction(StopQueueTimer)
                    }
                } else {
                    dropQueue(model)
                    performErrorValidation(it)
                }
                viewModelScope.launchJob(
                    catchBlock = { error -> performErrorValidation(error) }
                ) {
                    getOrders()
                }
            }
        ) {
            // Posted first, so a tap during the request is seen as a tap on the active queue.
            activeQueue.postValue(model.routeId)
            // A restored reservation keeps its stored start time; a new one saves the current
            // start. A null start means the timer is not launched.
            val startTIme = if (isRestored) {
                routeQueueRepository.getStartTime()
            } else {
                routeQueueRepository.saveStartTime()
            }

            startTIme?.let { start ->
                sendNavigationAction(LaunchQueueTimer(start, model.routeInfo))
            }

            updateState { routeStartedState(model) }

            // The route id is stored so the reservation can be restored later. It is removed on
            // success or on `cancelQueue`.
            routeQueueRepository.saveRouteForQueue(model.routeId)

            sendYaSingleLog(screenTAG, "Request queue reserve $deliveryType warehouse ${state.wh.whName} route ${model.routeInfo.name}")

            // The source warehouse must be in `state.warehouses`. If it is missing, the
            // `IllegalStateException` goes to the non-HTTP branch of the catch block, which drops
            // the queue.
            val routeDataSrcWarehouse = state.warehouses.firstOrNull {
                it.whId == model.routeInfo.destinationInfo.srcId
            } ?: throw IllegalStateException("NoCall warehouse info for ${model.routeInfo.name} route")
            val courierWarehouseInfo = CourierWarehouseLocalEntity(
                warehouseID = routeDataSrcWarehouse.whId,
                taskID = model.routeId,
                name = routeDataSrcWarehouse.whName,
                fullAddress = routeDataSrcWarehouse.address,
                longitude = routeDataSrcWarehouse.point.longitude,
                latitude = routeDataSrcWarehouse.point.latitude
            )

            // The delivery type string picks the box or MS use case. Both get the same route,
            // order type, empty lists, car number and warehouse info.
            val order = when (RouteFlowSupportedType.defineDeliveryType(deliveryType)) {
                RouteFlowSupportedType.BOX -> reserveQueueBoxTaskUseCase.getInQueueForTask(
                    model.backwardCompatibility(),
                    model.routeId,
                    orderType(),
                    emptyList(),
                    emptyList(),
                    carInfoUseCase.carInfo().carNumber,
                    courierWarehouseInfo
                )

                RouteFlowSupportedType.MS -> reserveQueueMsTaskUseCase.getInQueueForTask(
                    model.backwardCompatibility(),
                    model.routeId,
                    orderType(),
                    emptyList(),
                    emptyList(),
                    carInfoUseCase.carInfo().carNumber,
                    courierWarehouseInfo
                )
            }

            // After an order is obtained, the stored route is removed so it is not restored again,
            // and the timer is stopped.
            routeQueueRepository.deleteRouteForQueue()
            updateState { queueFinishedState }
            sendNavigationAction(StopQueueTimer)

            sendGoogleAid(screenTAG, "Get queue reserve $deliveryType order=$order warehouse ${state.wh.whName} route ${model.routeInfo.name}")

            // Marks the courier as working before the alert sound and the move to the timer
            // screen.
            locationUseCase.isCourierWorking.value = true
            playSignal()
            // Sent through `emitNavigationAction`, which emits into `_navigationActionFlow` in its
            // own coroutine.
            emitNavigationAction(NavigateToTimer(isKtask = true, isSuperVisor = true))
        }
    }

    /**
     * Resets the route's loading flag in its own job, clears `activeQueue`, updates state and
     * stops the timer.
     */
    private fun dropQueue(model: RouteModel) {
        dropFavoriteRouteLoadingStatus(model)
        activeQueue.postValue(-1)
        updateState {
            dropQueueState
        }
        sendNavigationAction(StopQueueTimer)
    }

    fun cancelQueueJob() {
        viewModelScope.launchJob(
            catchBlock = {
                performErrorValidation(it)
            }
        ) {
            // `cancelAndJoin` waits until the reservation job, including its catch block, has
            // finished before the repository request is cancelled and the flags are reset.
            queueJob?.cancelAndJoin()
            routeQueueRepository.cancelQueueRequest()
            dropFavoriteRoutesLoadingStatus()
            updateState { cancelQueueJobState }
        }
    }

    /**
     * Updates state first, then stores `isLoading = false` for this route.
     */
    private fun dropFavoriteRouteLoadingStatus(routeData: RouteModel) {
        viewModelScope.launchJob {
            updateState { dropFavoriteRouteLoadingState(routeData) }
            routeQueueRepository.setFavoriteRouteInQueue(
                isLoading = false,
                routeId = routeData.routeId
            )
        }
    }

    private suspend fun dropFavoriteRoutesLoadingStatus() {
        // The routes are read before the state update, so the repository receives the list as it
        // was.
        val routes = state.routes.orEmpty()
        updateState { dropFavoriteRoutesLoadingState }
        localRoutesRepository.dropFavoriteRoutesLoadingStatus(
            routes.map { it.backwardCompatibility() }
        )
    }

    /**
     * `postValue` works from any thread, but if several posts come before the main thread runs,
     * only the last one is delivered, for example only `Complete` after a fast `Wait`.
     */
    private fun setLoader(pageState: WaitLoader) {
        waitLoader.postValue(pageState)
    }

    fun countryType() = selectedCountryUseCase.invoke().type

    /**
     * A delivery type of "box" gives the Trbx code, and any other value gives the Mgtm code.
     */
    fun orderType() =
        if (deliveryType == "box") OrderTypes.Trbx.typeCode else OrderTypes.Mgtm.typeCode

    fun onWarehouseSelected(position: Int) {
        // `position` indexes `state.warehouses`. Setting the id makes the `combine` in
        // `observeRoutes` switch to that warehouse's routes.
        _selectedWhId.value = state.warehouses[position].whId
    }

    private fun playSignal() {
        playManager.play(R.raw.alert)
    }

    /**
     * The title includes the HTTP status as text, for example "503".
     */
    private fun onIncorrectServerResponse(exception: HttpException) {
        _baseError.postValue(
            BaseError(
                title = resourceProvider.getGenericServiceTitleWithCodeError(exception.code().toString()),
                message = null,
                buttonText = resourceProvider.getOkButton(),
            )
        )
    }

    private fun emitNavigationAction(navigation: Navigation) {
        viewModelScope.launch { _navigationActionFlow.emit(navigation) }
    }

    /**
     * Only favorite route types clean up: loading flags are dropped and routes marked for deletion
     * are removed for the current warehouse.
     */
    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled when onCleared runs, so the cleanup runs in
        // viewModelOutLiveScope.
        viewModelOutLiveScope.launchJob(
            catchBlock = {
                Log.e(screenTAG, it.stackTraceToString())
            }
        ) {
            if (!type.isFavorite()) return@launchJob
            dropFavoriteRoutesLoadingStatus()
            localRoutesRepository.deleteMarkedRoutes(state.wh.whId)
        }
    }
}
