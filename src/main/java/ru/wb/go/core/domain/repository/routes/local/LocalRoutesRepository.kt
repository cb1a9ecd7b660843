/*
 * Declares suspending operations on locally stored favorite routes, most keyed by route id and
 * some scoped by warehouse id. Favorites are read as a Flow of route models for one warehouse and
 * delivery type. Single flags (loading, deleted, exists, busy) are set per route, and there are
 * separate calls to mark a route deleted and to delete the marked routes of a warehouse.
 */
package ru.wb.go.core.domain.repository.routes.local

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.courierwarehouses.model.route.RouteModel
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity

interface LocalRoutesRepository {
    suspend fun updateFavoriteRoutes(whID: Int, freeOrders: List<CourierOrderLocalDataEntity>, deliveryType: String)
    /**
     * activeQueue has a default value, so callers may omit it.
     */
    suspend fun getFavoriteRoutes(
        whID: Int,
        deliveryType: String,
        isBusyRouteClickable: Boolean,
        activeQueue: Long = -1
    ): Flow<List<RouteModel>>

    suspend fun dropFavoriteRoutesLoadingStatus(models: List<RouteModel>)
    suspend fun markFavoriteRouteDeleted(isDeletedMark: Boolean, routeId: Long)
    suspend fun dropFavoriteRouteExist()
    suspend fun deleteMarkedRoutes(whID: Int)
    suspend fun addFavoriteRoute(
        whID: Int,
        name: String,
        boxesCount: Int,
        averageCost: String,
        orderType: OrderType,
        routeId: Long
    )

    suspend fun setFavoriteRouteExist(routeId: Long)
    suspend fun setFavoriteRouteBusy(isRouteBusy: Boolean, routeId: Long)

    suspend fun deleteFavoriteRoute(routeId: Long)
}
