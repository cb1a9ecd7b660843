/*
 * Holds a courier task as received from the remote API, with Gson filling the constructor
 * properties from JSON and the task's order type derived from its raw type string. Properties
 * without @SerializedName are read from JSON keys that match their names exactly.
 */
package ru.wb.go.core.domain.network.remote.model

import com.google.gson.annotations.SerializedName
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courier.getOrderTypeFromEnum
import ru.wb.go.core.domain.network.remote.courier.ActiveSubTaskResponse
import ru.wb.go.core.domain.network.remote.courier.MySrcOfficeResponse

/**
 * Renamed keys are the ones to watch: MS is read from "MGTM" and kbtShift from "parkShift", so
 * renaming those properties keeps the mapping intact.
 */
data class TaskResponse(
    val type: String,
    val id: Long,
    @SerializedName("ktask_id") val ktaskID: String?,
    @Deprecated("Структура необходима только для поддержания ручек на предыдущих версиях") val srcOffice: MySrcOfficeResponse?,
    val srcOffices: List<MySrcOfficeResponse>,
    val ridMask: Long?,
    val route: String?,
    val gate: String,
    val wbUserID: Int,
    val reservedDuration: Int,
    val status: String,
    val reservedAt: String,
    val startedAt: String?,
    val readyAt: String?,
    val loadingDuration: Int,
    @SerializedName("gate_code") val gateCode: String?,
    val isWarehouseLoading: Boolean?,
    val carNumber: String,
    val cars: ArrayList<CarNumberRequest>,
    val approveInfo: ApproveInfo?,
    val warehouseLoadBox: Int?,
    val box: OrderTaskResponse.OrderBoxResponse?,
    val kbt: OrderTaskResponse.OrderKbtResponse?,
    @SerializedName("MGTM") val MS: OrderTaskResponse.MsBoxResponse?,
    val refundKBT: OrderTaskResponse.OrderKbtResponse?,
    val RTRN: OrderTaskResponse.OrderRetBoxResponse?,
    val activeSubtask: ActiveSubTaskResponse?,
    val isCarAuditNeeded: Boolean?,
    val readyDt: String?,
    @SerializedName("parkShift") val kbtShift: KbtShiftResponse?,
    val byShift: Boolean?,
) {
    /**
     * Has no backing field, so getOrderTypeFromEnum runs on every access, and equals, hashCode,
     * copy and Gson all ignore this property.
     */
    val orderType: OrderTypes get() = getOrderTypeFromEnum(type)
}
