/*
 * Reserves an MS task by first building a draft local order from the cached order, its offices and
 * the source warehouse. The draft is built before the network call, so missing local data stops
 * the reservation before it reaches the server. After the call, the active task id goes to the
 * device manager and server fields overwrite the draft. The draft's original order id and the
 * updated order go to setMsOrderInReserve together with the boxes and destination offices.
 */
package ru.wb.go.core.domain.usecase

import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOrderEntity
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.getOrderTypeFromEnum
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.getDurationInMs
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager

class ReserveMSTaskUseCase(
    private val courierLocalRepository: CourierLocalRepository,
    private val remoteRepo: AppRemoteRepository,
    private val deviceManager: DeviceManager,
    private val timeManager: TimeManager,

) {
    suspend fun reserve(
        taskID: Long,
        orderType: String,
        whID: Int,
        carNumber: String,
    ): TaskResponse {
        val orderEntity = courierLocalRepository.orderAndOffices(taskID)
        // Only the first warehouse for whID is used, and first() throws NoSuchElementException
        // when the list is empty.
        val warehouses = courierLocalRepository.loadWarehousesFromId(whID)

        val localOrder = convertToLocalOrderEntity(
            carNumber = carNumber,
            orderEntity = orderEntity,
            warehouseLocalEntity = warehouses.first()
        )

        // Kept here because the copy below replaces orderId with the server's task id, so the
        // repository receives both the old and the new id.
        val orderID = localOrder.orderId

        // MS reservations send no sub-routes, unlike the KBT flow.
        val response = remoteRepo.reserveTask(taskID.toString(), orderType, null)

        // Uses the active subtask's id when the server returns one, otherwise the task id.
        val activeID = response.activeSubtask?.id ?: response.id
        deviceManager.saveActiveTaskID(activeID)
        // Missing approval info yields empty passport fields, matching the draft's defaults.
        val updatedOrder = localOrder.copy(
            orderId = response.id,
            gate = response.gate,
            route = response.route,
            gateCode = response.gateCode,
            passportSeries = response.approveInfo?.passportSeries.orEmpty(),
            passportNumber = response.approveInfo?.passportNumber.orEmpty(),
            kTaskId = response.ktaskID,
            loadingDuration = getDurationInMs(response.loadingDuration)
        )
        // With no MS block the box list is empty, while dstOffices stays null.
        val boxes = response.MS?.boxes ?: listOf()
        val dstOffices = response.MS?.dstOffices
        courierLocalRepository.setMsOrderInReserve(updatedOrder, boxes, orderID, dstOffices)
        return response
    }


    /**
     * Maps the cached order and warehouse into a draft with status "reserved", a reservation time
     * from the synchronized clock, and countOffices set to the number of cached offices. Fields
     * that only the server supplies, such as gate code and task id, start empty.
     */
    private fun convertToLocalOrderEntity(
        carNumber: String,
        orderEntity: CourierOrderLocalDataEntity,
        warehouseLocalEntity: CourierWarehouseLocalEntity,
    ): LocalOrderEntity {
        return LocalOrderEntity(
            orderId = orderEntity.courierOrderLocalEntity.orderID,
            routeID = orderEntity.courierOrderLocalEntity.routeID,
            gate = orderEntity.courierOrderLocalEntity.gate,
            minCost = orderEntity.courierOrderLocalEntity.minCost,
            route = orderEntity.courierOrderLocalEntity.route,
            minVolume = orderEntity.courierOrderLocalEntity.minVolume,
            minBoxesCount = orderEntity.courierOrderLocalEntity.minBoxesCount,
            countOffices = orderEntity.dstOffices.size,
            carNumber = carNumber,
            null,
            reservedAt = timeManager.getSynchronizedRealTime(),
            "",
            null,
            reservedDuration = orderEntity.courierOrderLocalEntity.reservedDuration,
            "reserved",
            0,
            srcId = warehouseLocalEntity.warehouseID,
            srcName = warehouseLocalEntity.name,
            srcAddress = warehouseLocalEntity.fullAddress,
            srcLongitude = warehouseLocalEntity.longitude,
            srcLatitude = warehouseLocalEntity.latitude,
            null,
            null,
            hasDoorLock = orderEntity.courierOrderLocalEntity.hasDoorLock,
            passportSeries = "",
            passportNumber = "",
            kTaskId = null,
            gateCode = null,
            ridMask = orderEntity.courierOrderLocalEntity.ridMask,
            orderType = getOrderTypeFromEnum(orderEntity.courierOrderLocalEntity.orderType),
            loadingDuration = 0L,
            0,
            false,
            0,
            ""
        )
    }

}
