package ru.wb.go.core.domain.network.remote.courier

import com.google.gson.annotations.SerializedName

/**
 * Свободное задание склада.
 */
data class CourierOrderResponse(
    val id: Long,
    val routeID: Int,
    val gate: String,
    val gateCode: String?,
    val minCost: String,
    val minVolume: Int,
    val minBoxesCount: Int,
    val reservedDuration: Int,
    val route: String?,
    val ridMask: Long?,
    val type: String,
    val hasDoorLock: Boolean,
    val taskDistance: String?,
    val subCost: SubCost?,
    val dstOffices: List<MyDstOfficeResponse>,
    val refundOffices: List<CourierOrderRefundKBTOffice>?,
    val geo: Geo?,
    @SerializedName("ktask_id") val kTaskId: String? = null,
    val refundKBTCount: Int? = null,
)

/**
 * Свободные задания демо-режима.
 */
data class CourierOrdersResponse(
    val data: List<CourierOrderResponse>,
)
