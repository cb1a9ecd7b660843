/*
 * Retrofit declarations for courier tasks, boxes, offices, billing, banks, drivers, shifts and
 * telemetry. Each suspend call makes one HTTP request and throws HttpException on a non-2xx
 * status, unless it returns Response. In a "{version}/..." path the version string is inserted
 * unescaped, so "/api/v6" yields "/api/v6/tasks/my". Because that path starts with a slash, it
 * resolves from the host root and not under the base URL's path. Paths starting with "/api/v1"
 * ignore any version. A nullable query argument is left out of the URL when it is null.
 */
package ru.wb.go.core.network.api.app

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import ru.wb.go.core.domain.courierbilling.model.BillingRequest
import ru.wb.go.core.domain.driverslist.model.DriverFlowOfFounds
import ru.wb.go.core.domain.driverslist.model.DriverTask
import ru.wb.go.core.domain.driverslist.model.WbID
import ru.wb.go.core.domain.network.remote.accounts.AccountRequest
import ru.wb.go.core.domain.network.remote.accounts.AccountsResponse
import ru.wb.go.core.domain.network.remote.bank.BankResponse
import ru.wb.go.core.domain.network.remote.billing.BillingCommonResponse
import ru.wb.go.core.domain.network.remote.courier.ApiBoxRequest
import ru.wb.go.core.domain.network.remote.courier.ApiKbtRefundSellStatusRequest
import ru.wb.go.core.domain.network.remote.courier.ApiKbtSellStatusRequest
import ru.wb.go.core.domain.network.remote.courier.DoorLockRequest
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse
import ru.wb.go.core.domain.network.remote.courier.OrderRetBoxBoxResponse
import ru.wb.go.core.domain.network.remote.courier.ReadyRequest
import ru.wb.go.core.domain.network.remote.courier.ReserveKbtShiftTaskRequest
import ru.wb.go.core.domain.network.remote.courier.ReserveTaskRequest
import ru.wb.go.core.domain.network.remote.courier.StartTaskResponse
import ru.wb.go.core.domain.network.remote.courier.TaskEndResponse
import ru.wb.go.core.domain.network.remote.courier.WeekShiftRequest
import ru.wb.go.core.domain.network.remote.courier.WeekShiftResponse
import ru.wb.go.core.domain.network.remote.driver.DriverResponse
import ru.wb.go.core.domain.network.remote.model.CarNumberRequest
import ru.wb.go.core.domain.network.remote.model.ChatErrorInfoRequest
import ru.wb.go.core.domain.network.remote.model.DoorLockResponse
import ru.wb.go.core.domain.network.remote.model.KBTClientCodeResponse
import ru.wb.go.core.domain.network.remote.model.KbtShiftResponse
import ru.wb.go.core.domain.network.remote.model.PositionRequest
import ru.wb.go.core.domain.network.remote.model.RequestAutoCallClient
import ru.wb.go.core.domain.network.remote.model.ReturnBoxResponse
import ru.wb.go.core.domain.network.remote.model.ReturnBoxesRequest
import ru.wb.go.core.domain.network.remote.model.StartReturnTaskRequest
import ru.wb.go.core.domain.network.remote.model.SuperBoxInfoResponse
import ru.wb.go.core.domain.network.remote.model.SuperMsBoxInfoResponse
import ru.wb.go.core.domain.network.remote.model.TaskReadyResponse
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.network.remote.model.VersionAppResponse
import ru.wb.go.core.domain.network.remote.payments.CheckRequest
import ru.wb.go.core.domain.network.remote.payments.PaymentsRequest
import ru.wb.go.core.domain.network.remote.time.TimeResponse
import ru.wb.go.core.network.api.auth.entity.FirebaseToken

/**
 * Апи заданий курьера. version — префикс версии ("/api/v6"), вставляется в путь как есть.
 */
interface AppApi {

    /**
     * Returns the same TaskResponse model as reserveTask, startReturnTask and reserveKbtShift.
     */
    @GET("{version}/tasks/my")
    suspend fun tasksMy(@Path(value = "version", encoded = true) version: String): TaskResponse

    /**
     * taskID uses the default path encoding, unlike version, so a slash inside it is escaped
     * rather than splitting the path.
     */
    @GET("{version}/tasks/{taskID}/client-codes")
    suspend fun fetchClientCodes(
        @Path(value = "version", encoded = true) version: String,
        @Path("taskID") taskID: String,
    ): List<KBTClientCodeResponse>

    /**
     * A null orderType drops the type query parameter entirely; the request object goes as a JSON
     * body through the Gson converter.
     */
    @POST("{version}/tasks/{taskID}/reserve")
    suspend fun reserveTask(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Path("taskID") taskID: String,
        @Query("type") orderType: String?,
        @Body request: ReserveTaskRequest,
    ): TaskResponse

    /**
     * A DELETE with no body, so every option travels in the query; when subtaskID is null the URL
     * carries only type, trouble and timeout.
     */
    @DELETE("{version}/tasks/{taskID}")
    suspend fun deleteTask(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Path("taskID") taskID: String,
        @Query("type") orderType: String,
        @Query("trouble") trouble: Boolean,
        @Query("subtaskID") subtaskID: Long?,
        @Query("timeout") timeOut: Boolean,
    )

    /**
     * isSuperLoading defaults to false in Kotlin, but subtaskID after it has no default, so a
     * caller who omits isSuperLoading must pass subtaskID by name.
     */
    @POST("{version}/tasks/{taskID}/statuses/start")
    suspend fun sendStartTask(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Path("taskID") taskID: String,
        @Query("type") orderType: String,
        @Query("ktaskID") kTaskID: String?,
        @Body boxes: List<ApiBoxRequest>,
        @Query("isSuperLoading") isSuperLoading: Boolean = false,
        @Query("subtaskID") subtaskID: Long?,
    ): StartTaskResponse

    /**
     * Posts the box list for a task and source office; nothing is read from the response body.
     */
    @POST("{version}/tasks/{taskID}/boxes/sync")
    suspend fun sendSyncTask(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Path("taskID") taskID: String,
        @Query("srcOfficeID") srcOfficeID: Int,
        @Query("type") orderType: String,
        @Body boxes: List<ApiBoxRequest>,
        @Query("subtaskID") subtaskID: Long?,
    )

    /**
     * isForce is always sent, as true or false; qr and subtaskID are added to the query only when
     * they are non-null.
     */
    @POST("{version}/tasks/{taskID}/statuses/ready")
    suspend fun taskStatusesReady(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Path("taskID") taskID: String,
        @Query("type") orderType: String,
        @Query("isForce") isForce: Boolean,
        @Query("qr") qr: String?,
        @Body readyRequest: ReadyRequest,
        @Query("subtaskID") subtaskID: Long?,
    ): TaskReadyResponse

    /**
     * Takes the same parameters as taskStatusesReady but returns nothing, so only the status code
     * decides success.
     */
    @POST("{version}/tasks/{taskID}/statuses/drop-on-load")
    suspend fun taskDropOnLoad(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Path("taskID") taskID: String,
        @Query("type") orderType: String,
        @Query("isForce") isForce: Boolean,
        @Query("qr") qr: String?,
        @Body readyRequest: ReadyRequest,
        @Query("subtaskID") subtaskID: Long?,
    )

    /**
     * The only call here with a nullable result: because RetrofitFactory installs
     * NullOnEmptyConverterFactory, an empty response body gives null instead of a parse failure.
     */
    @POST("{version}/tasks/{taskID}/statuses/intransit")
    suspend fun taskStatusesIntransit(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Path("taskID") taskID: String,
        @Query("srcOfficeID") srcOfficeID: Int,
        @Query("type") orderType: String,
        @Query("hasReturnBoxes") hasReturnBoxes: Boolean,
        @Query("enrichRTRN") enrichRTRN: Boolean,
        @Body boxes: List<ApiBoxRequest>,
    ): List<OrderRetBoxBoxResponse>?

    @POST("/api/v1/tasks/{taskID}/statuses/end")
    suspend fun taskStatusesEnd(
        @Path("taskID") taskID: String,
        @Query("type") orderType: String,
    ): TaskEndResponse

    /**
     * time is sent as plain query text, so its format is entirely the caller's choice.
     */
    @POST("/api/v1/tasks/{taskID}/warehouse-time")
    suspend fun taskStatusesWarehouseTime(
        @Path("taskID") taskID: String,
        @Query("srcOfficeID") srcOfficeID: Int,
        @Query("type") orderType: String,
        @Query("time") time: String,
    )

    /**
     * Uses a fixed /api/v1 path and takes no version argument; the body is a JSON list of sell
     * items.
     */
    @POST("/api/v1/tasks/{taskID}/kbt/sell")
    suspend fun sendKbtSellStatus(
        @Path("taskID") taskID: String,
        @Query("type") orderType: String,
        @Query("srcOfficeID") srcOfficeID: Int,
        @Body boxes: List<ApiKbtSellStatusRequest>,
    )

    /**
     * Unlike sendKbtSellStatus, this sends no srcOfficeID; only the task, its type and the refund
     * list.
     */
    @POST("/api/v1/tasks/{taskID}/kbt/refund")
    suspend fun sendKbtRefundStatus(
        @Path("taskID") taskID: String,
        @Query("type") orderType: String,
        @Body boxes: List<ApiKbtRefundSellStatusRequest>,
    )

    /**
     * A POST used as a read: the filters travel in the JSON body and a list of return boxes comes
     * back.
     */
    @POST("{version}/tasks/return-boxes")
    suspend fun getReturnBoxes(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Query("type") orderType: String,
        @Body returnBoxesRequest: ReturnBoxesRequest,
    ): List<ReturnBoxResponse>

    /**
     * kTaskID and routeKey are required here, whereas sendStartTask accepts a null kTaskID.
     */
    @GET("{version}/tasks/{taskID}/ms-boxes")
    suspend fun getFreshMsBoxes(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Path("taskID") taskID: String,
        @Query("ktaskID") kTaskID: String,
        @Query("routeKey") routeKey: Long,
        @Query("type") orderType: String,
    ): List<OrderMsBoxResponse>

    /**
     * taskID is a Long here, while most calls take a String; either way its decimal text goes into
     * the path. The Kotlin name src is sent as srcOfficeID.
     */
    @POST("{version}/tasks/{taskID}/boxes/delete")
    suspend fun deleteLoadedBoxes(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Path("taskID") taskID: Long,
        @Query("srcOfficeID") src: Int,
        @Body boxes: List<ApiBoxRequest>,
        @Query("subtaskID") subtaskID: Long?,
    )

    /**
     * Has no path or query parameters; everything goes in the body.
     */
    @POST("/api/v1/tasks/start-return")
    suspend fun startReturnTask(@Body request: StartReturnTaskRequest): TaskResponse

    /**
     * The counterpart of AppQueueTaskApi.getInQueueForTask, with the same taskID path segment and
     * type query.
     */
    @POST("/api/v1/tasks/{taskID}/queue/cancel")
    suspend fun cancelQueueForTask(
        @Path("taskID") taskID: String,
        @Query("type") deliveryType: String,
    )

    /**
     * The mode is passed only as the isSuperLoad query flag.
     */
    @POST("{version}/tasks/load-mode")
    suspend fun setLoadMode(
        @Path(value = "version", encoded = true) version: String,
        @Query("isSuperLoad") isSuperLoad: Boolean,
    )

    /**
     * The Kotlin parameter cnt is sent under the query name count.
     */
    @POST("{version}/tasks/{taskID}/super-box-count")
    suspend fun sendSuperBoxCount(
        @Path(value = "version", encoded = true) version: String,
        @Path("taskID") taskID: String,
        @Query("count") cnt: Int,
    )

    /**
     * A fixed /api/v1 path; getSuperMsBoxInfo below has the same shape for the ms-box variant.
     */
    @GET("/api/v1/tasks/{taskID}/super-box")
    suspend fun getSuperBoxInfo(@Path("taskID") taskID: String): SuperBoxInfoResponse

    @GET("/api/v1/tasks/{taskID}/super-ms-box")
    suspend fun getSuperMsBoxInfo(@Path("taskID") taskID: String): SuperMsBoxInfoResponse

    @GET("{version}/tasks/{taskID}/ttn")
    @Streaming
    suspend fun downloadTtnFile(
        @Path(value = "version", encoded = true) version: String,
        @Path("taskID") taskId: Long,
        @Query("type") taskType: String,
    ): ResponseBody

    /**
     * A body-only report; nothing is read back, and only the status code decides success.
     */
    @POST("/api/v1/tasks/statuses-not-sync")
    suspend fun sendErrorIfStatusesNotSync(@Body data: ChatErrorInfoRequest)

    @POST("/api/v1/clients/auto-call")
    suspend fun autoCallClient(@Body request: RequestAutoCallClient)

    @POST("/api/v1/location")
    suspend fun sendLocation()

    /**
     * sendLocation above takes no arguments at all, while this call posts a PositionRequest body
     * to the /data sub-path.
     */
    @POST("/api/v1/location/data")
    suspend fun sendLocationData(@Body body: PositionRequest)

    /**
     * Both the request and the response are JSON models, and a non-2xx status throws like every
     * non-Response call here.
     */
    @POST("{version}/offices/door-lock")
    suspend fun getDoorLockAccess(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Body doorLockRequest: DoorLockRequest,
    ): DoorLockResponse

    @GET
    suspend fun openWifiDoor(@Url url: String): ResponseBody

    /**
     * body is typed Any, so any object the JSON converter can serialize is accepted; officeID is a
     * path segment.
     */
    @POST("{version}/offices/{officeID}/door-lock/log")
    suspend fun sendWiFiLockLog(
        @Path(value = "version", encoded = true) version: String,
        @Path("officeID") officeID: Int,
        @Body body: Any,
    )

    @Multipart
    @POST("/api/v1/audit/car/photos")
    suspend fun sendCarPhotos(@Part files: List<MultipartBody.Part>)

    /**
     * The same multipart form as sendCarPhotos, scoped by officeID in the path.
     */
    @Multipart
    @POST("/api/v1/audit/offices/{officeID}/photos")
    suspend fun sendOfficePhotos(
        @Path("officeID") officeId: Int,
        @Part files: List<MultipartBody.Part>,
    )

    /**
     * A POST that returns data: the billing filter goes in the body.
     */
    @POST("{version}/billing")
    suspend fun getBilling(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Body billingRequest: BillingRequest,
    ): BillingCommonResponse

    /**
     * Returns nothing, so success means only the absence of an HttpException.
     */
    @POST("{version}/billing/payout")
    suspend fun doTransaction(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Body paymentsRequest: PaymentsRequest,
    )

    @POST("{version}/billing/check")
    suspend fun sendCheck(
        @Path(value = "version", encoded = true) version: String,
        @Body checkRequest: CheckRequest,
    )

    /**
     * bic goes into the path with default encoding, so it stays a single segment.
     */
    @GET("{version}/banks/{bic}")
    suspend fun getBank(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Path("bic") bic: String,
    ): BankResponse

    @GET("{version}/bank-accounts")
    suspend fun getBankAccounts(@Path(value = "version", encoded = true) apiVersion: String): AccountsResponse

    /**
     * PUT sends the whole account list under the same path that getBankAccounts reads.
     */
    @PUT("{version}/bank-accounts")
    suspend fun setBankAccounts(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Body requests: List<AccountRequest>,
    )

    @GET("{version}/drivers")
    suspend fun loadDrivers(@Path(value = "version", encoded = true) version: String): List<DriverResponse>

    /**
     * Driver lookups post the WbID as the body rather than putting it in the path.
     */
    @POST("{version}/drivers/tasks")
    suspend fun loadDriverTasks(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Body driver: WbID,
    ): List<DriverTask>

    /**
     * Shares its body type with loadDriverTasks but returns flow-of-funds entries.
     */
    @POST("{version}/drivers/flow-of-funds")
    suspend fun loadDriverFlowOfFoundsTasks(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Body driver: WbID,
    ): List<DriverFlowOfFounds>

    /**
     * The token is wrapped in FirebaseToken, so Gson sends an object with a token field.
     */
    @POST("{version}/firebase/token")
    suspend fun sendFirebaseToken(
        @Path(value = "version", encoded = true) apiVersion: String,
        @Body firebaseToken: FirebaseToken,
    )

    @GET("{version}/app/version")
    suspend fun getAppActualVersion(@Path(value = "version", encoded = true) version: String): VersionAppResponse

    /**
     * A fixed path with no arguments that returns the server's time model.
     */
    @GET("/api/v1/time")
    suspend fun serverTime(): TimeResponse

    /**
     * Reads from the same path that setShift writes to: GET returns WeekShiftResponse items and
     * POST sends WeekShiftRequest items.
     */
    @GET("/api/v1/kbt-shifts/week")
    suspend fun getWeek(): List<WeekShiftResponse>

    @POST("/api/v1/kbt-shifts/week")
    suspend fun setShift(@Body shifts: List<WeekShiftRequest>)

    /**
     * Returns a TaskResponse, like reserveTask.
     */
    @POST("/api/v1/kbt-shifts/reserve")
    suspend fun reserveKbtShift(@Body request: ReserveKbtShiftTaskRequest): TaskResponse

    @GET("/api/v1/kbt-shifts/state")
    suspend fun checkKbtShiftState(): KbtShiftResponse

    /**
     * Returning Response<ResponseBody> means a non-2xx status does not throw; callers must check
     * isSuccessful and close the body.
     */
    @POST("/api/v1/kbt-shifts/confirm")
    suspend fun shiftConfirmed(@Body cars: List<CarNumberRequest>): Response<ResponseBody>
}
