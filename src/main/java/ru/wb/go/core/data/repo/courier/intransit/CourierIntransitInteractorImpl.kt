/*
 * Implements the in-transit stage of a courier task by delegating to local storage, the remote
 * API, two timer repositories, the map repository and the user and token managers. Most members
 * are one-line pass-throughs. A few add logic of their own: the order timer is offset by the time
 * already passed on the stored order, the average delivery time is formatted as a clock string,
 * and local return boxes are reconciled with boxes from the server. Completing a task also builds
 * a first-task label from the courier's role. The only state held here is the mutable
 * previousScreenHolder.
 */
package ru.wb.go.core.data.repo.courier.intransit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.wb.go.core.data.repo.resource_provider.AppResourceProvider
import ru.wb.go.core.db.IntransitTimeRepository
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.model.EndTaskAmount
import ru.wb.go.core.domain.courierintransit.model.PreviousScreenHolder
import ru.wb.go.core.domain.courierintransit.repository.IntransitArrivedTimeRepository
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.repository.CourierMapRepository
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.db.courierlocal.WiFILogEntity
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.domain.utils.wifi.DoorLockState

class CourierIntransitInteractorImpl(
    private val deviceManager: DeviceManager,
    private val remoteRepo: AppRemoteRepository,
    private val locRepo: CourierLocalRepository,
    private val intransitTimeRepository: IntransitTimeRepository,
    private val intransitArrivedTimeRepository: IntransitArrivedTimeRepository,
    private val timeManager: TimeManager,
    private val courierMapRepository: CourierMapRepository,
    private val sharedWorker: SharedWorker,
    private val tokenManager: TokenManager,
    private val resourceProvider: AppResourceProvider,
    private val userManager: UserManager
) : CourierIntransitInteractor {

    /**
     * Starts as the warehouse screen; callers reassign it, and nothing in this class reads it.
     */
    override var previousScreenHolder: PreviousScreenHolder = PreviousScreenHolder.CourierWarehouseScreen

    override suspend fun getOffices(): List<LocalOfficeEntity> = locRepo.getOffices()

    /**
     * The stored order is re-read on every tick. Each tick is added to the time passed since
     * readyAt, or since startedAt when readyAt is null. For example, a tick of 5 with 120 already
     * passed emits 125. For an EmptyOrder the offset is 0, so the raw tick is emitted.
     */
    override fun observeOrderTimer(): Flow<Long> {
        return intransitTimeRepository.startTimer().map {
            val order = locRepo.getOrder()
            val startTime = if (order !is OrderEntity.EmptyOrder)
                timeManager.getPassedTime(order.readyAt ?: order.startedAt)
            else
                0L

            it + startTime
        }
    }

    override fun observeMsArriveTimer(passedTime: Long): Flow<Long> {
        return intransitArrivedTimeRepository.startTimer(passedTime)
    }

    /**
     * Clears the persisted value under MS_START_UNLOADING_TIME and stops the arrival timer, so
     * neither the stored value nor the running timer outlives the drop.
     */
    override fun dropMsArriveTimer() {
        sharedWorker.delete("MS_START_UNLOADING_TIME")
        intransitArrivedTimeRepository.stopTimer()
    }

    override suspend fun getOrderStartTime(): String =
        timeManager.getStartTime(locRepo.getOrder().startedAt)

    /**
     * The value is treated as whole seconds, and hours are not wrapped at 24. For example, 3725
     * gives 01:02:05 and 90000 gives 25:00:00. String.format uses the default locale.
     */
    override fun getOrderAverageDeliveryTime(): String {
        val delivery = userManager.getAverageDeliveryTime()
        val hours = delivery / 3600   // Получаем полные часы
        val minutes = (delivery % 3600) / 60  // Получаем полные минуты
        val seconds = (delivery % 3600) % 60  // Получаем оставшиеся секунды
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    override suspend fun setIntransitTask(
        taskID: String,
        orderType: OrderTypes,
        srcOfficeID: Int,
        boxes: BoxesEntity,
        newRTRN: Boolean,
        enrichRTRN: Boolean
    ): List<LocalBoxEntity> {
        // The newRTRN flag is sent as hasReturnBoxes. The returned list is the server's box data,
        // not anything read locally.
        return remoteRepo.setIntransitTask(
            taskID = taskID,
            orderType = orderType,
            boxes = boxes,
            srcOfficeID = srcOfficeID,
            hasReturnBoxes = newRTRN,
            enrichRTRN = enrichRTRN
        )
    }

    /**
     * Returns true if at least one matched local return box has an empty deliveredAt. An empty
     * input list or no matches gives false.
     */
    override suspend fun syncReturnBoxes(boxes: List<LocalBoxEntity>): Boolean {
        var determinant = false
        // Only local return boxes whose boxID still equals their sticker are reconciled; all
        // others are left untouched.
        val returnBoxes = getReturnBoxes().filter { it.isReturn && it.boxID == it.sticker }
        if (returnBoxes.isNotEmpty()) {
            returnBoxes.forEach { localBox ->
                boxes.firstOrNull { remoteBox ->
                    remoteBox.sticker == localBox.sticker
                }?.let {
                    if (localBox.deliveredAt.isEmpty()) {
                        determinant = true
                    }
                    // The local record takes boxID, loadingAt and address from the remote box with
                    // the same sticker. It is marked not scanned when the local box has no
                    // deliveredAt. Local boxes with no remote match are not updated.
                    updateUnknownReturnBox(
                        it.boxID,
                        it.sticker,
                        it.loadingAt,
                        it.address,
                        localBox.deliveredAt.isEmpty()
                    )
                }
            }
        }
        return determinant
    }

    override suspend fun updateUnknownReturnBox(
        boxId: String,
        sticker: String,
        loadingAt: String,
        address: String,
        wasNotScanned: Boolean
    ) = locRepo.updateUnknownReturnBox(
        boxId = boxId,
        sticker = sticker,
        loadingAt = loadingAt,
        address = address,
        wasNotScanned = wasNotScanned
    )

    override suspend fun completeDelivery(order: OrderEntity): Pair<EndTaskAmount, String> {
        // The task is identified by taskID_2 and the numeric code of its order type.
        val response = remoteRepo.taskStatusesEnd(order.taskID_2, order.orderType.typeCode)
        // Stays empty unless the server reports this as the courier's first task.
        var label = ""

        if (response.isFirstTask) {
            // The role checks run in order and the first true one wins, so a user matching several
            // roles gets the earliest string. Any user matching none falls back to
            // courier_intransit_sz.
            label = "FIRST_TASK - " + when {
                tokenManager.isOooDriver() -> resourceProvider.getString(R.string.courier_intransit_ooo)
                tokenManager.isOwnCourier() -> resourceProvider.getString(R.string.courier_self_park)
                tokenManager.isCourierDriver() || tokenManager.isIP() -> resourceProvider.getString(
                    R.string.courier_intransit_ip
                )

                else -> resourceProvider.getString(R.string.courier_intransit_sz)
            }
        }
        return Pair(response, label)
    }

    /**
     * Removes the active task id from the device before clearing the stored order.
     */
    override suspend fun clearLocalTaskData() {
        deviceManager.deleteActiveTaskID()
        locRepo.clearOrder()
    }

    override suspend fun getOrder(): OrderEntity = locRepo.getOrder()

    override fun observeMapAction(): Flow<CourierMapAction> = courierMapRepository.observeMapAction()

    override fun mapState(state: CourierMapState) {
        courierMapRepository.mapState(state)
    }

    override suspend fun getBoxes(onlyKbtLoaded: Boolean): BoxesEntity = locRepo.getBoxesEntityFromLocal(onlyKbtLoaded)
    override suspend fun getAllBoxesInTask(): List<LocalBoxEntity> = locRepo.getAllBoxesInTask()
    override suspend fun getDoorLockAccess(officeId: Int, isOut: Boolean): DoorLockState = remoteRepo.getDoorLockAccess(officeId, isOut)
    override suspend fun hasReturnBoxes(): Boolean = locRepo.hasReturnBoxes()
    override suspend fun getReturnBoxes(): List<LocalBoxEntity> = locRepo.getAllReturnBox()
    override suspend fun sendWiFiLockLog(officeID: Int, body: Any): Unit = remoteRepo.sendWiFiLockLog(officeID, body)
    override suspend fun updateDeliveryTimeForRetBoxes(localTime: String) = locRepo.updateDeliveryTimeForRetBoxes(localTime)
    /**
     * Loads the full list of return boxes just to count them.
     */
    override suspend fun getReturnBoxesCount(): Int = locRepo.getAllReturnBox().size
    /**
     * Counts only the return boxes that local storage associates with the given office.
     */
    override suspend fun getReturnBoxesForOfficeCount(officeID: Int): Int = locRepo.getReturnBoxesForOffice(officeID).size
    override suspend fun getWiFiLogData(): List<WiFILogEntity> = locRepo.getWiFiLogData()
    override suspend fun deleteWiFiLog(log: WiFILogEntity): Unit = locRepo.deleteWiFiLog(log)

    /**
     * Forwards the time string unchanged; no parsing or validation happens here.
     */
    override suspend fun sendMsWarehouseTime(taskID: String, orderType: OrderTypes, srcOfficeID: Int, time: String) {
        remoteRepo.sendMsWarehouseTime(taskID, orderType, srcOfficeID, time)
    }
}
