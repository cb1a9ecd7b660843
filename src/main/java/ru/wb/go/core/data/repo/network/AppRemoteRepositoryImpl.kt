/*
 * Implements the app's remote repository as a thin layer over the Retrofit AppApi held in
 * remoteRepo, which init rebuilds for the base URL of each country the country flow emits. Each
 * method picks an API version path, often from the selected country and, for AM, often from
 * whether the order type is "kbt". It then calls the API and maps the response into domain
 * entities. Some responses are also written to the local repository, the user manager or shared
 * storage. Money values coming from the server are divided by 100 before they are returned. Most
 * calls switch to Dispatchers.IO with withContext, and several hand their work to ...InIO helpers.
 */
package ru.wb.go.core.data.repo.network

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import ru.wb.go.core.domain.courierbilling.model.BillingRequest
import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode
import ru.wb.go.core.domain.courierintransit.model.EndTaskAmount
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.GoodsIntransitEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courier.PlombEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.driverslist.model.DriverFlowOfFounds
import ru.wb.go.core.domain.driverslist.model.DriverTask
import ru.wb.go.core.domain.driverslist.model.WbID
import ru.wb.go.core.domain.models.AuditType
import ru.wb.go.core.domain.models.NewVersionState
import ru.wb.go.core.domain.models.ServerAppSettings
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.convertResponseOrderKbtRefund
import ru.wb.go.core.domain.network.convertToEntity
import ru.wb.go.core.domain.network.convertToRequest
import ru.wb.go.core.domain.network.toPaymentsRequest
import ru.wb.go.core.domain.network.entity.BillingCommonEntity
import ru.wb.go.core.domain.network.entity.BillingTransactionEntity
import ru.wb.go.core.domain.network.entity.PaymentEntity
import ru.wb.go.core.domain.network.entity.StatusOK
import ru.wb.go.core.domain.network.entity.TaskReadyEntity
import ru.wb.go.core.domain.network.entity.accounts.AccountEntity
import ru.wb.go.core.domain.network.entity.accounts.BankAccountsEntity
import ru.wb.go.core.domain.network.entity.bank.BankEntity
import ru.wb.go.core.domain.network.remote.courier.ApiKbtRefundSellStatusRequest
import ru.wb.go.core.domain.network.remote.courier.ApiKbtSellStatusRequest
import ru.wb.go.core.domain.network.remote.courier.DoorLockRequest
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse
import ru.wb.go.core.domain.network.remote.courier.ReadyRequest
import ru.wb.go.core.domain.network.remote.courier.ReserveKbtShiftTaskRequest
import ru.wb.go.core.domain.network.remote.courier.ReserveTaskRequest
import ru.wb.go.core.domain.network.remote.courier.StartTaskResponse
import ru.wb.go.core.domain.network.remote.courier.WeekShiftRequest
import ru.wb.go.core.domain.network.remote.courier.WeekShiftResponse
import ru.wb.go.core.domain.network.remote.driver.DriverResponse
import ru.wb.go.core.domain.network.remote.model.KBTClientCodeResponse.Companion.toClientCode
import ru.wb.go.core.domain.network.remote.model.KBTClientCodeResponse.Companion.toClientCodes
import ru.wb.go.core.domain.network.remote.model.KbtShiftResponse
import ru.wb.go.core.domain.network.remote.model.PositionRequest
import ru.wb.go.core.domain.network.remote.model.RequestAutoCallClient
import ru.wb.go.core.domain.network.remote.model.ReturnBoxesRequest
import ru.wb.go.core.domain.network.remote.model.SuperBoxInfoResponse
import ru.wb.go.core.domain.network.remote.model.SuperMsBoxInfoResponse
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.network.remote.model.VersionAppResponse
import ru.wb.go.core.domain.network.remote.payments.CheckRequest
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.camera.MediaStoreFile
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.domain.utils.wifi.DoorLockState
import ru.wb.go.core.network.NullOnEmptyConverterFactory
import ru.wb.go.core.network.api.app.AppApi
import ru.wb.go.core.network.api.auth.entity.FirebaseToken
import ru.wb.go.core.network.exceptions.user.BlockAccountException
import ru.wb.go.core.network.rest.RetrofitFactory
import ru.wb.go.core.utils.camera.CameraMediaStoreUtils

/**
 * saveCountryUseCase is a plain constructor parameter rather than a property: only init uses it,
 * to subscribe to country changes, and the class keeps no reference to it afterwards.
 */
internal class AppRemoteRepositoryImpl constructor(
    internal val userManager: UserManager,
    internal val localRepository: CourierLocalRepository,
    internal val tokenManager: TokenManager,
    private val shared: SharedWorker,
    private val deviceManager: DeviceManager,
    saveCountryUseCase: SaveCountryUseCase,
    private val configManager: ConfigManager,
    private val okHttpClient: OkHttpClient,
    private val nullOnEmptyConverterFactory: NullOnEmptyConverterFactory,
    private val gsonConverterFactory: GsonConverterFactory,
    private val externalScope: CoroutineScope,
    internal val mediaStoreUtils: CameraMediaStoreUtils,
    internal val selectedCountryUseCase: GetSelectedCountryUseCase,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val yandexLog: YandexLogUseCaseDelegate,
    private val getCurrencyUseCase: GetCurrencyTransformationUseCase
) : AppRemoteRepository {

    companion object {
        private const val FROM_DATA_NAME = "file"
    }

    /**
     * Assigned only from the country flow in init, whose collection starts undispatched, so the
     * flow's current value sets it before the constructor returns; later emissions come on
     * externalScope. A call already in flight keeps the client it read, even if the country
     * changes meanwhile.
     */
    @Volatile internal lateinit var remoteRepo: AppApi

    init {
        // The API client is rebuilt for the base URL of every newly selected country
        saveCountryUseCase.countryTypeFlow.onEach { countryType ->
            val urlServer =
                countryType?.let {
                    // If the flow emits null, the no-argument readAppBaseUrlServer supplies the
                    // URL, so a client is still built before any country has been chosen.
                    configManager.readAppBaseUrlServer(countryType)
                } ?: configManager.readAppBaseUrlServer()

            remoteRepo = RetrofitFactory(
                urlServer,
                okHttpClient,
                nullOnEmptyConverterFactory,
                gsonConverterFactory
            ).getApiInterface(AppApi::class.java)
        }.let { flow -> externalScope.launch(start = CoroutineStart.UNDISPATCHED) { flow.collect() } }
    }

    /**
     * The country is read again on every call instead of being cached, so the version path follows
     * the latest selection. The when has no else branch, so adding a CountryTypeModel value will
     * not compile until a path is chosen for it here.
     */
    override suspend fun getMyTaskFromServer(): TaskResponse = withContext(Dispatchers.IO) {
        val countryType = selectedCountryUseCase.invoke().type

        return@withContext remoteRepo.tasksMy(
            when (countryType) {
                CountryTypeModel.RU -> "/api/v5a"
                CountryTypeModel.AM -> "/api/v5"
            }
        ).also {
            // Only RU responses touch the shared CAR_AUDIT_NEEDED flag, and a null
            // isCarAuditNeeded is stored as false. AM calls leave whatever value was saved
            // earlier.
            if (countryType == CountryTypeModel.RU) {
                shared.save("CAR_AUDIT_NEEDED", it.isCarAuditNeeded ?: false)
            }
        }
    }

    override suspend fun getCountryType(): CountryTypeModel = withContext(Dispatchers.IO) {
        selectedCountryUseCase.invoke().type
    }

    /**
     * The request runs in externalScope through async rather than in the caller's coroutine. Once
     * it has started, the fetch and the local save go on even if the awaiting caller is cancelled.
     * No dispatcher switch is made here, so the work runs on externalScope's own dispatcher.
     */
    override suspend fun fetchClientCodes(): List<ClientCode> = externalScope.async {
        return@async remoteRepo.fetchClientCodes(
            "/api/v1",
            deviceManager.getActiveTaskID().toString()
        ).map {
            it.toClientCode()
        }.also {
            // The save happens inside the async block, so await returns the list only after
            // saveClientCode has run for the mapped codes.
            localRepository.saveClientCode(it)
        }
    }.await()

    override suspend fun reserveTask(
        taskID: String,
        orderType: String?,
        reserveSubRoutes: List<String>?
    ): TaskResponse = withContext(Dispatchers.IO) {
        // The block check comes before any request is built, so a blocked account throws
        // BlockAccountException without contacting the server.
        if (tokenManager.isFreeTaskBlock()) {
            throw BlockAccountException()
        }

        return@withContext remoteRepo.reserveTask(
            when (selectedCountryUseCase.invoke().type) {
                CountryTypeModel.RU -> "/api/v6"
                // For AM, only the exact order type "kbt" shares RU's "/api/v6". Any other value,
                // including a null orderType, goes to "/api/v5".
                CountryTypeModel.AM -> if(orderType == "kbt") "/api/v6" else "/api/v5"
            },
            taskID, orderType,
            ReserveTaskRequest(
                carNumber = userManager.carInfo().carNumber,
                carModel = userManager.carInfo().carMark,
                reserveSubRoutes = reserveSubRoutes
            )
        )
    }

    override suspend fun deleteTask(
        taskID: String,
        orderType: OrderTypes,
        trouble: Boolean,
        subtaskID: Long?,
        timeOut: Boolean
    ) {
        // Both local deletions run on the caller's context and before the server call. If
        // deleteTaskInIO then throws, the reserved clients and the loaded warehouse are already
        // gone locally.
        localRepository.deleteReservedClients()
        localRepository.deleteLoadedWarehouse(subtaskID)
        withContext(Dispatchers.IO) {
            deleteTaskInIO(
                taskID = taskID,
                orderType = orderType,
                trouble = trouble,
                subtaskID = subtaskID,
                timeOut = timeOut
            )
        }
    }

    override suspend fun sendStartTask(
        taskID: String,
        orderType: OrderTypes,
        box: BoxesEntity,
        subtaskID: Long?
    ): StartTaskResponse = withContext(Dispatchers.IO) {
        // The boxes are converted with false. sendSyncTask passes isLoaded and setReadyTask passes
        // true to the same converter.
        return@withContext remoteRepo.sendStartTask(
            apiVersion = when (selectedCountryUseCase.invoke().type) {
                CountryTypeModel.RU -> "/api/v6"
                CountryTypeModel.AM -> if (orderType.typeCode == "kbt") "/api/v5" else "/api/v2"
            },
            taskID = taskID,
            orderType = orderType.typeCode,
            kTaskID = null,
            boxes = box.convertToApiRequestBox(false),
            subtaskID = subtaskID
        )
    }

    override suspend fun sendSyncTask(
        taskID: String,
        srcOfficeID: Int,
        orderType: OrderTypes,
        boxes: BoxesEntity,
        subtaskID: Long?,
        isLoaded: Boolean
    ) {
        withContext(Dispatchers.IO) {
            // The server response is discarded because the method returns Unit. Only an exception
            // from the call reaches the caller.
            return@withContext remoteRepo.sendSyncTask(
                apiVersion = when (selectedCountryUseCase.invoke().type) {
                    CountryTypeModel.RU -> "/api/v6"
                    CountryTypeModel.AM -> "/api/v4"
                },
                taskID = taskID,
                srcOfficeID = srcOfficeID,
                orderType = orderType.typeCode,
                boxes = boxes.convertToApiRequestBox(isLoaded),
                subtaskID = subtaskID
            )
        }
    }

    override suspend fun setReadyTask(
        orderType: OrderTypes,
        boxes: BoxesEntity,
        isForce: Boolean,
        plombs: List<PlombEntity>,
        whEmployee: String,
        qr: String
    ): TaskReadyEntity = withContext(Dispatchers.IO) {
        // The task ID and subtask ID sent to the server come from the stored order, not from the
        // parameters. The local order must therefore belong to the task being finished.
        val orderEntity = localRepository.getOrder()

        // Both values stay empty or null unless the order type is "kbt". The response lambda fills
        // them in, and the returned TaskReadyEntity then reads them.
        var refundClients: Set<ClientEntity> = emptySet()
        var refund: BoxesEntity.GoodsRefundBoxesEntity? = null

        // Only boxes with a non-empty loadingAt are reported. For example, three converted boxes
        // with one blank loadingAt send two.
        val readyRequest = ReadyRequest(
            box = boxes.convertToApiRequestBox(true)
                .filter { it.loadingAt.isNotEmpty() },
            plombs = if (plombs.isEmpty()) emptyList() else plombs.map { it.plombNumber },
            whEmployee = whEmployee
        )

        // The AM path depends on orderType.typeCode, while the task ID comes from orderEntity. The
        // two are not checked against each other.
        return@withContext remoteRepo.taskStatusesReady(
            apiVersion = when (selectedCountryUseCase.invoke().type) {
                CountryTypeModel.RU -> "/api/v8"
                CountryTypeModel.AM -> if (orderType.typeCode == "kbt") "/api/v7" else "/api/v6"
            },
            taskID = orderEntity.taskID_2,
            orderType = orderType.typeCode,
            isForce = isForce,
            qr = qr,
            readyRequest = readyRequest,
            subtaskID = orderEntity.subTaskID
        ).let {
            // The log is written only after the server call returns, so a failed request leaves no
            // completion log entry.
            yandexLog.sendYaSingleLog(
                screenTag = this@withContext.javaClass.simpleName,
                msg = "Окончание погрузки коробок taskID = ${orderEntity.taskID_2}, " +
                        "orderType = $orderType" +
                        "readyRequest = $readyRequest"
            )

            // A null kbtClientCodes leaves the stored client codes untouched. When the list is
            // present, the converted list is saved.
            it.kbtClientCodes?.let { codes ->
                localRepository.saveClientCode(codes.toClientCodes())
            }

            if (orderType.typeCode == "kbt") {
                // The refund conversion yields a pair: the first element becomes the returned
                // refund boxes and the second becomes the set of refund clients.
                val clientsRefund = it.refundKBT.convertResponseOrderKbtRefund()

                refund = clientsRefund.first
                refundClients = clientsRefund.second
            }

            if (orderType.typeCode == "MGTM") {
                // Only the first destination office is used. A null or empty dstOffices saves a
                // null average delivery time.
                val destination = it.dstOffices?.firstOrNull()
                userManager.saveAverageDeliveryTime(time = destination?.averageDeliveryTime)
            }

            // The subtask order is deleted last. If any earlier step in this lambda throws, the
            // local subtask order stays in place.
            localRepository.deleteSubtaskOrder()
            // cost is divided by 100, so a cost of 25000 yields a price of 250.
            TaskReadyEntity(
                price = it.cost / 100,
                returnBoxes = refund,
                refundClients = refundClients
            )
        }
    }

    override suspend fun dropReadyTask(taskID: String, orderType: OrderTypes, subtaskID: Long?) =
        withContext(Dispatchers.IO) {
            // Unlike setReadyTask, the country is ignored here: both countries use "/api/v7" for
            // "kbt" and "/api/v6" otherwise. The drop is always forced and sends an empty box list
            // with null plombs, whEmployee and qr.
            return@withContext remoteRepo.taskDropOnLoad(
                apiVersion = if (orderType.typeCode == "kbt") "/api/v7" else "/api/v6",
                taskID = taskID,
                orderType = orderType.typeCode,
                isForce = true,
                qr = null,
                readyRequest = ReadyRequest(
                    box = listOf(),
                    plombs = null,
                    whEmployee = null
                ),
                subtaskID = subtaskID
            )
        }

    override suspend fun setKatalkaStartTask(
        taskID: String,
        orderType: OrderTypes,
        kTaskID: String,
        isSuperLoad: Boolean,
        subtaskID: Long?
    ): StartTaskResponse =
        withContext(Dispatchers.IO) {
            // Hits the same start endpoint and version rules as sendStartTask. The differences are
            // that kTaskID is filled in, the box list is empty and isSuperLoading is passed
            // through.
            return@withContext remoteRepo.sendStartTask(
                apiVersion = when (selectedCountryUseCase.invoke().type) {
                    CountryTypeModel.RU -> "/api/v6"
                    CountryTypeModel.AM -> if (orderType.typeCode == "kbt") "/api/v5" else "/api/v2"
                },
                taskID = taskID,
                orderType = orderType.typeCode,
                kTaskID = kTaskID,
                boxes = emptyList(),
                isSuperLoading = isSuperLoad,
                subtaskID = subtaskID
            )
        }

    override suspend fun setIntransitTask(
        taskID: String,
        orderType: OrderTypes,
        boxes: BoxesEntity,
        srcOfficeID: Int,
        hasReturnBoxes: Boolean,
        enrichRTRN: Boolean
    ): List<LocalBoxEntity> = withContext(Dispatchers.IO) {
        setIntransitTaskInIO(
            orderType = orderType,
            boxes = boxes,
            taskID = taskID,
            srcOfficeID = srcOfficeID,
            hasReturnBoxes = hasReturnBoxes,
            enrichRTRN = enrichRTRN
        )
    }

    /**
     * Only the exact empty string becomes null, so the server gets null instead of a blank date. A
     * whitespace-only value is sent unchanged.
     */
    private fun nullDateTime(dt: String): String? = if (dt == "") null else dt

    override suspend fun sendGoodsSellStatus(
        order: OrderEntity,
        clients: List<GoodsIntransitEntity>,
        isRefundClient: Boolean
    ) {
        // No withContext is used, so the whole method runs on the caller's context.
        val taskID = order.taskID_2
        val srcOfficeID = order.srcId
        val orderType = order.orderType.typeCode

        // An empty client list returns at once, with no log entry and no request.
        if (clients.isNotEmpty()) {
            yandexLog.sendYaSingleLog(
                screenTag = this@AppRemoteRepositoryImpl.javaClass.simpleName,
                msg = "КБТ попытка совершить продажу refundId = " +
                        "$taskID, clients = $clients, " +
                        "srcOfficeID = $srcOfficeID, " +
                        "isRefundClient = $isRefundClient"
            )

            // Flattens every client's boxes into one request list, and each entry carries its
            // owning client's call status, status date and transfer date. For example, two clients
            // with three boxes and zero boxes produce three entries.
            val boxes = mutableListOf<ApiKbtSellStatusRequest>()
            clients.forEach {
                it.boxes.forEach { kbtBox ->
                    boxes.add(
                        ApiKbtSellStatusRequest(
                            trbx = kbtBox.boxId,
                            deliveredAt = nullDateTime(kbtBox.deliveredAt),
                            callStatus = it.client.status,
                            statusDt = it.client.statusDt,
                            boxStatus = kbtBox.sellStatus,
                            transferDate = nullDateTime(it.client.transferDate),
                            sup = kbtBox.supplier,
                            rejectReason = kbtBox.rejectReason
                        )
                    )
                }
            }

            // If every client has an empty box list, only the attempt log above is written and
            // nothing is sent.
            if (boxes.size > 0) {
                yandexLog.sendYaSingleLog(
                    screenTag = this@AppRemoteRepositoryImpl.javaClass.simpleName,
                    msg = "КБТ совершена продажа taskID = $taskID, " +
                            "srcOfficeID = $srcOfficeID, " +
                            "boxes = $boxes, orderType = $orderType",
                )

                remoteRepo.sendKbtSellStatus(
                    taskID = taskID,
                    orderType = orderType,
                    srcOfficeID = srcOfficeID,
                    boxes = boxes
                )
            }
        }
    }

    override suspend fun sendKbtRefundStatus(
        taskID: String,
        orderType: String,
        clients: List<GoodsIntransitEntity>
    ) {
        val boxes = mutableListOf<ApiKbtRefundSellStatusRequest>()

        // The attempt is logged before the local reads, even when no unsynchronized refunds turn
        // out to exist.
        yandexLog.sendYaSingleLog(
            screenTag = this@AppRemoteRepositoryImpl.javaClass.simpleName,
            msg = "КБТ попытка совершить возврат taskID = $taskID, clients = $clients"
        )

        clients.forEach { client ->
            val goodsRefundEntity =
                localRepository.readGoodsRefundEntityByUserID(client.client.addressUID)
            // Only refunds not yet marked as synchronized are sent, so entries confirmed earlier
            // are not resent.
            goodsRefundEntity.filter {
                !it.isSynchronizedWithServer
            }.forEach { kbtBox ->
                boxes.add(
                    ApiKbtRefundSellStatusRequest(
                        id = kbtBox.refundID,
                        refundStatus = kbtBox.refundStatus,
                        callStatus = client.client.status,
                        callDt = client.client.callDt,
                        refundStatusDt = kbtBox.refundStatusDt
                    )
                )
            }
        }

        if (boxes.size > 0) {
            yandexLog.sendYaSingleLog(
                screenTag = this@AppRemoteRepositoryImpl.javaClass.simpleName,
                msg = "КБТ совершен возврат taskID = $taskID, boxes = $boxes orderType = $orderType",
            )

            // Entries are marked as synchronized only after the request returns. If it throws,
            // none are marked, and the next call sends the same refunds again.
            return remoteRepo.sendKbtRefundStatus(
                taskID = taskID,
                orderType = orderType,
                boxes = boxes
            ).also {
                boxes.forEach { box ->
                    localRepository.updateSynchronizedGoodsRefund(true, box.id)
                }
            }
        }
    }

    override suspend fun sendGoodsRefundCallStatus(
        taskID: String,
        orderType: String,
        client: ClientEntity
    ) {
        val boxes = mutableListOf<ApiKbtRefundSellStatusRequest>()
        // Every refund entry for the client is sent, whatever its sync flag. The refund fields are
        // null, so only call data goes out, and the entries are not marked as synchronized
        // afterwards.
        val goodsRefundEntity = localRepository.readGoodsRefundEntityByUserID(client.addressUID)

        goodsRefundEntity.forEach { kbtBox ->
            boxes.add(
                ApiKbtRefundSellStatusRequest(
                    id = kbtBox.refundID,
                    callDt = client.callDt,
                    callStatus = client.status,
                    refundStatus = null,
                    refundStatusDt = null
                )
            )
        }

        // A client with no stored refund entries causes no request.
        if (boxes.size > 0) {
            remoteRepo.sendKbtRefundStatus(
                taskID = taskID,
                orderType = orderType,
                boxes = boxes
            )
        }
    }

    override suspend fun taskStatusesEnd(taskID: String, orderType: String): EndTaskAmount =
        withContext(Dispatchers.IO) {
            // The partial amounts are converted through getCurrencyUseCase before the division by
            // 100, for both countries.
            val endTaskResponse = remoteRepo.taskStatusesEnd(taskID, orderType)
            return@withContext EndTaskAmount(
                deliveryAmount = getCurrencyUseCase.convert(endTaskResponse.main) / 100,
                returnAmount = getCurrencyUseCase.convert(endTaskResponse.costReturn) / 100,
                bonusAmount = getCurrencyUseCase.convert(endTaskResponse.bonus) / 100,
                totalAmount = when (selectedCountryUseCase.invoke().type) {
                    // RU returns the raw cost divided by 100. AM prefers the server's
                    // convertedCost and converts cost locally only when convertedCost is null. For
                    // example, a convertedCost of 50000 gives 500.
                    CountryTypeModel.RU -> endTaskResponse.cost / 100
                    CountryTypeModel.AM -> (endTaskResponse.convertedCost
                        ?: getCurrencyUseCase.convert(endTaskResponse.cost)) / 100
                },
                isFirstTask = endTaskResponse.firstTask
            )
        }

    override suspend fun getReturnBoxes(
        orderType: String,
        returnBoxesRequest: ReturnBoxesRequest
    ) = remoteRepo.getReturnBoxes(
        apiVersion = when (selectedCountryUseCase.invoke().type) {
            CountryTypeModel.RU -> "/api/v4"
            CountryTypeModel.AM -> "/api/v3"
        },
        orderType = orderType,
        returnBoxesRequest = returnBoxesRequest
    )

    override suspend fun getFreshMsBoxes(
        taskID: String,
        kTaskID: String,
        routeKey: Long,
        orderType: String
    ): List<OrderMsBoxResponse> =
        remoteRepo.getFreshMsBoxes(
            apiVersion = "/api/v2",
            taskID = taskID,
            kTaskID = kTaskID,
            routeKey = routeKey,
            orderType = orderType
        )

    override suspend fun getBillingInfo(
        isShowTransaction: Boolean,
        offset: Long?
    ): BillingCommonEntity = withContext(Dispatchers.IO) {
        // offset and showTransactions go in the request body, and the response's own offset comes
        // back as lastDate.
        return@withContext remoteRepo.getBilling(
            apiVersion = "/api/v3",
            billingRequest = BillingRequest(
                offset = offset,
                showTransactions = isShowTransaction
            )
        ).let { billing ->
            BillingCommonEntity(
                id = billing.data.id,
                balance = (billing.data.convertedBalance ?: billing.data.balance) / 100,
                wbCheckOut = billing.data.wbCheckOut,
                transactions = billing.data.transactions?.map { transaction ->
                    BillingTransactionEntity(
                        statusOK = when (transaction.statusOK) {
                            null -> StatusOK.IsProcessing
                            true -> StatusOK.IsComplete
                            false -> StatusOK.IsRejected
                        },
                        statusDescription = transaction.statusDescription ?: "",
                        status = transaction.status,
                        uuid = transaction.uuid,
                        value = (transaction.convertedValue ?: transaction.value) / 100,
                        createdAt = transaction.createdAt,
                        reason = transaction.reason ?: "",
                        needCheck = transaction.needCheckOut,
                        comment = transaction.comment
                    )
                } ?: listOf(),
                lastDate = billing.offset
            )
        }
    }

    override suspend fun doPayOut(
        uuid: String,
        amount: Int,
        convertedValue: Int?,
        paymentEntity: PaymentEntity
    ) {
        withContext(Dispatchers.IO) {
            // amount and convertedValue go to toPaymentsRequest unchanged; no division by 100
            // happens here.
            remoteRepo.doTransaction(
                apiVersion = "/api/v3",
                paymentsRequest = toPaymentsRequest(
                    uuid = uuid,
                    amount = amount,
                    currencyAmount = convertedValue,
                    payment = paymentEntity
                )
            )
        }
    }

    override suspend fun getBank(bic: String): BankEntity = withContext(Dispatchers.IO) {
        remoteRepo.getBank(
            apiVersion = "/api/v2",
            bic = bic
        ).let { bankResponse ->
            BankEntity(
                bic = bankResponse.bic,
                name = bankResponse.name,
                correspondentAccount = bankResponse.correspondentAccount,
                isDeleted = bankResponse.isDeleted
            )
        }
    }

    override suspend fun getBankAccounts(): BankAccountsEntity = withContext(Dispatchers.IO) {
        // The server's inn field becomes the entity's tin, and the account list is converted by
        // convertToEntity.
        remoteRepo.getBankAccounts(apiVersion = "/api/v1").let { bankAccounts ->
            BankAccountsEntity(
                tin = bankAccounts.inn,
                accounts = bankAccounts.data.convertToEntity()
            )
        }
    }

    override suspend fun setBankAccounts(accountEntities: List<AccountEntity>) =
        withContext(Dispatchers.IO) {
            remoteRepo.setBankAccounts(
                apiVersion = "/api/v1",
                requests = accountEntities.convertToRequest()
            )
        }

    override suspend fun getAppActualVersion(): VersionAppResponse = withContext(Dispatchers.IO) {
        return@withContext remoteRepo.getAppActualVersion("/api/v1")
    }

    override suspend fun getDoorLockAccess(officeId: Int, isOut: Boolean): DoorLockState =
        withContext(Dispatchers.IO) {
            remoteRepo.getDoorLockAccess(
                apiVersion = "/api/v4",
                doorLockRequest = DoorLockRequest(
                    officeID = officeId,
                    isOut = isOut
                )
            ).let { doorLock ->
                when {
                    // The branch order matters. An unavailable lock gives NotAvailable whatever
                    // its version, and only then are v1 and v2 checked.
                    !doorLock.available -> {
                        DoorLockState.NotAvailable(doorLock.isOpen)
                    }

                    doorLock.version == "v1" -> {
                        // A missing code falls back to a fixed literal instead of null.
                        DoorLockState.PadVersion(doorLock.code ?: "112233", doorLock.isOpen)
                    }

                    // v2 needs a non-null wifi object. For example, an available v2 response with
                    // wifi null falls through to NotAvailable, as does any unknown version.
                    doorLock.version == "v2" && doorLock.wifi != null -> {
                        DoorLockState.WiFiVersion(doorLock.wifi!!, doorLock.isOpen)
                    }

                    else -> DoorLockState.NotAvailable(doorLock.isOpen)
                }
            }
        }


    override suspend fun deleteLoadedBoxes(
        taskID: Long,
        src: Int,
        boxesDel: BoxesEntity.GoodsBoxesEntity,
        subtaskID: Long?
    ) = withContext(Dispatchers.IO) {
        // The boxes are converted with true, the same flag setReadyTask uses. The version path
        // follows the country: RU uses "/api/v5" and AM uses "/api/v3".
        remoteRepo.deleteLoadedBoxes(
            apiVersion = when (selectedCountryUseCase.invoke().type) {
                CountryTypeModel.RU -> "/api/v5"
                CountryTypeModel.AM -> "/api/v3"
            },
            taskID = taskID,
            src = src,
            boxes = boxesDel.convertToApiRequestBox(true),
            subtaskID = subtaskID
        )
    }

    /**
     * The three driver queries share "/api/v1a" for every country and run on the caller's context
     * without a dispatcher switch.
     */
    override suspend fun loadDriverList(): List<DriverResponse> =
        remoteRepo.loadDrivers("/api/v1a")

    override suspend fun loadDriverTasks(wbUserID: String): List<DriverTask> =
        remoteRepo.loadDriverTasks(
            apiVersion = "/api/v1a",
            driver = WbID(wbID = wbUserID)
        )

    override suspend fun loadDriverFlowOfFoundsTasks(wbUserID: String): List<DriverFlowOfFounds> =
        remoteRepo.loadDriverFlowOfFoundsTasks(
            apiVersion = "/api/v1a",
            driver = WbID(wbID = wbUserID)
        )

    override fun sendFirebaseTokenIfNecessary() {
        // Gets the current FCM token asynchronously. A failed token task is dropped silently, with
        // no retry and no report.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            // The follow-up runs in a new scope on Dispatchers.IO. That scope is separate from
            // externalScope, so cancelling externalScope does not stop it.
            CoroutineScope(Dispatchers.IO).launch {
                sendFirebaseTokenIfNecessary(task)
            }

        }
    }

    internal suspend fun sendToken(task: Task<String>) {
        try {
            // The token string comes from task.result, which this class reads only after a
            // successful completion.
            remoteRepo.sendFirebaseToken(
                apiVersion = "/api/v1",
                firebaseToken = FirebaseToken(task.result.toString())
            )
        } catch (exc: Exception) {
            // Any failure to send ends the method before anything is stored, so the user, token
            // and date are saved only after the server has accepted the token.
            return
        }

        // Exceptions while saving the user, token or date are caught and ignored, and the log line
        // is written only if all three saves succeed.
        try {
            userManager.saveWbUserForFirebaseToken(tokenManager.wbID())
            userManager.saveFCMToken(task.result.toString())
            userManager.saveFirebaseTokenDate()

            Log.i(
                "FirebaseTokenIfNecessary",
                "Send token"
            )
        } catch (exc: Exception) {
        }
    }

    override suspend fun downloadTtnFile(taskId: Long, taskType: String) =
        remoteRepo.downloadTtnFile("/api/v1", taskId, taskType)

    override suspend fun sendWiFiLockLog(officeID: Int, body: Any) =
        remoteRepo.sendWiFiLockLog("/api/v1", officeID, body)

    override suspend fun sendCheck(checkUrl: String, transactionId: String) {
        // The request object takes the transaction ID first and the check URL second, the reverse
        // of this method's parameter order.
        remoteRepo.sendCheck("/api/v3", CheckRequest(transactionId, checkUrl))
    }

    override suspend fun getRemoteAppSettings(): ServerAppSettings =
        try {
            getAppActualVersion().let { version ->
                remoteConfigInteractor.saveRemoteConfig(version)
                ServerAppSettings(
                    versionState = if (deviceManager.isAppVersionActual(version.version)) {
                        NewVersionState.NoNewVersion
                    } else {
                        NewVersionState.NewVersion(version.version)
                    },
                    geoDuration = version.geoPeriod,
                    maxDistanceWH = remoteConfigInteractor.getMaxDistanceWarehouse(),
                    maxDistanceOffice = remoteConfigInteractor.getMaxDistanceOffice(),
                    blockFakeGpsPvz = remoteConfigInteractor.isFakeGPS()
                )
            }
        } catch (exc: Exception) {
            // On any exception, including a failed version request, the fallback reports no new
            // version. It takes the geo period from remoteConfigInteractor and the distance limits
            // from deviceManager.
            exc.printStackTrace()
            ServerAppSettings(
                versionState = NewVersionState.NoNewVersion,
                geoDuration = remoteConfigInteractor.getGeoPeriod(),
                maxDistanceWH = deviceManager.getMaxDistanceWH(),
                maxDistanceOffice = deviceManager.getMaxDistanceOffice(),
                blockFakeGpsPvz = remoteConfigInteractor.isFakeGPS()
            )
        }

    override suspend fun autoCallClient(taskID: Long, userUid: String) {
        return remoteRepo.autoCallClient(RequestAutoCallClient(taskID, userUid))
    }

    override suspend fun sendLocation() = remoteRepo.sendLocation()

    override suspend fun sendLocationData(body: PositionRequest) =
        remoteRepo.sendLocationData(body)

    override suspend fun startReturnTask(
        src: Int,
        dst: Int,
        car: CarInfo,
        bf: LocalBoxEntity
    ): TaskResponse = withContext(Dispatchers.IO) {
        return@withContext startReturnTaskInIO(
            src = src,
            dst = dst,
            car = car,
            bf = bf,
        )
    }

    override suspend fun openWifiDoorLock(url: String): String =
        withContext(Dispatchers.IO) {
            // string() reads the whole response body into memory and blocks, which is why the read
            // happens inside Dispatchers.IO.
            remoteRepo.openWifiDoor(url).string()
        }

    override suspend fun setLoadMode(isSuperLoad: Boolean) {
        remoteRepo.setLoadMode("/api/v1", isSuperLoad)
    }

    override suspend fun sendSuperBoxCount(cnt: Int, taskID: String) {
        remoteRepo.sendSuperBoxCount("/api/v1", taskID, cnt)
    }

    override suspend fun getSuperBoxInfo(taskID: String): SuperBoxInfoResponse =
        withContext(Dispatchers.IO) {
            remoteRepo.getSuperBoxInfo(taskID)
        }

    override suspend fun getSuperMsBoxInfo(taskID: String): SuperMsBoxInfoResponse =
        withContext(Dispatchers.IO) {
            remoteRepo.getSuperMsBoxInfo(taskID)
        }

    override suspend fun sendAuditPhotos(
        officeId: Int,
        files: List<MediaStoreFile>,
        auditType: AuditType
    ) {
        withContext(Dispatchers.IO) {
            sendAuditPhotosInIO(
                files = files,
                auditType = auditType,
                officeId = officeId
            )
        }
    }

    override suspend fun sendMsWarehouseTime(
        taskID: String,
        orderType: OrderTypes,
        srcOfficeID: Int,
        time: String
    ) {
        withContext(Dispatchers.IO) {
            remoteRepo.taskStatusesWarehouseTime(taskID, srcOfficeID, orderType.typeCode, time)
        }
    }

    override suspend fun cancelQueueForTask(taskID: String, deliveryType: String) {
        withContext(Dispatchers.IO) {
            // The queue is cancelled only for RU. AM calls finish without any request.
            when (selectedCountryUseCase.invoke().type) {
                CountryTypeModel.RU -> remoteRepo.cancelQueueForTask(taskID, deliveryType)
                else -> Unit
            }
        }
    }

    override suspend fun sendErrorIfStatusesNotSync(exception: Exception) {
        withContext(Dispatchers.IO) {
            sendErrorIfStatusesNotSyncInIO(exception)
        }
    }

    override suspend fun setWeekdayShift(request: WeekShiftRequest) {
        // The API takes a list, so the single request is wrapped in a one-element list.
        remoteRepo.setShift(listOf(request))
    }

    override suspend fun getWeek(): List<WeekShiftResponse> {
        return remoteRepo.getWeek()
    }

    override suspend fun reserveKbtShiftTask(officeID: Int): TaskResponse =
        withContext(Dispatchers.IO) {
            // The office ID is the only data in the reservation request. Unlike reserveTask, there
            // is no account-block check and no car info.
            remoteRepo.reserveKbtShift(ReserveKbtShiftTaskRequest(officeID))
        }

    override suspend fun shiftConfirmed(carInfo: CarInfo): Response<ResponseBody> =
        withContext(Dispatchers.IO) {
            // The IO dispatcher is entered here, and shiftConfirmedInIO returns the raw Retrofit
            // Response, so the caller has to check its status itself.
            shiftConfirmedInIO(carInfo)
        }

    override suspend fun checkKbtShiftState(): KbtShiftResponse =
        withContext(Dispatchers.IO) {
            remoteRepo.checkKbtShiftState()
        }
}
