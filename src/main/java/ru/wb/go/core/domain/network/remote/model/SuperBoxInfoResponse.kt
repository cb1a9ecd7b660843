/*
 * Holds a response payload that pairs a list of order boxes with a list of destination offices.
 */
package ru.wb.go.core.domain.network.remote.model

import ru.wb.go.core.domain.network.remote.courier.MyDstOfficeResponse
import ru.wb.go.core.domain.network.remote.courier.OrderBoxBoxResponse

data class SuperBoxInfoResponse(
    val boxes: List<OrderBoxBoxResponse>,
    val dstOffices: List<MyDstOfficeResponse>
)
