/*
 * Reserves a box task. It reads the local order and its source warehouse and builds a reserved
 * local record from them. It then asks the server to reserve the task, stores the active task ID
 * and saves the record updated with the server's reply. The remote call comes before any local
 * write, so if it throws, nothing is saved and the exception reaches the caller.
 */
package ru.wb.go.core.domain.usecase

import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courier.getOrderTypeFromEnum
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalDataEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOrderEntity
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.getDurationInMs
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager

class ReserveBoxTaskUseCase(
    private val courierLocalRepository: CourierLocalRepository,
    private val remoteRepo: AppRemoteRepository,
    private val deviceManager: DeviceManager,
    private val timeManager: TimeManager,
) {

    /**
     * taskID selects the local order and is sent to the server as a string. orders and the
     * response's destination offices are passed on to the local repository unchanged.
     */
    suspend fun reserve(
        taskID: Long,
        orderType: String?,
        reserveSubRoutes: List<String>?,
        orders: List<Long>?,
        whID: Int,
        carNumber: String?
    ): TaskResponse {

        val order: CourierOrderLocalDataEntity = courierLocalRepository.orderAndOffices(taskID)

        // Only the first warehouse returned for whID is used as the source.
        val warehouse = courierLocalRepository.loadWarehousesFromId(whID).first()

        val localOrderEntity: LocalOrderEntity = convertToLocalOrderEntity(
            carNumber = carNumber,
            orderEntity = order,
            warehouseLocalEntity = warehouse
        )

        // Captured before the copy below replaces orderId with the server's ID, so the repository
        // receives both the old ID and the new record.
        val oldTaskID = localOrderEntity.orderId
        val remoteResult = remoteRepo.reserveTask(
            taskID.toString(),
            orderType,
            reserveSubRoutes
        )

        // Prefers the active subtask's ID and falls back to the task ID in the response.
        deviceManager.saveActiveTaskID(remoteResult.activeSubtask?.id ?: remoteResult.id)

        // Server fields overwrite the local ones. A missing approveInfo leaves both passport
        // fields as empty strings, and loadingDuration is converted with getDurationInMs.
        return remoteResult.let { response ->
            courierLocalRepository.setBoxOrderInReserve(
                localOrderEntity.copy(
                    orderId = response.id,
                    gate = response.gate,
                    route = response.route,
                    passportSeries = response.approveInfo?.passportSeries ?: "",
                    passportNumber = response.approveInfo?.passportNumber ?: "",
                    kTaskId = response.ktaskID,
                    gateCode = response.gateCode,
                    loadingDuration = getDurationInMs(response.loadingDuration)
                ),
                oldTaskID,
                orders,
                response.box?.dstOffices
            )
            // The response is returned unchanged after the local save.
            response
        }
    }

    /**
     * Builds the record that is stamped with the synchronized reservation time; fields with no
     * source get fixed defaults.
     */
    private fun convertToLocalOrderEntity(
        carNumber: String?,
        orderEntity: CourierOrderLocalDataEntity,
        warehouseLocalEntity: CourierWarehouseLocalEntity
    ): LocalOrderEntity {
        // The unnamed arguments are matched by position, so adding or reordering LocalOrderEntity
        // constructor parameters would shift these literals into other fields. countOffices is the
        // size of dstOffices, so an order with 3 offices gives 3. A null carNumber becomes an
        // empty string.
        return LocalOrderEntity(
            orderId = orderEntity.courierOrderLocalEntity.orderID,
            routeID = orderEntity.courierOrderLocalEntity.routeID,
            gate = orderEntity.courierOrderLocalEntity.gate,
            minCost = orderEntity.courierOrderLocalEntity.minCost,
            route = orderEntity.courierOrderLocalEntity.route,
            minVolume = orderEntity.courierOrderLocalEntity.minVolume,
            minBoxesCount = orderEntity.courierOrderLocalEntity.minBoxesCount,
            countOffices = orderEntity.dstOffices.size,
            carNumber = carNumber.orEmpty(),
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
            "",
            "",
            null,
            null,
            ridMask = orderEntity.courierOrderLocalEntity.ridMask,
            orderType = getOrderTypeFromEnum(orderEntity.courierOrderLocalEntity.orderType),
            0L,
            0,
            false,
            0,
            "",
        )
    }


}
