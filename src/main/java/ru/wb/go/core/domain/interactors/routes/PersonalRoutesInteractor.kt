/*
 * Declares how personal routes are loaded and changed: flows of assigned or favorite routes, the
 * enabled route types, favorite toggling and warehouse lookup by route type.
 */
package ru.wb.go.core.domain.interactors.routes

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.entities.routes.personal.PersonalRoute
import ru.wb.go.core.domain.network.remote.courier.CourierOrderSrcOfficeResponse

interface PersonalRoutesInteractor {

    suspend fun getAssignedRoutesFlow(
        warehouseId: Int = DEFAULT_WAREHOUSE,
        deliveryType: String? = null
    ): Flow<List<PersonalRoute>>

    /**
     * Unlike the assigned-routes flow, deliveryType and syncWithLocal have no defaults here and
     * must be passed.
     */
    suspend fun getFavoriteRoutesFlow(
        warehouseId: Int = DEFAULT_WAREHOUSE,
        deliveryType: String?,
        syncWithLocal: Boolean
    ): Flow<List<PersonalRoute>>


    suspend fun getEnabledRouteTypes(): List<PersonalRouteType>

    suspend fun updateFavorite(routeId: Long, orderType: OrderType): Boolean

    suspend fun getWarehouses(
        routeType: PersonalRouteType,
        deliveryType: String?
    ): List<CourierOrderSrcOfficeResponse>

    companion object {
        // The warehouse id -1, used by both route flows when the caller passes none.
        const val DEFAULT_WAREHOUSE = -1
    }
}
