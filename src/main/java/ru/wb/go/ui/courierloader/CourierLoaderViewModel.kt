/*
 * Decides which screen the courier app opens at start-up and publishes it through
 * navigationDrawerState, and fills the drawer header from token data. Construction fills the
 * header first. init then sends the Firebase token when needed, starts run, syncs server time and
 * triggers currency loading. run reads the local order and remote settings and can stop early for
 * an account-deletion request or a required update. It then settles a delivery type and either
 * sends non-couriers to warehouse selection or checks for a route queue. Without a queue, toApp
 * fetches the current task, and navigationStateHandler walks an ordered chain of checks down to
 * helpers that map status and order type to a state. Several of these helpers persist offline mode
 * and super-box flags as side effects, so the order of calls matters.
 */
package ru.wb.go.ui.courierloader

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courierlocal.ComplexOrderEntity
import ru.wb.go.core.domain.models.NewVersionState
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.repository.routes.queue.RouteQueueRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.GetTaskMyUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.api.auth.entity.UserInfoEntity
import ru.wb.go.core.network.exceptions.getHttpErrorMessageBody
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.LoaderResourceProvider
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.dialogs.DialogInfoStyle
import ru.wb.go.core.utils.managers.SettingsManager

/**
 * The view state is Unit. All output goes through the two LiveData fields and the base class's
 * _baseError dialog channel.
 */
class CourierLoaderViewModel(
    private val tokenManager: TokenManager,
    private val courierLocalRepository: CourierLocalRepository,
    private val routeQueueRepository: RouteQueueRepository,
    private val remoteRepo: AppRemoteRepository,
    private val deviceManager: DeviceManager,
    private val settingsManager: SettingsManager,
    private val userManager: UserManager,
    private val shared: SharedWorker,
    private val resourceProvider: LoaderResourceProvider,
    private val locationUseCase: LocationUseCase,
    private val getTaskMyUseCase: GetTaskMyUseCase,
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
    private val carInfoUseCase: CarInfoUseCase,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    private val getCurrencyTransformationUseCase: GetCurrencyTransformationUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    initialState = Unit,
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {

    companion object {
        /**
         * Error code in the HTTP error body that makes toApp show a blocking dialog instead of
         * navigating.
         */
        private const val DEVICE_NOT_ALLOW = "DEVICE_NOT_ALLOW"
    }

    /**
     * Set once, synchronously, during construction from values held by tokenManager.
     */
    val drawerHeader = MutableLiveData<UserInfoEntity>()
    /**
     * Each start-up path posts at most one value here. Paths that return early, such as the
     * device-not-allowed error or a non-courier with a blank delivery type, post nothing.
     */
    val navigationDrawerState = MutableLiveData<CourierLoaderNavigationState>()

    /**
     * The header is filled synchronously before init launches any coroutine.
     */
    init {
        sendYaSingleLog(screenTAG, "FinishSellInitModel App")
        initDrawer()
        init()
    }

    /**
     * Read on every call, so updateCarNumber sees the country selected at the moment it runs.
     */
    fun countryType() = selectedCountryUseCase.invoke().type

    /**
     * Public and also called from the init block. Each call launches a new run coroutine and
     * repeats the token, time and currency requests.
     */
    fun init() {
        initFirebaseToken()
        run()
        syncServerTime()
        getCurrencyTransformationUseCase.invoke()
    }

    /**
     * Sends an event tagged with fromInstall only when settingsManager reports that the current
     * app version is being installed as new.
     */
    fun checkNewInstallation(fromInstall: String) {
        if (settingsManager.isInstallingNewVersion(deviceManager.getAppVersion())) {
            sendYaEvent("NEW_INSTALL - $fromInstall")
        }
    }

    private fun syncServerTime() {
        synchronizedTimeRepository.syncServerTime()
    }

    private fun initFirebaseToken() = remoteRepo.sendFirebaseTokenIfNecessary()

    /**
     * Values are taken from tokenManager at construction, so later token changes do not reach the
     * header.
     */
    private fun initDrawer() {
        drawerHeader.value = UserInfoEntity(
            name = tokenManager.userName(),
            workType = tokenManager.userWorkType(),
            wbID = tokenManager.wbID(),
            isCourierRegular = tokenManager.isCourierRegular(),
            isPatrol = tokenManager.isPatrol()
        )
    }

    /**
     * The delete-account and new-version checks run only for a local EmptyOrder. With a local
     * order in progress, both checks are skipped.
     */
    private fun run() {
        viewModelScope.launch {
            val order = courierLocalRepository.getOrder()
            // Fetched for every order, but only versionState is used, and only when there is no
            // local order. blockFakeGpsPvz is only logged.
            val remoteSettings = remoteRepo.getRemoteAppSettings()
            sendYaSingleLog(
                screenTAG,
                "Get Remote settings: blockFakeGpsPvz: ${remoteSettings.blockFakeGpsPvz}"
            )

            if (order is OrderEntity.EmptyOrder) {
                val isRequestDeleteAccount = tokenManager.isRequestDeleteAccount()
                // An account-deletion request takes priority over a pending app update.
                if (isRequestDeleteAccount) {
                    navigationDrawerState.value = CourierLoaderNavigationState.ToProfile
                    return@launch
                }

                val versionState = remoteSettings.versionState
                if (versionState is NewVersionState.NewVersion) {
                    toAppUpdate(versionState.versionApp)
                    return@launch
                }
            }

            val savedDeliveryType = userManager.getDeliveryType()
            // A saved type survives only while its token flag is still on. For example, a saved
            // "kbt" with KBT disabled and box enabled becomes "box" through
            // getNextAvailableDeliveryType.
            var deliveryType =
                if (savedDeliveryType.isNotEmpty() && isDeliveryTypeEnabled(savedDeliveryType)) {
                    savedDeliveryType
                } else {
                    null
                }

            if (deliveryType == null) {
                deliveryType = getNextAvailableDeliveryType()
            }

            // Saved even when it is "" (nothing enabled and not demo), so later reads see an empty
            // type.
            userManager.saveDeliveryType(deliveryType)

            // Non-couriers never reach the route queue or the task fetch. With a blank delivery
            // type, no navigation is posted for them.
            if (!tokenManager.isUserCourier()) {
                if (deliveryType.isNotBlank()) {
                    navigationDrawerState.value =
                        CourierLoaderNavigationState.NavigateToCourierWarehouse(deliveryType)
                }
                return@launch
            }

            resolveRouteForQueueFlow(order)
        }
    }

    /**
     * A queued route takes precedence over the current task: its id opens the routes screen and
     * toApp is not called.
     */
    private suspend fun resolveRouteForQueueFlow(order: OrderEntity) {
        val queues = routeQueueRepository.getQueueRoute()
        if (queues != null) {
            navigationDrawerState.value = CourierLoaderNavigationState.OpenRoutes(queues.id)
        } else {
            toApp(order = order)
        }
    }

    /**
     * Launches a separate coroutine, so run's coroutine ends before the task fetch completes.
     */
    private fun toApp(order: OrderEntity) {
        viewModelScope.launch {
            // On failure, the catch either ends the coroutine or yields an ErrorOrder with the
            // message. navigationStateHandler turns that ErrorOrder into SyncError when a local
            // order exists.
            val remoteOrder = try {
                getTaskMyUseCase.fetchTaskMy(screenTAG)
            } catch (e: Exception) {
                var msg: String
                if (e is HttpException) {
                    val errorObj = e.getHttpErrorMessageBody()

                    // A device-not-allowed error shows the blocking dialog and ends this
                    // coroutine. No navigation state is posted, and the courier-working flag and
                    // car number are left untouched.
                    if (errorObj.error?.code == DEVICE_NOT_ALLOW) {
                        _baseError.value = BaseError(
                            title = resourceProvider().getGenericServiceTitleWithCodeError("${e.response()?.code()}"),
                            message = errorObj.error?.message,
                            buttonText = resourceProvider().getOkButton(),
                            type = DialogInfoStyle.ERROR,
                            isBlocking = true
                        )
                        return@launch
                    }

                    // For example, an error body with no message gives msg "", and a later
                    // SyncError then carries empty text.
                    msg = errorObj.error?.message ?: ""

                    // Any other HTTP error shows an ordinary error dialog, then carries on with an
                    // ErrorOrder so navigation is still resolved.
                    _baseError.value = BaseError(
                        title = resourceProvider().getGenericServiceTitleWithCodeError("${e.response()?.code()}"),
                        message = msg,
                        buttonText = resourceProvider().getOkButton(),
                        type = DialogInfoStyle.ERROR,
                        isBlocking = false
                    )

                } else {
                    // Non-HTTP failures show no dialog here. Generic validation runs only when
                    // there is no local order; with a local order, the message travels on in
                    // SyncError instead.
                    msg = e.toString()
                    if (order is OrderEntity.EmptyOrder) {
                        performErrorValidation(e)
                    }
                }
                ComplexOrderEntity.ErrorOrder(msg)
            }

            // Runs before the local order is re-read, because the handler can write offline mode,
            // cached goods boxes and kBox flags.
            val state = navigationStateHandler(remoteOrder = remoteOrder, order = order)

            // Re-read instead of reusing order, so the working flag and car info follow the
            // repository's state after the fetch and the handler have run.
            val localOrder = courierLocalRepository.getOrder()
            // A positive task id counts as an active task. Zero or less clears the stored active
            // task id as well as the working flag.
            if (localOrder.taskID > 0) {
                locationUseCase.isCourierWorking.value = true
            } else {
                locationUseCase.isCourierWorking.value = false
                deviceManager.deleteActiveTaskID()
            }

            // This runs in its own coroutine, so navigation is posted without waiting for the car
            // info; that coroutine outlives this view model, which the navigation clears.
            updateCarNumber(localOrder)
            navigationDrawerState.value = state
        }
    }

    /**
     * Resets the changed flag first, then picks the source of the car number by order kind and
     * country. Any exception is only logged locally and sent through sendYaSingleLog.
     */
    private fun updateCarNumber(order: OrderEntity) {
        viewModelOutLiveScope.launch {
            try {
                carInfoUseCase.setCarInfoWasChangedFlag(false)
                when (order) {
                    is OrderEntity.BoxOrder,
                    is OrderEntity.KbtOrder,
                    is OrderEntity.MsOrder,
                    is OrderEntity.RetBoxOrder,
                    is OrderEntity.MgtOrder -> {
                        when (countryType()) {
                            CountryTypeModel.RU -> {
                                // For RU, the car number is parsed from the cars on the order
                                // itself and overwrites the saved number even when one exists.
                                val parsedCarInfo = carInfoUseCase.parseCarInfo(order.cars)
                                userManager.saveCarNumber(parsedCarInfo)
                                carInfoUseCase.broadcastCarInfo(parsedCarInfo)
                            }

                            // For AM, the saved number wins, and remote car info is fetched only
                            // when the saved number is empty.
                            CountryTypeModel.AM -> {
                                val localInfo = carInfoUseCase.carInfo()
                                if (localInfo.carNumber.isEmpty()) {
                                    val updatedCarInfo = carInfoUseCase.getRemoteCarInfo()
                                    userManager.saveCarNumber(updatedCarInfo)
                                    carInfoUseCase.broadcastCarInfo(updatedCarInfo)
                                } else {
                                    carInfoUseCase.broadcastCarInfo(localInfo)
                                }
                            }

                            else -> {}
                        }
                    }

                    // With no local order, the same saved-first rule applies whatever the country.
                    OrderEntity.EmptyOrder -> {
                        val localInfo = carInfoUseCase.carInfo()
                        if (localInfo.carNumber.isEmpty()) {
                            val updatedCarInfo = carInfoUseCase.getRemoteCarInfo()
                            userManager.saveCarNumber(updatedCarInfo)
                            carInfoUseCase.broadcastCarInfo(updatedCarInfo)
                        } else {
                            carInfoUseCase.broadcastCarInfo(localInfo)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(this::class.java.simpleName, e.stackTraceToString())
                sendYaSingleLog(screenTAG, "updateCarNumber error : ${e.toString()}")
            }
        }
    }

    /**
     * Checks run in a fixed order and the first match wins, so moving one changes which screen
     * some combinations reach. For example, a hyperlocal courier with no remote task reaches
     * ToHyperLocalDeliveryFlow only because the availability and error checks above it did not
     * fire.
     */
    private suspend fun navigationStateHandler(
        remoteOrder: ComplexOrderEntity,
        order: OrderEntity
    ): CourierLoaderNavigationState {
        val isHyperlocal = tokenManager.isHyperLocalCourier()

        val deliveryType = userManager.getDeliveryType()
        val entityType = remoteOrder.orderType()

        // Only an empty saved type is replaced here. A non-empty one is kept even if its flag is
        // off, unlike in run.
        if (deliveryType.isEmpty()) {
            val defaultDeliveryType = getNextAvailableDeliveryType()
            userManager.saveDeliveryType(defaultDeliveryType)
        }
        val remoteStatus = remoteOrder.status

        // With no delivery kind enabled in the token, this wins over every remote order, including
        // failed fetches.
        if (!isAnyDeliveryAvailable()) {
            return CourierLoaderNavigationState.NavigateToCourierDeliveryNotAvailable
        }

        // A failed fetch with a local order becomes SyncError. With a local EmptyOrder, it falls
        // through to the check that sends a local EmptyOrder to ruleKbtShift.
        if (remoteOrder is ComplexOrderEntity.ErrorOrder && order !is OrderEntity.EmptyOrder) {
            sendYaSingleLog(
                screenTAG,
                "Job solution failed: ${remoteOrder.msg}"
            )
            return CourierLoaderNavigationState.SyncError(remoteOrder.msg)
        }

        if (remoteOrder is ComplexOrderEntity.ErrorBoxOrder) {
            sendYaSingleLog(
                screenTAG,
                "Error in order: ${remoteOrder.msg}"
            )
            // For a local box order, super-box mode is restored from shared storage (false and 0
            // when unset) and offline mode is forced on.
            if (order is OrderEntity.BoxOrder) {
                val kBoxLoadMode = shared.load("kbox_load_mode", false)
                val kBoxCount = shared.load("super_box_count", 0)
                return getNavigateForStartedBox(
                    order.status,
                    order.orderType,
                    true,
                    kBoxLoadMode,
                    kBoxCount,
                    order.kTaskId,
                    remoteOrder
                )
            }
            // Other local orders keep their own status and type in offline mode, with isKtask true
            // when kTaskId is non-empty.
            return getNavigationState(
                order.status,
                order.orderType,
                true,
                order.kTaskId.isNotEmpty(),
                remoteOrder = remoteOrder
            )
        }

        // Empty remote orders are tried in turn: hyperlocal, then self-park driver, then the KBT
        // shift flag, then the warehouse fallback.
        if (remoteOrder is ComplexOrderEntity.EmptyOrder && isHyperlocal) {
            return CourierLoaderNavigationState.ToHyperLocalDeliveryFlow
        }
        if (remoteOrder is ComplexOrderEntity.EmptyOrder && tokenManager.isSelfParkDriver()) {
            return CourierLoaderNavigationState.ToSelfParkHome
        }

        // Clearing first leaves only this response's shift status, date and whs in the preload.
        if (remoteOrder is ComplexOrderEntity.KbtShiftEntity) {
            courierLocalRepository.clearKbtShiftPreload()
            courierLocalRepository.saveKbtShiftPreload(
                remoteOrder.shiftStatus,
                remoteOrder.shiftDate,
                remoteOrder.whs
            )
            return CourierLoaderNavigationState.NavigateToKbtShift
        }
        // With no remote task but the shift flag on, the preload is cleared and nothing new is
        // saved.
        if (remoteOrder is ComplexOrderEntity.EmptyOrder &&
            tokenManager.isKBTShiftEnabledInToken()
        ) {
            courierLocalRepository.clearKbtShiftPreload()
            return CourierLoaderNavigationState.NavigateToKbtShift
        }

        // Every empty remote order that gets this far goes to the warehouse branch of
        // getNavigationState, because status "" matches no case, and offline mode is saved as
        // true.
        if (remoteOrder is ComplexOrderEntity.EmptyOrder && (order is OrderEntity.EmptyOrder || order !is OrderEntity.EmptyOrder)) {
            return getNavigationState("", OrderTypes.Box, true, false, remoteOrder = remoteOrder)
        }

        // Example: local taskID 10 against remote orderId 12, or local "started" against remote
        // "intransit", re-derives the screen from the remote status with offline mode off.
        if (order is OrderEntity.EmptyOrder ||
            remoteOrder.orderId != order.taskID ||
            (order.status != remoteStatus && remoteStatus == "intransit")
        ) {
            return ruleKbtShift(
                isOfflineMode = false,
                remoteStatus,
                remoteOrder,
                entityType
            )
        }

        // Reached only when the ids match and no forced intransit sync applies, so the remote kind
        // decides the screen.
        return when (remoteOrder) {
            is ComplexOrderEntity.ComplexMsOrderEntity -> {
                fillMsOrder(remoteStatus, order.status, remoteOrder)
            }

            is ComplexOrderEntity.ComplexBoxOrderEntity -> {
                // Offline state comes from the local repository, not from the response.
                val isOfflineMode = courierLocalRepository.isOfflineBoxState()
                getNavigateForStartedBox(
                    remoteStatus,
                    entityType,
                    isOfflineMode,
                    remoteOrder.kBoxSuperLoad,
                    remoteOrder.kBoxSuperBoxCount,
                    remoteOrder.kTaskID,
                    remoteOrder
                )
            }

            is ComplexOrderEntity.ComplexRetBoxOrderEntity -> {
                val isOfflineMode = courierLocalRepository.isOfflineBoxState()
                getNavigationState(
                    remoteStatus,
                    entityType,
                    isOfflineMode,
                    false,
                    remoteOrder = remoteOrder
                )
            }

            is ComplexOrderEntity.ComplexGoodsOrderEntity -> {
                // Goods in transit with no offline clients stored are handled as online.
                if (remoteStatus == "intransit" && courierLocalRepository.readGoodsIntransitOfflineClients()
                        .isEmpty()
                ) {
                    ruleKbtShift(
                        isOfflineMode = false,
                        remoteStatus,
                        remoteOrder,
                        entityType
                    )
                } else {
                    // Example: status "started" with unsent boxes gives offline true, and without
                    // them false. Any other status, such as "intransit" with stored offline
                    // clients, counts as offline.
                    val isOfflineMode =
                        if (remoteStatus == "started" || remoteStatus == "reserved") {
                            val unsentBoxes =
                                courierLocalRepository.getUnsentBoxes(entityType).hasUnsentBoxes()
                            unsentBoxes
                        } else {
                            true
                        }
                    ruleKbtShift(
                        isOfflineMode = isOfflineMode,
                        remoteStatus,
                        remoteOrder,
                        entityType
                    )
                }
            }

            else -> {
                // Unknown remote kinds send hyperlocal couriers to their flow. Everyone else is
                // routed by the local order's status as a box order in offline mode.
                if (isHyperlocal) {
                    return CourierLoaderNavigationState.ToHyperLocalDeliveryFlow
                }
                if (tokenManager.isHyperLocalCourier()) {
                    return CourierLoaderNavigationState.ToHyperLocalDeliveryFlow
                }
                val isKtask = order.kTaskId.isNotEmpty()
                getNavigationState(order.status, OrderTypes.Box, true, isKtask, remoteOrder)
            }
        }
    }

    /**
     * Only KBT goods orders marked shiftTask get the shift screens. Everything else goes through
     * getNavigationState with the remote status and type.
     */
    private suspend fun ruleKbtShift(
        isOfflineMode: Boolean,
        remoteStatus: String,
        remoteOrder: ComplexOrderEntity,
        remoteOrderType: OrderTypes
    ): CourierLoaderNavigationState {
        if (remoteOrderType == OrderTypes.Kbt &&
            remoteOrder is ComplexOrderEntity.ComplexGoodsOrderEntity
        ) {
            if (remoteOrder.shiftTask) {
                // Box counts are refreshed from the response only when online, so offline local
                // counts are not overwritten.
                if (!isOfflineMode) {
                    courierLocalRepository.updateGoodsFreeBoxes(remoteOrder.boxes.freeBoxes)
                    courierLocalRepository.updateGoodsLoadedBoxes(remoteOrder.boxes.loadedBoxes)
                }
                // Saved here because this branch returns without calling getNavigationState, which
                // saves it on the other path.
                deviceManager.saveOfflineMode(isOfflineMode)
                return if (remoteStatus == "reserved" || remoteStatus == "started") {
                    CourierLoaderNavigationState.NavigateToKbtShiftScanner
                } else {
                    CourierLoaderNavigationState.NavigateToKbtShiftIntransit
                }
            }
        }
        val isKtask = remoteOrder.kTaskID.isNotEmpty()
        return getNavigationState(
            remoteStatus,
            remoteOrderType,
            isOfflineMode,
            isKtask,
            remoteOrder
        )
    }

    /**
     * Super-box waiting applies only to "started" with load mode on. Both flags are persisted so
     * the error-box path in navigationStateHandler can restore them later.
     */
    private suspend fun getNavigateForStartedBox(
        status: String,
        orderType: OrderTypes,
        isOfflineMode: Boolean, kBoxLoadMode: Boolean, kBoxCount: Int, kTaskID: String,
        remoteOrder: ComplexOrderEntity
    ): CourierLoaderNavigationState {
        if (status == "started" && kBoxLoadMode) {
            shared.save("kbox_load_mode", true)
            shared.save("super_box_count", kBoxCount)
            // A count of 0 waits for the super box itself; any other count goes to the count
            // screen.
            return if (kBoxCount == 0) {
                CourierLoaderNavigationState.ToWaitSuperBox
            } else {
                CourierLoaderNavigationState.ToWaitSuperBoxCount
            }
        } else {
            return getNavigationState(
                status,
                orderType,
                isOfflineMode,
                kTaskID.isNotEmpty(),
                remoteOrder
            )
        }
    }

    /**
     * Same super-box rule as getNavigateForStartedBox, but the fallback uses the local status with
     * type Mgtm in online mode.
     */
    private suspend fun fillMsOrder(
        remoteStatus: String,
        localStatus: String,
        remoteOrder: ComplexOrderEntity.ComplexMsOrderEntity
    ): CourierLoaderNavigationState {
        val status = remoteStatus == "started"
        val state: CourierLoaderNavigationState
        if (status && remoteOrder.kBoxSuperLoad) {
            shared.save("kbox_load_mode", true)
            shared.save("super_box_count", remoteOrder.kBoxSuperBoxCount)
            state = if (remoteOrder.kBoxSuperBoxCount == 0) {
                CourierLoaderNavigationState.ToWaitSuperBox
            } else {
                CourierLoaderNavigationState.ToWaitSuperBoxCount
            }
        } else {
            state = getNavigationState(
                localStatus,
                OrderTypes.Mgtm,
                false,
                remoteOrder.kTaskID.isNotEmpty(),
                remoteOrder
            )
        }
        return state
    }

    /**
     * Every call persists the offline flag before choosing a screen, so callers pass the mode they
     * want stored.
     */
    private suspend fun getNavigationState(
        status: String,
        orderType: OrderTypes,
        isOfflineMode: Boolean,
        isKtask: Boolean,
        remoteOrder: ComplexOrderEntity
    ): CourierLoaderNavigationState {
        deviceManager.saveOfflineMode(isOfflineMode)
        // Online KBT orders update the task cache from the server response before the screen is
        // chosen.
        if (!isOfflineMode && orderType is OrderTypes.Kbt) {
            getTaskMyUseCase.updateCacheWithServer(
                screenTAG,
                remoteOrder,
                false,
                true
            )
        }

        val state = when (status) {
            "reserved" -> {
                // canPart is true only for Box and Trbx orders.
                val canPart = (orderType == OrderTypes.Box || orderType == OrderTypes.Trbx)
                CourierLoaderNavigationState.NavigateToTimer(canPart, isKtask)
            }

            "intransit" -> {
                toIntransit(orderType)
            }

            "started" -> CourierLoaderNavigationState.NavigateToScanner

            else -> {
                // Any other status, including "", re-runs the same delivery-type selection as run
                // and opens the warehouse screen with the result.
                val savedDeliveryType = userManager.getDeliveryType()
                var deliveryType =
                    if (savedDeliveryType.isNotEmpty() && isDeliveryTypeEnabled(savedDeliveryType)) {
                        savedDeliveryType
                    } else {
                        null
                    }

                if (deliveryType == null) {
                    deliveryType = getNextAvailableDeliveryType()
                }
                userManager.saveDeliveryType(deliveryType)
                CourierLoaderNavigationState.NavigateToCourierWarehouse(deliveryType)
            }
        }
        return state
    }

    /**
     * KBT and RetBox have their own in-transit screens; every other type uses the general one.
     */
    private fun toIntransit(orderType: OrderTypes): CourierLoaderNavigationState {
        return if (orderType == OrderTypes.Kbt) {
            CourierLoaderNavigationState.NavigateToKbtIntransit
        } else if (orderType == OrderTypes.RetBox) {
            CourierLoaderNavigationState.NavigateToRetBoxIntransit
        } else {
            CourierLoaderNavigationState.NavigateToIntransit
        }
    }

    private fun toAppUpdate(v: String) {
        navigationDrawerState.value = CourierLoaderNavigationState.NavigateToAppUpdate(v)
    }

    /**
     * True when any delivery kind is enabled in the token. Demo mode is not counted here, unlike
     * in getNextAvailableDeliveryType.
     */
    private fun isAnyDeliveryAvailable(): Boolean {
        return tokenManager.isKBTEnabledInToken() ||
                tokenManager.isMSEnabledInToken() ||
                tokenManager.isMGTEnabledInToken() ||
                tokenManager.isBoxEnabledInToken() ||
                tokenManager.isKBTEnabledInToken() ||
                tokenManager.isKBTShiftEnabledInToken()
    }

    /**
     * Fixed priority, e.g. box disabled and kbt enabled gives "kbt". Returns "" when no type is
     * enabled; demo mode (no token) shows the box warehouses.
     */
    private fun getNextAvailableDeliveryType(): String {
        return when {
            tokenManager.isBoxEnabledInToken() || tokenManager.isDemo() -> "box"
            tokenManager.isKBTEnabledInToken() -> "kbt"
            tokenManager.isMGTEnabledInToken() -> "SKBT"
            tokenManager.isMSEnabledInToken() -> "MGTM"
            else -> ""
        }
    }

    /**
     * Mirrors getNextAvailableDeliveryType's mapping ("SKBT" for MGT, "MGTM" for MS). An unknown
     * or empty string returns false, so callers replace it with a fresh choice.
     */
    private fun isDeliveryTypeEnabled(deliveryType: String): Boolean {
        return when (deliveryType) {
            "box" -> tokenManager.isBoxEnabledInToken()
            "kbt" -> tokenManager.isKBTEnabledInToken()
            "MGTM" -> tokenManager.isMSEnabledInToken()
            "SKBT" -> tokenManager.isMGTEnabledInToken()
            else -> false
        }
    }

    /**
     * Supplies the titles and button text for the error dialogs built in toApp.
     */
    override fun resourceProvider(): BaseServicesResourceProvider {
        return resourceProvider
    }
}
