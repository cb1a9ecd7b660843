/*
 * Declares the operations of the in-transit delivery stage: reading the order, offices and boxes,
 * and timers for the order and for arrival at the warehouse. It also covers registering and
 * syncing return boxes, door lock access, Wi-Fi lock logs, map state exchange and completing the
 * delivery. Timers are exposed as flows of Long values, while reads and server work are suspend
 * calls.
 */
package ru.wb.go.core.domain.courierintransit.interactor

import kotlinx.coroutines.flow.Flow
import ru.wb.go.core.domain.courierintransit.model.EndTaskAmount
import ru.wb.go.core.domain.courierintransit.model.PreviousScreenHolder
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.db.courierlocal.WiFILogEntity
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.wifi.DoorLockState

interface CourierIntransitInteractor {
    /**
     * A mutable property, so any holder of the interactor can read it and replace it.
     */
    var previousScreenHolder: PreviousScreenHolder
    suspend fun getOffices(): List<LocalOfficeEntity>
    fun observeOrderTimer(): Flow<Long>
    /**
     * Paired with dropMsArriveTimer, which stops this timer.
     */
    fun observeMsArriveTimer(passedTime: Long): Flow<Long>
    fun dropMsArriveTimer()
    suspend fun getOrderStartTime(): String
    fun getOrderAverageDeliveryTime(): String
    /**
     * Takes the task, its type, the source office and the boxes, plus two flags about return
     * boxes, and returns the local box list it produces.
     */
    suspend fun setIntransitTask(
        taskID: String,
        orderType: OrderTypes,
        srcOfficeID: Int,
        boxes: BoxesEntity,
        newRTRN: Boolean,
        enrichRTRN: Boolean,
    ): List<LocalBoxEntity>
    suspend fun syncReturnBoxes(boxes: List<LocalBoxEntity>): Boolean
    suspend fun updateUnknownReturnBox(
        boxId: String,
        sticker: String,
        loadingAt: String,
        address: String,
        wasNotScanned: Boolean,
    )
    suspend fun completeDelivery(order: OrderEntity): Pair<EndTaskAmount, String>
    suspend fun clearLocalTaskData()
    suspend fun getOrder(): OrderEntity
    /**
     * Mirrors CourierMapInteractor, which observes CourierMapState and sends CourierMapAction;
     * here the state is sent and the actions are observed.
     */
    fun observeMapAction(): Flow<CourierMapAction>
    fun mapState(state: CourierMapState)
    suspend fun getBoxes(onlyKbtLoaded: Boolean): BoxesEntity
    suspend fun getAllBoxesInTask(): List<LocalBoxEntity>
    suspend fun getDoorLockAccess(officeId: Int, isOut: Boolean): DoorLockState
    suspend fun hasReturnBoxes(): Boolean
    suspend fun getReturnBoxes(): List<LocalBoxEntity>
    /**
     * body is typed Any, so any payload can be passed to it.
     */
    suspend fun sendWiFiLockLog(officeID: Int, body: Any): Unit
    suspend fun updateDeliveryTimeForRetBoxes(localTime: String)
    suspend fun getReturnBoxesCount(): Int
    suspend fun getReturnBoxesForOfficeCount(officeID: Int): Int
    /**
     * Stored Wi-Fi log entries are read here and deleted one at a time with deleteWiFiLog.
     */
    suspend fun getWiFiLogData(): List<WiFILogEntity>
    suspend fun deleteWiFiLog(log: WiFILogEntity): Unit
    suspend fun sendMsWarehouseTime(taskID: String, orderType: OrderTypes, srcOfficeID: Int, time: String)
}
