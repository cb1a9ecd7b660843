/*
 * Declares the suspend operations for a delivery task. They read and update the locally stored
 * clients, goods boxes, refunds, client codes and loaded warehouses, and send refund, sell and
 * call statuses. An order timer is exposed as a Flow.
 */
package ru.wb.go.core.domain.courierintransit.kbt.interactor

import kotlinx.coroutines.flow.Flow

import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.CourierLoadedWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem

interface GoodsInteractor {
    /**
     * Non-null return, so an implementation has to produce a goods box entity for every address it
     * is asked about.
     */
    suspend fun getGoodsByAddress(addressUID: String): BoxesEntity.GoodsBoxesEntity

    suspend fun readClients(): List<ClientEntity>

    suspend fun readGoodsRefundEntityByUserID(userId: String): List<GoodsRefundEntity>

    suspend fun readAllRefundGoodsBoxes(): List<GoodsRefundEntity>

    suspend fun readGoodsRefundsByRefundID(refundId: String): List<GoodsRefundEntity>

    suspend fun readAllGoodsLoadedInTask(): List<GoodsLoadedBoxEntity>

    suspend fun getUserSubWarehouses(taskID: Long): List<CourierLoadedWarehouseLocalEntity>

    suspend fun saveClientCode(clientCodes: List<ClientCode>)

    /**
     * Both this and getUserSubWarehouses are keyed by the numeric task ID, unlike the string IDs
     * used for clients and refunds.
     */
    suspend fun getReturnGoodsByCurrentTask(taskID: Long): List<ReturnGoodsItem>

    /**
     * The result is nullable, so callers must handle the case where no code is returned for the
     * user.
     */
    suspend fun getClientCodeByUserID(userId: String): ClientCode?

    suspend fun updateGoodsLoadedBoxRejectReason(addressUID: String, rejectReason: String)

    suspend fun saveGoodsRefundEntityStatus(refundId: String, status: String)

    /**
     * Takes the same parameter list as setClientCallStatusRefund, and every parameter is a
     * non-null String.
     */
    suspend fun saveClientCallStatus(
        addressUID: String,
        status: String,
        transferDate: String,
        time: String,
        rejectReason: String
    )

    suspend fun setSynchronizedRefund(isSynchronized: Boolean, refundId: String)

    suspend fun setClientCallStatusRefund(
        addressUID: String,
        status: String,
        transferDate: String,
        time: String,
        rejectReason: String
    )

    suspend fun checkAllReturnWarehousesFinished(): Boolean

    /**
     * Receives the exception to be reported rather than throwing it.
     */
    suspend fun sendErrorIfStatusesNotSync(exception: Exception)

    suspend fun sendGoodsRefundStatus()

    /**
     * Nullable, unlike the list returned by getUserSubWarehouses for the same task ID.
     */
    suspend fun getLoadedWarehouse(taskID: Long): CourierLoadedWarehouseLocalEntity?

    suspend fun setLoadedWarehouseReturnFinished(whID: Int)

    suspend fun clearOrder()

    suspend fun updateClientsToOffline()

    suspend fun updateClientsOfflineModeByAddress(addressUID: String)

    suspend fun fetchClientCodes(): List<ClientCode>

    /**
     * The only member that is not suspend. It returns a cold-or-hot Flow of Long values that
     * callers collect within their own coroutine scope.
     */
    fun observeOrderTimer(): Flow<Long>

    suspend fun sentGoodsSellStatus()

    suspend fun userHasSubtasks(taskID: Long): Boolean

    suspend fun sendGoodsRefundCallStatus(addressUID: String)
}
