/*
 * Room data access for the courier's locally stored work: the current order with its offices and
 * active goods subtask, clients, client codes and goods refunds; the free warehouse orders with
 * their destination offices, refund offices and polygons; the shift preload; and a Wi-Fi lock log.
 * Every insert uses REPLACE except the Wi-Fi log insert, so writing a row whose primary key
 * already exists overwrites it. Clients and refunds carry a sync flag: status updates set it to
 * pending, and separate calls clear it once the data has been sent. The two @Transaction methods
 * group several statements so that they commit or fail as a whole.
 */
package ru.wb.go.core.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.db.courier.ClientCodeEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.GoodsActiveSubTaskOrderEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadEntity
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadOfficesEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderDstOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderRefundOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOrderEntity
import ru.wb.go.core.domain.db.courierlocal.PolygonEntity
import ru.wb.go.core.domain.db.courierlocal.WiFILogEntity

/**
 * Текущее задание с офисами, клиентами и возвратами КБТ; свободные задания складов.
 */
@Dao
interface CourierOrderDao {

    // Текущее задание
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOrder(order: LocalOrderEntity)

    /**
     * Only the first row is read. The orders table is used as holding the single current order,
     * which is why most update queries below have no WHERE and change every row.
     */
    @Query("SELECT * FROM orders LIMIT 1")
    suspend fun getOrder(): LocalOrderEntity?

    @Query("DELETE FROM orders")
    suspend fun deleteOrders()

    @Query("DELETE FROM orders WHERE orderId = :orderId")
    suspend fun deleteOrder(orderId: Long)

    /**
     * Swaps a reserved order for a new one in one transaction. The old row is deleted first and
     * then the new row is inserted, so if the insert fails the delete is rolled back and the old
     * order stays. Example: with order 10 stored and a new order 11, the table ends with 11 in
     * place of 10. If both ids are equal, the row is simply rewritten.
     */
    @Transaction
    suspend fun addOrderFromReserve(order: LocalOrderEntity, oldOrderId: Long) {
        deleteOrder(oldOrderId)
        addOrder(order)
    }

    /**
     * There is no WHERE clause, so the status and start time are written to every row of orders.
     */
    @Query("UPDATE orders SET status = :status, startedAt = :startedAt")
    suspend fun setOrderStart(status: String, startedAt: String)

    @Query("UPDATE orders SET deliveryStartedAt = :time")
    suspend fun setOrderDeliveryStart(time: String)

    /**
     * Unlike setOrderDeliveryStart, only rows whose orderType exactly equals 'kbt' or 'SKBT' get
     * the time. Other rows keep their current deliveryStartedAt.
     */
    @Query("UPDATE orders SET deliveryStartedAt = :time WHERE orderType = 'kbt' OR orderType = 'SKBT'")
    suspend fun setGoodsOrderDeliveryStart(time: String)

    @Query("UPDATE orders SET readyAt = :readyAt")
    suspend fun setOrderReadyAt(readyAt: String)

    @Query("UPDATE orders SET status = :status, cost = :cost")
    suspend fun setReadyGoods(status: String, cost: Int)

    /**
     * Works like setReadyGoods but also writes isOffline, which Room stores as 0 or 1.
     */
    @Query("UPDATE orders SET status = :status, cost = :cost, isOffline = :isOffline")
    suspend fun setOrderAfterLoadStatus(status: String, cost: Int, isOffline: Boolean)

    /**
     * The REPLACE insert serves as the update: a subtask row with the same primary key is
     * overwritten, and getGoodsActiveSubTaskOrder reads back the first row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateGoodsActiveSubTaskOrder(subtask: GoodsActiveSubTaskOrderEntity)

    @Query("SELECT * FROM goods_active_subtask LIMIT 1")
    suspend fun getGoodsActiveSubTaskOrder(): GoodsActiveSubTaskOrderEntity?

    @Query("DELETE FROM goods_active_subtask")
    suspend fun deleteGoodsActiveSubTaskOrder()

    // Офисы текущего задания
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOffices(offices: List<LocalOfficeEntity>)

    @Query("SELECT * FROM offices")
    suspend fun getOffices(): List<LocalOfficeEntity>

    /**
     * Returns null when no office has that id.
     */
    @Query("SELECT * FROM offices WHERE officeId = :officeId LIMIT 1")
    suspend fun findOfficeById(officeId: Int): LocalOfficeEntity?

    @Query("DELETE FROM offices")
    suspend fun deleteOffices()

    // Клиенты КБТ
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addClients(clients: Set<ClientEntity>)

    @Query("SELECT * FROM clients")
    suspend fun readClients(): List<ClientEntity>

    /**
     * Returns the first client at that addressUID, or null if there is none.
     */
    @Query("SELECT * FROM clients WHERE addressUID = :addressUID LIMIT 1")
    suspend fun getClientByAddress(addressUID: String): ClientEntity?

    @Query("SELECT * FROM clients WHERE offline = 1")
    suspend fun readOfflineClients(): List<ClientEntity>

    /**
     * Writes the status, transfer date, status time and reject reason together, and sets offline
     * to 1 to mark the client as not yet synchronized. readOfflineClients returns the client until
     * setAllClientsSynchronized resets the flag.
     */
    @Query(
        "UPDATE clients SET status = :status, transferDate = :transferDate, statusDt = :time, " +
            "rejectReason = :rejectReason, offline = 1 WHERE addressUID = :addressUID"
    )
    suspend fun updateClientStatus(addressUID: String, status: String, transferDate: String, time: String, rejectReason: String)

    /**
     * Same as updateClientStatus, except that the time goes to callDt and statusDt keeps its old
     * value.
     */
    @Query(
        "UPDATE clients SET status = :status, transferDate = :transferDate, callDt = :time, " +
            "rejectReason = :rejectReason, offline = 1 WHERE addressUID = :addressUID"
    )
    suspend fun updateRefundClientCallStatus(addressUID: String, status: String, transferDate: String, time: String, rejectReason: String)

    /**
     * Leaves transferDate untouched; otherwise it marks the client as pending, like the other
     * status updates.
     */
    @Query("UPDATE clients SET status = :status, statusDt = :time, rejectReason = :rejectReason, offline = 1 WHERE addressUID = :addressUID")
    suspend fun updateClientSellStatus(addressUID: String, status: String, time: String, rejectReason: String)

    /**
     * Matches the same value against either userUID or addressUID. Unlike the updates above, it
     * leaves the offline flag as it is, so this change is not marked for sync.
     */
    @Query("UPDATE clients SET status = :status WHERE userUID = :userId OR addressUID = :userId")
    suspend fun updateClientStatusByUser(userId: String, status: String)

    @Query("UPDATE clients SET offline = 1 WHERE addressUID = :addressUID")
    suspend fun setClientNotSynchronized(addressUID: String)

    /**
     * Clears the pending flag on every client, not only on those just read by readOfflineClients.
     */
    @Query("UPDATE clients SET offline = 0")
    suspend fun setAllClientsSynchronized()

    @Query("DELETE FROM clients")
    suspend fun deleteClients()

    /**
     * Codes whose primary key already exists are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGeneratedClientCode(codes: Set<ClientCodeEntity>)

    /**
     * Returns null when the user has no stored code.
     */
    @Query("SELECT * FROM client_codes WHERE userID = :userId LIMIT 1")
    suspend fun getClientCode(userId: String): ClientCodeEntity?

    @Query("DELETE FROM client_codes")
    suspend fun deleteClientCodes()

    // Возвраты КБТ
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addGoodsRefundBoxes(boxes: Set<GoodsRefundEntity>)

    @Query("SELECT * FROM goods_refunds")
    suspend fun readAllGoodsRefunds(): List<GoodsRefundEntity>

    @Query("SELECT * FROM goods_refunds WHERE userId = :userId")
    suspend fun readGoodsRefundsByUser(userId: String): List<GoodsRefundEntity>

    /**
     * Several rows may share one refundID, so a list is returned, and the updates below change all
     * of those rows.
     */
    @Query("SELECT * FROM goods_refunds WHERE refundID = :refundId")
    suspend fun readGoodsRefundsByRefundID(refundId: String): List<GoodsRefundEntity>

    /**
     * Sets the new status and time and flags the rows as not synchronized. The change stays
     * pending until updateSynchronizedGoodsRefund sets the flag to 1.
     */
    @Query(
        "UPDATE goods_refunds SET refundStatus = :status, refundStatusDt = :time, " +
            "isSynchronizedWithServer = 0 WHERE refundID = :refundId"
    )
    suspend fun updateGoodsRefundStatus(refundId: String, status: String, time: String)

    @Query("UPDATE goods_refunds SET isSynchronizedWithServer = 1 WHERE refundID = :refundId")
    suspend fun updateSynchronizedGoodsRefund(refundId: String)

    @Query("UPDATE goods_refunds SET isSynchronizedWithServer = 0 WHERE refundID = :refundId")
    suspend fun updateNotSynchronizedGoodsRefund(refundId: String)

    @Query("DELETE FROM goods_refunds")
    suspend fun deleteGoodsRefunds()

    // Свободные задания складов
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCourierOrder(order: CourierOrderLocalEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addDstOffices(offices: List<CourierOrderDstOfficeLocalEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRefundOffices(offices: List<CourierOrderRefundOfficeLocalEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPolygons(polygons: List<PolygonEntity>)

    /**
     * Returns null when no free order has that id.
     */
    @Query("SELECT * FROM courier_orders WHERE orderID = :orderId LIMIT 1")
    suspend fun getCourierOrder(orderId: Long): CourierOrderLocalEntity?

    @Query("SELECT * FROM courier_orders WHERE routeID = :routeId LIMIT 1")
    suspend fun getOrderByRouteId(routeId: Long): CourierOrderLocalEntity?

    @Query("SELECT * FROM courier_orders ORDER BY orderID LIMIT 1")
    fun observeCourierOrder(): Flow<CourierOrderLocalEntity?>

    /**
     * These rows are linked to a free order only through orderId. keepCourierOrders removes the
     * ones whose order is gone.
     */
    @Query("SELECT * FROM courier_order_dst_offices WHERE orderId = :orderId")
    suspend fun getDstOffices(orderId: Long): List<CourierOrderDstOfficeLocalEntity>

    @Query("SELECT * FROM courier_order_refund_offices WHERE orderId = :orderId")
    suspend fun getRefundOffices(orderId: Long): List<CourierOrderRefundOfficeLocalEntity>

    @Query("SELECT * FROM courier_order_polygons WHERE orderId = :orderId")
    suspend fun getPolygons(orderId: Long): List<PolygonEntity>

    /**
     * Removes every free order whose id is not in the list. Its child rows are left for the orphan
     * deletes below.
     */
    @Query("DELETE FROM courier_orders WHERE orderID NOT IN (:orderIds)")
    suspend fun deleteCourierOrdersExcept(orderIds: List<Long>)

    /**
     * The subquery reads courier_orders as it is at that moment, so this must run after the orders
     * themselves have been deleted.
     */
    @Query("DELETE FROM courier_order_dst_offices WHERE orderId NOT IN (SELECT orderID FROM courier_orders)")
    suspend fun deleteOrphanDstOffices()

    @Query("DELETE FROM courier_order_refund_offices WHERE orderId NOT IN (SELECT orderID FROM courier_orders)")
    suspend fun deleteOrphanRefundOffices()

    @Query("DELETE FROM courier_order_polygons WHERE orderId NOT IN (SELECT orderID FROM courier_orders)")
    suspend fun deleteOrphanPolygons()

    /**
     * Keeps only the listed free orders, then drops the destination offices, refund offices and
     * polygons whose order no longer exists, all in one transaction. Example: with orders 1, 2 and
     * 3 stored and a kept list of [1, 3], order 2 is deleted and then every child row with orderId
     * 2. Running the orphan deletes first would miss those children.
     */
    @Transaction
    suspend fun keepCourierOrders(orderIds: List<Long>) {
        deleteCourierOrdersExcept(orderIds)
        deleteOrphanDstOffices()
        deleteOrphanRefundOffices()
        deleteOrphanPolygons()
    }

    // Предварительная смена КБТ
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addKbtShiftPreload(preload: KbtShiftPreloadEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addKbtShiftPreloadOffices(offices: List<KbtShiftPreloadOfficesEntity>)

    /**
     * Returns null when no preload is stored.
     */
    @Query("SELECT * FROM kbt_shift_preload LIMIT 1")
    suspend fun readKbtShiftPreload(): KbtShiftPreloadEntity?

    @Query("SELECT * FROM kbt_shift_preload_offices")
    suspend fun readKbtShiftPreloadOffices(): List<KbtShiftPreloadOfficesEntity>

    /**
     * There is no WHERE clause, so every preload row gets the status.
     */
    @Query("UPDATE kbt_shift_preload SET status = :status")
    suspend fun updateKbtShiftPreloadState(status: String)

    /**
     * Only the rows with the given officeID change; the Boolean is stored as 0 or 1.
     */
    @Query("UPDATE kbt_shift_preload_offices SET isEverythingReturned = :isEverythingReturned WHERE officeID = :officeID")
    suspend fun updateKbtShiftPreloadOfficeReturned(isEverythingReturned: Boolean, officeID: Int)

    @Query("DELETE FROM kbt_shift_preload")
    suspend fun deleteKbtShiftPreload()

    @Query("DELETE FROM kbt_shift_preload_offices")
    suspend fun deleteKbtShiftPreloadOffices()

    // Журнал замков Wi-Fi
    @Insert
    suspend fun addWiFiLog(log: WiFILogEntity)

    @Query("SELECT * FROM wifi_log")
    suspend fun getWiFiLogs(): List<WiFILogEntity>

    /**
     * Room finds the row to delete by the primary key of the passed entity.
     */
    @Delete
    suspend fun deleteWiFiLog(log: WiFILogEntity)
}
