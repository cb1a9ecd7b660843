/*
 * Holds a response payload that pairs order Ms box entries with a list of destination offices.
 */
package ru.wb.go.core.domain.network.remote.model

import ru.wb.go.core.domain.network.remote.courier.MyDstOfficeResponse
import ru.wb.go.core.domain.network.remote.courier.OrderMsBoxResponse

data class SuperMsBoxInfoResponse(
    val boxes: List<OrderMsBoxResponse>,
    val dstOffices: List<MyDstOfficeResponse>
)
