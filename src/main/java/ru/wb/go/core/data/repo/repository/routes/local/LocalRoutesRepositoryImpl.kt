/*
 * Keeps a warehouse's favourite routes in the local Room database and exposes them to the UI as
 * RouteModel lists. Most methods pass straight through to CourierWarehouseDao. The in-queue
 * loading flag is cleared through RouteQueueRepository instead. updateFavoriteRoutes refreshes
 * stored counts and costs from a list of free orders. getFavoriteRoutes first writes each current
 * row back with a zero box count and empty cost inside one transaction, then returns a live flow
 * mapped into display models.
 */
package ru.wb.go.core.data.repo.repository.routes.local

import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import ru.wb.go.core.db.AppDatabase
import ru.wb.go.core.db.dao.CourierWarehouseDao
import ru.wb.go.core.domain.courierwarehouses.CourierWarehousesResourceProvider
import ru.wb.go.core.domain.courierwarehouses.model.route.RouteModel
import ru.wb.go.core.domain.db.courier.CourierWarehouseFavoriteRouteEntity
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.repository.routes.local.LocalRoutesRepository
import ru.wb.go.core.domain.repository.routes.queue.RouteQueueRepository
import ru.wb.go.core.utils.extensions.empty

class LocalRoutesRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val routeQueueRepository: RouteQueueRepository,
    private val courierWarehouseDao: CourierWarehouseDao,
    private val resourceProvider: CourierWarehousesResourceProvider
) : LocalRoutesRepository {

    override suspend fun dropFavoriteRoutesLoadingStatus(models: List<RouteModel>) {
        // NonCancellable lets the loop finish clearing the in-queue flag for every model even if
        // the calling coroutine is cancelled partway through.
        return withContext(NonCancellable + Dispatchers.IO) {
            models.forEach { model ->
                routeQueueRepository.setFavoriteRouteInQueue(false, model.routeId)
            }
        }
    }

    /**
     * Runs the DAO call on the IO dispatcher and returns whatever the DAO call returns.
     */
    override suspend fun markFavoriteRouteDeleted(isDeletedMark: Boolean, routeId: Long) =
        withContext(Dispatchers.IO) {
            courierWarehouseDao.markFavoriteRouteDeleted(isDeletedMark, routeId)
        }

    override suspend fun deleteMarkedRoutes(whID: Int) {
        courierWarehouseDao.deleteMarkedRoutes(whID)
    }

    override suspend fun deleteFavoriteRoute(routeId: Long) {
        courierWarehouseDao.deleteFavoriteRoute(routeId)
    }

    override suspend fun updateFavoriteRoutes(
        whID: Int,
        freeOrders: List<CourierOrderLocalDataEntity>,
        deliveryType: String
    ) {
        // Each stored favourite route is matched against the first free order whose ridMask equals
        // its routeId; later duplicates are ignored.
        val list = courierWarehouseDao.favoriteRoutes(whID, deliveryType)
        list.forEach { favoriteRoute ->
            val matchingFreeOrder = freeOrders
                .firstOrNull {
                    it.courierOrderLocalEntity.ridMask == favoriteRoute.routeId
                }
            // With no matching order, the route keeps its stored name, count and cost and is
            // written with the flag true. An empty freeOrders list therefore sets true on every
            // route.
            if (matchingFreeOrder == null) {
                courierWarehouseDao.updateFavoriteRoutes(
                    favoriteRoute.name,
                    true,
                    favoriteRoute.boxesCount,
                    favoriteRoute.averageCost,
                    favoriteRoute.routeId
                )
            } else {
                // With a match, the order's minimums replace the stored values and the flag is
                // false. For example, route 42 matched by an order with minBoxesCount 3 is stored
                // with 3 boxes.
                courierWarehouseDao.updateFavoriteRoutes(
                    favoriteRoute.name,
                    false,
                    matchingFreeOrder.courierOrderLocalEntity.minBoxesCount,
                    matchingFreeOrder.courierOrderLocalEntity.minCost,
                    favoriteRoute.routeId
                )
            }
        }
    }

    override suspend fun setFavoriteRouteBusy(isRouteBusy: Boolean, routeId: Long) {
        courierWarehouseDao.setFavoriteRouteBusy(isRouteBusy, routeId)
    }

    override suspend fun setFavoriteRouteExist(routeId: Long) {
        courierWarehouseDao.setFavoriteRouteExist(routeId)
    }

    override suspend fun addFavoriteRoute(
        whID: Int,
        name: String,
        boxesCount: Int,
        averageCost: String,
        orderType: OrderType,
        routeId: Long
    ) {
        // Only these six fields are set; any other fields of the entity take its constructor
        // defaults.
        courierWarehouseDao.addFavoriteRoute(
            CourierWarehouseFavoriteRouteEntity(
                whID = whID,
                name = name,
                routeId = routeId,
                boxesCount = boxesCount,
                averageCost = averageCost,
                orderType = orderType
            )
        )
    }

    override suspend fun getFavoriteRoutes(
        whID: Int,
        deliveryType: String,
        isBusyRouteClickable: Boolean,
        activeQueue: Long
    ): Flow<List<RouteModel>> {
        // first() takes a single snapshot of the current rows rather than collecting the flow.
        val firstResult = courierWarehouseDao
            .favoriteRoutesFlow(whID, deliveryType)
            .first()

        // The transaction makes the write-back of all rows one atomic step, each with boxesCount 0
        // and an empty averageCost. Observers of the flow below see the result only after the
        // transaction ends.
        appDatabase.withTransaction {
            firstResult.forEach { route ->
                courierWarehouseDao.addFavoriteRoute(
                    CourierWarehouseFavoriteRouteEntity(
                        whID = whID,
                        name = route.name,
                        routeId = route.routeId,
                        boxesCount = 0,
                        averageCost = empty(),
                        orderType = route.orderType
                    )
                )
            }
        }

        // Each emission is mapped into display models, with text produced by resourceProvider. If
        // activeQueue is -1, every route is clickable; otherwise only the route whose routeId
        // equals activeQueue is, e.g. 7 leaves only route 7 clickable. flowOn moves the query and
        // the mapping onto the IO dispatcher.
        return courierWarehouseDao
            .favoriteRoutesFlow(whID, deliveryType)
            .map { list ->
                list.map { route ->
                    RouteModel(
                        name = route.name,
                        fullName = resourceProvider.getRouteName(route.name),
                        isRouteBusy = route.isRouteBusy,
                        boxesCountStr = resourceProvider.getBoxesCount(route.boxesCount),
                        averageCost = resourceProvider.getCost(route.averageCost),
                        isBusyRouteClickable = isBusyRouteClickable,
                        routeId = route.routeId,
                        isLoading = route.isLoading,
                        isClickable = (activeQueue == -1L) || (activeQueue == route.routeId),
                        isMarkDeleted = route.isDeletedMark,
                        isRouteExists = route.isRouteExists
                    )
                }
            }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun dropFavoriteRouteExist() {
        courierWarehouseDao.dropFavoriteRouteExist()
    }
}
