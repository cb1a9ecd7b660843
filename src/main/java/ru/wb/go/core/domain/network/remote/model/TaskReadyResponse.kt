/*
 * Carries an integer cost, refund box entries, and nullable client-code and destination-office
 * lists; the office list defaults to null.
 */
package ru.wb.go.core.domain.network.remote.model

import ru.wb.go.core.domain.network.remote.courier.DstOfficeDto

data class TaskReadyResponse(
    val cost: Int,
    val refundKBT: List<OrderKbtRefundBoxResponse>,
    val kbtClientCodes: List<KBTClientCodeResponse>?,
    val dstOffices: List<DstOfficeDto>? = null,
)
