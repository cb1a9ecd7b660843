/*
 * Declares the suspending contract the app uses to talk to its server: reserving, starting,
 * loading, readying, moving in transit and deleting delivery tasks, plus billing, payouts, driver
 * lists, door locks, audit photos and remote settings. Local database entities such as
 * BoxesEntity, OrderEntity and PlombEntity go in. Remote response models come back, or
 * LocalBoxEntity rows in the case of setIntransitTask. Every member except
 * sendFirebaseTokenIfNecessary suspends, so callers must run them from a coroutine.
 */
package ru.wb.go.core.domain.network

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
import ru.wb.go.core.domain.models.AuditType
import ru.wb.go.core.domain.models.ServerAppSettings
import ru.wb.go.core.domain.network.entity.BillingCommonEntity
import ru.wb.go.core.domain.network.entity.PaymentEntity
import ru.wb.go.core.domain.network.entity.TaskReadyEntity
import ru.wb.go.core.domain.network.entity.accounts.AccountEntity
import ru.wb.go.core.domain.network.entity.accounts.BankAccountsEntity
import ru.wb.go.core.domain.network.entity.bank.BankEntity
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse
import ru.wb.go.core.domain.network.remote.courier.StartTaskResponse
import ru.wb.go.core.domain.network.remote.courier.WeekShiftRequest
import ru.wb.go.core.domain.network.remote.courier.WeekShiftResponse
import ru.wb.go.core.domain.network.remote.driver.DriverResponse
import ru.wb.go.core.domain.network.remote.model.KbtShiftResponse
import ru.wb.go.core.domain.network.remote.model.PositionRequest
import ru.wb.go.core.domain.network.remote.model.ReturnBoxResponse
import ru.wb.go.core.domain.network.remote.model.ReturnBoxesRequest
import ru.wb.go.core.domain.network.remote.model.SuperBoxInfoResponse
import ru.wb.go.core.domain.network.remote.model.SuperMsBoxInfoResponse
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.network.remote.model.VersionAppResponse
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.camera.MediaStoreFile
import ru.wb.go.core.domain.utils.wifi.DoorLockState
import okhttp3.ResponseBody
import retrofit2.Response

interface AppRemoteRepository {
    /**
     * The one non-suspending member, so it can be called from plain code; it returns nothing that
     * tells whether a token was sent.
     */
    fun sendFirebaseTokenIfNecessary()

    suspend fun getMyTaskFromServer(): TaskResponse

    /**
     * orderType and reserveSubRoutes may both be null, whereas getInQueueForTask in
     * AppRemoteRepositoryWithoutTimeout requires a non-null route list.
     */
    suspend fun reserveTask(taskID: String, orderType: String?, reserveSubRoutes: List<String>?): TaskResponse

    /**
     * The fully qualified return type is the same TaskResponse imported above, so
     * reserveKbtShiftTask and reserveTask give results of one type.
     */
    suspend fun reserveKbtShiftTask(officeID: Int): ru.wb.go.core.domain.network.remote.model.TaskResponse

    suspend fun getBank(bic: String): BankEntity

    suspend fun checkKbtShiftState(): ru.wb.go.core.domain.network.remote.model.KbtShiftResponse

    suspend fun getAppActualVersion(): VersionAppResponse

    suspend fun sendMsWarehouseTime(
        taskID: String,
        orderType: OrderTypes,
        srcOfficeID: Int,
        time: String
    )

    /**
     * subtaskID may be null; the same nullable subtask ID recurs in deleteLoadedBoxes,
     * dropReadyTask, deleteTask, sendSyncTask and setKatalkaStartTask.
     */
    suspend fun sendStartTask(
        taskID: String,
        orderType: OrderTypes,
        box: BoxesEntity,
        subtaskID: Long?
    ): StartTaskResponse

    /**
     * Unlike its neighbouring task calls it takes no task ID, only the order type, boxes, plombs
     * list, employee string and QR string; isForce is passed through as given.
     */
    suspend fun setReadyTask(
        orderType: OrderTypes,
        boxes: BoxesEntity,
        isForce: Boolean,
        plombs: List<PlombEntity>,
        whEmployee: String,
        qr: String
    ): TaskReadyEntity

    suspend fun autoCallClient(taskID: Long, userUid: String)

    /**
     * enrichRTRN defaults to false, and RTRN is the same code as BoxType.RET_BOX. The result is
     * LocalBoxEntity rows rather than a remote response model.
     */
    suspend fun setIntransitTask(
        taskID: String,
        orderType: OrderTypes,
        boxes: BoxesEntity,
        srcOfficeID: Int,
        hasReturnBoxes: Boolean,
        enrichRTRN: Boolean = false
    ): List<LocalBoxEntity>

    /**
     * Takes no argument, unlike sendLocationData, which sends a PositionRequest the caller has
     * already built.
     */
    suspend fun sendLocation()

    suspend fun sendLocationData(body: PositionRequest)

    suspend fun sendErrorIfStatusesNotSync(exception: Exception)

    /**
     * isRefundClient defaults to false, so plain sale calls can leave it out.
     */
    suspend fun sendGoodsSellStatus(
        order: OrderEntity,
        clients: List<GoodsIntransitEntity>,
        isRefundClient: Boolean = false
    )

    suspend fun sendGoodsRefundCallStatus(taskID: String, orderType: String, client: ClientEntity)
    suspend fun sendKbtRefundStatus(taskID: String, orderType: String, clients: List<GoodsIntransitEntity>)
    suspend fun sendSuperBoxCount(cnt: Int, taskID: String)
    suspend fun sendAuditPhotos(officeId: Int, files: List<MediaStoreFile>, auditType: AuditType)
    /**
     * Returns the raw OkHttp body, which the caller must read and close to release the connection.
     */
    suspend fun downloadTtnFile(taskId: Long, taskType: String): ResponseBody
    /**
     * Because the result is wrapped in a Retrofit Response, an HTTP error status reaches the
     * caller as a value to check rather than as a thrown exception.
     */
    suspend fun shiftConfirmed(car: CarInfo): Response<ResponseBody>
    suspend fun sendCheck(checkUrl: String, transactionId: String)
    suspend fun loadDriverList(): List<DriverResponse>
    suspend fun loadDriverTasks(wbUserID: String): List<DriverTask>

    suspend fun getBillingInfo(isShowTransaction: Boolean, offset: Long?): BillingCommonEntity
    suspend fun getCountryType(): CountryTypeModel
    suspend fun getSuperBoxInfo(taskID: String): SuperBoxInfoResponse
    suspend fun getSuperMsBoxInfo(taskID: String): SuperMsBoxInfoResponse
    suspend fun getReturnBoxes(
        orderType: String,
        returnBoxesRequest: ReturnBoxesRequest
    ): List<ReturnBoxResponse>

    suspend fun deleteLoadedBoxes(
        taskID: Long,
        src: Int,
        boxesDel: BoxesEntity.GoodsBoxesEntity,
        subtaskID: Long?
    )

    suspend fun dropReadyTask(taskID: String, orderType: OrderTypes, subtaskID: Long?)

    suspend fun getFreshMsBoxes(
        taskID: String,
        kTaskID: String,
        routeKey: Long,
        orderType: String,
    ): List<OrderMsBoxResponse>

    /**
     * trouble has a default but the later subtaskID and timeOut do not, so a caller that skips
     * trouble must pass those two by name.
     */
    suspend fun deleteTask(taskID: String, orderType: OrderTypes, trouble: Boolean = false, subtaskID: Long?, timeOut: Boolean)
    /**
     * The lock's raw answer text, as it is logged and stored.
     */
    suspend fun openWifiDoorLock(url: String): String

    suspend fun getDoorLockAccess(officeId: Int, isOut: Boolean): DoorLockState
    suspend fun sendWiFiLockLog(officeID: Int, body: Any)
    suspend fun cancelQueueForTask(taskID: String, deliveryType: String)
    suspend fun startReturnTask(
        src: Int,
        dst: Int,
        car: CarInfo,
        bf: LocalBoxEntity
    ): TaskResponse

    /**
     * The only member here with a nullable result, so callers must handle null.
     */
    suspend fun getBankAccounts(): BankAccountsEntity?
    suspend fun setBankAccounts(accountEntities: List<AccountEntity>)
    /**
     * amount is required, while convertedValue may be null.
     */
    suspend fun doPayOut(
        uuid: String,
        amount: Int,
        convertedValue: Int?,
        paymentEntity: PaymentEntity
    )

    suspend fun taskStatusesEnd(taskID: String, orderType: String): EndTaskAmount
    suspend fun sendSyncTask(
        taskID: String,
        srcOfficeID: Int,
        orderType: OrderTypes,
        boxes: BoxesEntity,
        subtaskID: Long?,
        isLoaded: Boolean
    )
    /**
     * Parallel to sendStartTask, but it takes kTaskID and isSuperLoad in place of a BoxesEntity
     * and returns the same StartTaskResponse.
     */
    suspend fun setKatalkaStartTask(
        taskID: String,
        orderType: OrderTypes,
        kTaskID: String,
        isSuperLoad: Boolean,
        subtaskID: Long?,
    ): StartTaskResponse

    suspend fun setWeekdayShift(request: WeekShiftRequest)
    suspend fun getWeek(): List<WeekShiftResponse>
    suspend fun getRemoteAppSettings(): ServerAppSettings
    suspend fun loadDriverFlowOfFoundsTasks(wbUserID: String): List<DriverFlowOfFounds>
    suspend fun setLoadMode(isSuperLoad: Boolean)
    suspend fun fetchClientCodes(): List<ClientCode>
}
