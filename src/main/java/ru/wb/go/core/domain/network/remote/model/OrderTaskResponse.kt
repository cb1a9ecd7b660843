/*
 * Models the shapes an order task payload can take. Three box-style variants share cost, minimum
 * volume and box count, door-lock and destination-office fields, and differ only in their box
 * element type. A KBT variant carries free, assigned and refund box lists plus optional client
 * codes.
 */
package ru.wb.go.core.domain.network.remote.model

import com.google.gson.annotations.SerializedName

import ru.wb.go.core.domain.network.remote.courier.MyDstOfficeResponse
import ru.wb.go.core.domain.network.remote.courier.OrderBoxBoxResponse
import ru.wb.go.core.domain.network.remote.courier.OrderKbtBoxResponse
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse
import ru.wb.go.core.domain.network.remote.courier.OrderRetBoxBoxResponse

/**
 * Being sealed, a when over these four subtypes can be exhaustive without an else branch.
 */
sealed interface OrderTaskResponse {

    data class OrderRetBoxResponse(
        val cost: String?,
        val minCost: String?,
        val minVolume: Int,
        val minBoxesCount: Int,
        val hasDoorLock: Boolean,
        val dstOffices: List<MyDstOfficeResponse>,
        val boxes: List<OrderRetBoxBoxResponse>
    ) : OrderTaskResponse

    data class OrderBoxResponse(
        val cost: String?,
        val minCost: String?,
        val minVolume: Int,
        val minBoxesCount: Int,
        val hasDoorLock: Boolean,
        val dstOffices: List<MyDstOfficeResponse>,
        val boxes: List<OrderBoxBoxResponse>
    ) : OrderTaskResponse

    /**
     * The only variant with a nullable plombs list of strings.
     */
    data class MsBoxResponse(
        val cost: String?,
        val minCost: String?,
        val minVolume: Int,
        val minBoxesCount: Int,
        val hasDoorLock: Boolean,
        @SerializedName("dstOffices") val dstOffices: List<MyDstOfficeResponse>,
        val boxes: List<OrderMsBoxResponse>,
        val plombs: List<String>?
    ) : OrderTaskResponse

    /**
     * Unlike the other variants, cost is non-null here, and there are no minCost, minVolume,
     * door-lock or destination-office fields.
     */
    data class OrderKbtResponse(
        val cost: String,
        val minBoxesCount: Int,
        val freeBoxes: List<OrderKbtBoxResponse>,
        val boxes: List<OrderKbtBoxResponse>,
        val refundKBT: List<OrderKbtRefundBoxResponse>,
        val kbtClientCodes: List<KBTClientCodeResponse>?
    ) : OrderTaskResponse
}
