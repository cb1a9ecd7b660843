/*
 * Plain data record of route id, order type, route string and office id.
 */
package ru.wb.go.core.domain.entities.routes

import ru.wb.go.core.domain.db.courier.OrderType

data class RouteInfoV2(
    val id: Long,
    val orderType: OrderType,
    val route: String,
    val officeId: Int,
)
