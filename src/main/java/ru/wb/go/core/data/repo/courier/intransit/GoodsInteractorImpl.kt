/*
 * Serves the courier's in-transit goods work by passing local reads and writes to
 * CourierLocalRepository and network sends to AppRemoteRepository, with TimeManager supplying
 * timestamps and elapsed time. The send methods share one pattern: read the relevant clients from
 * local storage, return without any network call when the list is empty, then load the order and
 * send. The sell-status send reads the order from the local repository, while the refund sends
 * read it from CourierIntransitInteractor. The class holds no state of its own beyond its injected
 * dependencies.
 */
package ru.wb.go.core.data.repo.courier.intransit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.wb.go.core.db.IntransitTimeRepository
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.CourierLoadedWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager

class GoodsInteractorImpl(
    private val locRepo: CourierLocalRepository,
    private val intransitTimeRepository: IntransitTimeRepository,
    private val timeManager: TimeManager,
    private val remoRepo: AppRemoteRepository,
    private val courierInteractor: CourierIntransitInteractor
) : GoodsInteractor {

    // kbt
    override suspend fun fetchClientCodes(): List<ClientCode> = remoRepo.fetchClientCodes()

    override suspend fun readClients() = locRepo.getClients()

    /**
     * Emits the timer's passed time plus the time elapsed since the current order started. The
     * order is re-read on every emission, so clearing or replacing it changes the following
     * values.
     */
    override fun observeOrderTimer(): Flow<Long> {
        return intransitTimeRepository.startTimer().map { passedTime ->
            val order = locRepo.getOrder()
            // Example: a tick of 5000 with getPassedTime returning 60000 emits 65000. With an
            // EmptyOrder the offset is 0L, so the timer value passes through unchanged.
            passedTime + if (order !is OrderEntity.EmptyOrder) {
                timeManager.getPassedTime(order.startedAt)
            } else {
                0L
            }
        }
    }

    override suspend fun saveClientCallStatus(
        addressUID: String,
        status: String,
        transferDate: String,
        time: String,
        rejectReason: String
    ) {
        locRepo.saveClientCallStatus(addressUID, status, transferDate, time, rejectReason)
    }

    override suspend fun setClientCallStatusRefund(
        addressUID: String,
        status: String,
        transferDate: String,
        time: String,
        rejectReason: String
    ) {
        locRepo.setClientCallStatusRefund(addressUID, status, transferDate, time, rejectReason)
    }

    override suspend fun saveGoodsRefundEntityStatus(refundId: String, status: String) {
        // The refund status is stored together with the synchronized real time taken at the moment
        // of this call.
        locRepo.updateGoodsRefundStatusByRefundID(
            refundId,
            status,
            timeManager.getSynchronizedRealTime()
        )
    }

    /**
     * Only clients read as offline are sent, and the third argument is passed as false. Nothing is
     * sent when no such clients exist.
     */
    override suspend fun sentGoodsSellStatus() {
        val clientsList = locRepo.readGoodsIntransitOfflineClients()
        if (clientsList.isEmpty()) return
        val order = locRepo.getOrder()
        remoRepo.sendGoodsSellStatus(order, clientsList, false)
    }

    override suspend fun sendGoodsRefundStatus() {
        // Unlike the sell-status send, this reads all in-transit clients, not just offline ones.
        val clientsList = locRepo.readGoodsIntransitClients()
        if (clientsList.isEmpty()) return
        val order = courierInteractor.getOrder()
        // Only taskID_2 and the order type's code identify the task to the remote side.
        remoRepo.sendKbtRefundStatus(order.taskID_2, order.orderType.typeCode, clientsList)
    }

    override suspend fun sendGoodsRefundCallStatus(addressUID: String) {
        // There is no empty or null guard here. Whatever getClientByAddress returns for the
        // address is sent as is.
        val clientEntity = locRepo.getClientByAddress(addressUID)
        val order = courierInteractor.getOrder()
        remoRepo.sendGoodsRefundCallStatus(order.taskID_2, order.orderType.typeCode, clientEntity)
    }

    override suspend fun getGoodsByAddress(addressUID: String): BoxesEntity.GoodsBoxesEntity {
        val boxesList = locRepo.getBoxesByAddress(addressUID)
        // Only the first list is filled from the address's boxes; the second is always empty here.
        return BoxesEntity.GoodsBoxesEntity(boxesList, listOf())
    }

    override suspend fun getLoadedWarehouse(taskID: Long) = locRepo.getLoadedWarehouse(taskID)

    override suspend fun readGoodsRefundEntityByUserID(userId: String): List<GoodsRefundEntity> {
        return locRepo.readGoodsRefundEntityByUserID(userId)
    }

    override suspend fun readGoodsRefundsByRefundID(refundId: String): List<GoodsRefundEntity> {
        return locRepo.readGoodsRefundsByRefundID(refundId)
    }

    override suspend fun setSynchronizedRefund(isSynchronized: Boolean, refundId: String) {
        locRepo.updateSynchronizedGoodsRefund(isSynchronized, refundId)
    }

    override suspend fun getClientCodeByUserID(userId: String): ClientCode? {
        return locRepo.getClientCodeByUserID(userId)
    }

    override suspend fun saveClientCode(clientCodes: List<ClientCode>) {
        locRepo.saveClientCode(clientCodes)
    }

    override suspend fun clearOrder() {
        locRepo.clearOrder()
    }

    override suspend fun updateClientsOfflineModeByAddress(addressUID: String) {
        locRepo.updateClientsOfflineModeByAddress(addressUID)
    }

    override suspend fun updateClientsToOffline() {
        locRepo.updateClientsToOffline()
    }

    override suspend fun updateGoodsLoadedBoxRejectReason(
        addressUID: String,
        rejectReason: String
    ) {
        locRepo.updateGoodsLoadedBoxRejectReason(addressUID, rejectReason)
    }

    override suspend fun readAllGoodsLoadedInTask(): List<GoodsLoadedBoxEntity> {
        return locRepo.readAllGoodsLoadedBoxes()
    }

    override suspend fun readAllRefundGoodsBoxes(): List<GoodsRefundEntity> {
        return locRepo.readAllGoodsRefunds()
    }

    /**
     * True only when some loaded warehouse has a task ID other than this one.
     */
    override suspend fun userHasSubtasks(taskID: Long): Boolean {
        // An empty warehouse list gives false, as does a list in which every warehouse shares this
        // task ID.
        return locRepo.readLoadedWarehouses().any { warehouse ->
            warehouse.taskID != taskID
        }
    }

    /**
     * The list behind the check above: keeps every loaded warehouse whose task ID differs from
     * the given one.
     */
    override suspend fun getUserSubWarehouses(taskID: Long): List<CourierLoadedWarehouseLocalEntity> {
        // The result is empty in the same cases where userHasSubtasks returns false, so the two
        // calls stay consistent.
        return locRepo.readLoadedWarehouses().filter { warehouse ->
            warehouse.taskID != taskID
        }
    }

    override suspend fun setLoadedWarehouseReturnFinished(whID: Int) {
        locRepo.setLoadedWarehouseReturnFinished(whID)
    }

    override suspend fun checkAllReturnWarehousesFinished(): Boolean {
        return locRepo.checkAllReturnWarehousesFinished()
    }

    override suspend fun getReturnGoodsByCurrentTask(taskID: Long): List<ReturnGoodsItem> {
        return locRepo.getReturnGoodsByCurrentTask(taskID)
    }

    override suspend fun sendErrorIfStatusesNotSync(exception: Exception) {
        // The exception is forwarded unchanged to the remote repository, which decides what is
        // reported.
        return remoRepo.sendErrorIfStatusesNotSync(exception)
    }
}
