/*
 * Reserves a place in the server queue for a warehouse task and stores the reservation locally.
 * The public method flags the route as in queue, calls the remote service, saves the returned task
 * id on the device, builds a local order entity from the response and the courier's warehouse, and
 * passes it to the local repository with the reserve id, orders and destination offices. The
 * route's in-queue flag is set before the network call and is cleared only after these steps.
 */
package ru.wb.go.core.domain.usecase.warehouse

import ru.wb.go.core.domain.courierwarehouses.model.route.RouteModel
import ru.wb.go.core.domain.db.courier.CourierWarehouseLocalEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOrderEntity
import ru.wb.go.core.domain.network.AppRemoteRepositoryWithoutTimeout
import ru.wb.go.core.domain.network.getDurationInMs
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.repository.routes.queue.RouteQueueRepository
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager

class ReserveQueueMsTaskUseCase(
    private val courierLocalRepository: CourierLocalRepository,
    private val remoteRepoWithoutTimeout: AppRemoteRepositoryWithoutTimeout,
    private val routeQueueRepository: RouteQueueRepository,
    private val deviceManager: DeviceManager,
    private val timeManager: TimeManager
) {

    /**
     * Returns the task id from the server response, which was also saved on the device as the
     * active task.
     */
    suspend fun getInQueueForTask(model: RouteModel, taskID: Long, deliveryType: String, reserveSubRoutes: List<String>, orders: List<Long>, carNumber: String, courierWarehouseLocalEntity: CourierWarehouseLocalEntity) : Long {
        routeQueueRepository.setFavoriteRouteInQueue(true, model.routeId)

        /**
         * Reserve a place in the queue for the task
         */
        val taskResponse = remoteRepoWithoutTimeout.getInQueueForTask(taskID.toString(), deliveryType, reserveSubRoutes)
        deviceManager.saveActiveTaskID(taskResponse.id)

        // The converter leaves the passport fields empty, kTaskId and gateCode null and
        // loadingDuration 0. This copy overwrites them from the response and keeps empty passport
        // strings when approveInfo is null.
        val localMsOrderEntityWithoutStatus =
            convertToLocalMsOrderEntity(carNumber, taskResponse, courierWarehouseLocalEntity).copy(
                orderId = taskResponse.id,
                gate = taskResponse.gate,
                route = taskResponse.route,
                passportSeries = taskResponse.approveInfo?.passportSeries ?: "",
                passportNumber = taskResponse.approveInfo?.passportNumber ?: "",
                kTaskId = taskResponse.ktaskID,
                gateCode = taskResponse.gateCode,
                loadingDuration = getDurationInMs(taskResponse.loadingDuration)
            )

        // A null ridMask gives reserve id 0, and the same missing value gives routeID 0 in the
        // converter.
        val reserveID = taskResponse.ridMask ?: 0L
        courierLocalRepository.setBoxOrderInReserve(
            localMsOrderEntityWithoutStatus,
            reserveID,
            orders,
            taskResponse.MS?.dstOffices
        )

        // Runs only after the local save returns, so the route reads as in queue for the whole
        // reservation.
        routeQueueRepository.setFavoriteRouteInQueue(false, model.routeId)
        return taskResponse.id
    }

    private fun convertToLocalMsOrderEntity(
        carNumber: String,
        response: TaskResponse,
        warehouseLocalEntity: CourierWarehouseLocalEntity
    ): LocalOrderEntity {
        // Unnamed arguments are matched by position, so they must follow the entity's constructor
        // order. The literal "reserved" is passed in one of these positions. routeID narrows
        // ridMask with toInt, so a ridMask of 4294967297 becomes 1.
        return LocalOrderEntity(
            orderId = response.id,
            routeID = response.ridMask?.toInt() ?: 0,
            gate = response.gate,
            minCost = response.MS?.minCost,
            route = response.route,
            minVolume = response.MS?.minVolume ?: 0,
            minBoxesCount = response.MS?.minBoxesCount ?: 0,
            countOffices = response.MS?.dstOffices?.size ?: 0,
            carNumber = carNumber,
            cars = response.cars,
            reservedAt = timeManager.getSynchronizedRealTime(),
            "",
            null,
            reservedDuration = response.reservedDuration,
            "reserved",
            0,
            srcId = warehouseLocalEntity.warehouseID,
            srcName = warehouseLocalEntity.name,
            srcAddress = warehouseLocalEntity.fullAddress,
            srcLongitude = warehouseLocalEntity.longitude,
            srcLatitude = warehouseLocalEntity.latitude,
            null,
            null,
            hasDoorLock = response.MS?.hasDoorLock ?: false,
            passportSeries = "",
            passportNumber = "",
            kTaskId = null,
            gateCode = null,
            ridMask = response.ridMask,
            orderType = response.orderType,
            loadingDuration = 0L,
            0,
            false,
            0,
            ""
        )
    }
}
