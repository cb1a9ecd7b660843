/*
 * Room DAO over three tables: courier_loaded_warehouses keyed by taskID, couriers_warehouses keyed
 * by warehouseID, and courier_warehouse_favorite_routes keyed by layerUID. Favorite routes are
 * read for a WBUserID and a set of order types. The two wrappers at the end turn a delivery-type
 * string into those order types through RouteFlowSupportedType and then delegate to the list or
 * Flow query. Most calls suspend; getWhIdWithRouteId blocks instead.
 */
package ru.wb.go.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

import ru.wb.go.core.domain.db.courier.CourierLoadedWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.CourierWarehouseFavoriteRouteEntity
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.entities.routes.RouteFlowSupportedType

@Dao
interface CourierWarehouseDao {
    @Query("SELECT * FROM courier_loaded_warehouses")
    suspend fun readLoadedWarehouses(): List<CourierLoadedWarehouseLocalEntity>

    @Query("SELECT * FROM courier_loaded_warehouses WHERE taskID = :taskID LIMIT 1")
    suspend fun getLoadedWarehouse(taskID: Long): CourierLoadedWarehouseLocalEntity?

    @Query("SELECT * FROM couriers_warehouses")
    suspend fun readWarehouses(): List<CourierWarehouseLocalEntity>

    /**
     * In SQL, taskID = NULL is never true, so a null taskID deletes no rows.
     */
    @Query("DELETE FROM courier_loaded_warehouses WHERE taskID =:taskID")
    suspend fun deleteLoadedWarehouses(taskID: Long?)

    /**
     * Writes to couriers_warehouses, not courier_loaded_warehouses, and sets the flag to 1 on
     * every row with this warehouseID.
     */
    @Query("UPDATE couriers_warehouses SET isReturnFinished = 1 WHERE warehouseID = :whID")
    suspend fun setLoadedWarehouseReturnFinished(whID: Int)

    @Query("DELETE FROM couriers_warehouses WHERE warehouseID = :whID")
    suspend fun deleteMarkedRoutes(whID: Int)

    @Query("DELETE FROM courier_loaded_warehouses")
    suspend fun deleteAllLoadedWarehouses()

    @Query("DELETE FROM couriers_warehouses")
    suspend fun deleteAllWarehouses()

    /**
     * Here and below, routeId is matched against the layerUID column of favorite routes.
     */
    @Query("DELETE FROM courier_warehouse_favorite_routes WHERE layerUID = :routeId")
    suspend fun deleteFavoriteRoute(routeId: Long)

    /**
     * The inner join drops a warehouse that has no favorite route with the same warehouseID, and a
     * warehouse appears once for each matching route. The capacity test needs free =
     * backedUpFreeBoxes - reservedByGoBoxes to be at least boxesCount. For example, 10 - 4 = 6
     * passes for boxesCount 6 and fails for 7.
     */
    @Query(
        """
        SELECT couriers_warehouses.*
        FROM couriers_warehouses 
        INNER JOIN courier_warehouse_favorite_routes ON couriers_warehouses.warehouseID = courier_warehouse_favorite_routes.warehouseID 
        WHERE couriers_warehouses.warehouseID = :id AND isRouteBusy = 0
        AND ((backedUpFreeBoxes - reservedByGoBoxes >= boxesCount) OR (backedUpFreeBoxes - reservedByGoBoxes = 0 AND boxesCount = 0));
    """,
    )
    suspend fun loadWarehousesFromId(id: Int): List<CourierWarehouseLocalEntity>

    @Insert(entity = CourierWarehouseFavoriteRouteEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun addFavoriteRoute(route: CourierWarehouseFavoriteRouteEntity)

    /**
     * With REPLACE, a row whose primary key already exists is deleted and the new one is inserted.
     * Re-adding a list therefore refreshes the stored warehouses instead of failing.
     */
    @Insert(entity = CourierWarehouseLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun addWarehouses(courierWarehouseEntity: List<CourierWarehouseLocalEntity>)

    @Insert(entity = CourierLoadedWarehouseLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun addWLoadedWarehouses(courierWarehouseEntity: List<CourierLoadedWarehouseLocalEntity>)

    @Query("UPDATE courier_warehouse_favorite_routes SET favoriteRouteExist = 1 WHERE layerUID = :routeId")
    suspend fun setFavoriteRouteExist(routeId: Long)

    /**
     * Sets the flag to 2 on every favorite route. By contrast, setFavoriteRouteExist writes 1 to a
     * single route.
     */
    @Query("UPDATE courier_warehouse_favorite_routes SET favoriteRouteExist = 2")
    suspend fun dropFavoriteRouteExist()

    /**
     * Room stores the Boolean as the integer 0 or 1. The isRouteBusy = 0 test in
     * loadWarehousesFromId relies on the same encoding.
     */
    @Query("UPDATE courier_warehouse_favorite_routes SET isDeletedMark = :isDeletedMark WHERE layerUID = :routeId")
    suspend fun markFavoriteRouteDeleted(isDeletedMark: Boolean, routeId: Long)

    @Query("UPDATE courier_warehouse_favorite_routes SET isRouteBusy = :isRouteBusy WHERE layerUID = :routeId")
    suspend fun setFavoriteRouteBusy(isRouteBusy: Boolean, routeId: Long)

    @Query("UPDATE courier_warehouse_favorite_routes SET isLoadingInQueue = :isLoading WHERE layerUID = :routeId")
    suspend fun setFavoriteRouteInQueue(isLoading: Boolean, routeId: Long)

    /**
     * One statement overwrites these four columns and leaves the others unchanged. If no row has
     * this layerUID, nothing changes.
     */
    @Query("UPDATE courier_warehouse_favorite_routes SET name = :name, isRouteBusy = :isRouteBusy, boxesCount = :boxesCount, averageCost = :averageCost WHERE layerUID = :routeId")
    suspend fun updateFavoriteRoutes(name: String, isRouteBusy: Boolean, boxesCount: Int, averageCost: String, routeId: Long)

    /**
     * The whID argument is compared with the WBUserID column. Room expands orderTypes into the IN
     * list, so an empty list returns no rows. Results come largest boxesCount first.
     */
    @Transaction
    @Query("SELECT * FROM courier_warehouse_favorite_routes WHERE WBUserID = :whID AND orderTypeEnum IN (:orderTypes) ORDER BY boxesCount DESC")
    suspend fun getFavoriteRoutesList(whID: Int, orderTypes: List<OrderType>): List<CourierWarehouseFavoriteRouteEntity>

    /**
     * Same query as getFavoriteRoutesList, but Room re-runs it and emits a new list whenever the
     * table changes.
     */
    @Transaction
    @Query("SELECT * FROM courier_warehouse_favorite_routes WHERE WBUserID = :whID AND orderTypeEnum IN (:orderTypes) ORDER BY boxesCount DESC")
    fun getFavoriteRoutesFlow(whID: Int, orderTypes: List<OrderType>): Flow<List<CourierWarehouseFavoriteRouteEntity>>

    /**
     * A blocking call that returns null when no route has this layerUID.
     */
    @Query("SELECT * FROM courier_warehouse_favorite_routes where layerUID=:routeId")
    fun getWhIdWithRouteId(routeId: Long): CourierWarehouseFavoriteRouteEntity?

    suspend fun favoriteRoutesFlow(whID: Int, deliveryType: String): Flow<List<CourierWarehouseFavoriteRouteEntity>> {
        // Maps the delivery type to order types, then returns the live query for them.
        val orderTypes = RouteFlowSupportedType.orderTypesByDeliveryType(deliveryType)
        return getFavoriteRoutesFlow(whID, orderTypes)
    }

    suspend fun favoriteRoutes(whID: Int, deliveryType: String): List<CourierWarehouseFavoriteRouteEntity> {
        // Same mapping as favoriteRoutesFlow, but returns one snapshot list.
        val orderTypes = RouteFlowSupportedType.orderTypesByDeliveryType(deliveryType)
        return getFavoriteRoutesList(whID, orderTypes)
    }
}
