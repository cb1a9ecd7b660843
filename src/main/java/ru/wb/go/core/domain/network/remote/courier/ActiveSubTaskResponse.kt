/*
 * Gson model of an active courier subtask from the remote API, covering its offices, gate, status
 * and timing.
 */
package ru.wb.go.core.domain.network.remote.courier

import com.google.gson.annotations.SerializedName

/**
 * Only ktask_id and gate_code use explicit JSON keys; other properties bind by their own names.
 */
data class ActiveSubTaskResponse(
    val type: String,
    val id: Long,
    @SerializedName("ktask_id")
    val ktaskID: String?,
    val srcOffices: List<MySrcOfficeResponse>,
    val ridMask: Long?,
    val route: String?,
    val gate: String,
    val reservedDuration: Int,
    val status: String,
    val reservedAt: String,
    val startedAt: String?,
    val readyAt: String?,
    val loadingDuration: Long,
    @SerializedName("gate_code")
    val gateCode: String?,
    val isWarehouseLoading: Boolean?,
)
