/*
 * Declares suspending route calls: fetch all personal routes, look up a local order by route id
 * (null when absent), and batch-update favorites by pairs of id and order type.
 */
package ru.wb.go.core.domain.repository.routes

import kotlin.Pair
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.models.courier.routes.PersonalRoutesResponse

interface RoutesRepository {
    suspend fun getAllRoutes(): PersonalRoutesResponse
    suspend fun getOrderByRouteId(routeId: Long): CourierOrderLocalEntity?
    suspend fun updateFavorite(routes: List<Pair<Long, OrderType>>)
}
