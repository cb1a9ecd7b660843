/*
 * Reserves a box delivery task through the queue. It marks the route as loading, asks the remote
 * repository without timeout to queue the courier for the task, stores the returned task id on the
 * device, builds a local order entity from the response and warehouse data, saves it in reserve
 * with the given local order ids, then clears the loading flag. The caller gets the id from the
 * response rather than the requested taskID.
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

class ReserveQueueBoxTaskUseCase(
    private val courierLocalRepository: CourierLocalRepository,
    private val routeQueueRepository: RouteQueueRepository,
    private val remoteRepoWithoutTimeout: AppRemoteRepositoryWithoutTimeout,
    private val deviceManager: DeviceManager,
    private val timeManager: TimeManager,
) {

    suspend fun getInQueueForTask(
        model: RouteModel,
        taskID: Long,
        deliveryType: String,
        reserveSubRoutes: List<String>,
        orders: List<Long>,
        carNumber: String,
        courierWarehouseLocalEntity: CourierWarehouseLocalEntity,
    ): Long {
        val routeIdLong = model.routeId
        // The flag is reset only after the order is saved, so an exception from the remote call or
        // the save leaves it set to true.
        routeQueueRepository.setFavoriteRouteInQueue(isLoading = true, routeId = routeIdLong)

        val candidateTaskResponse: TaskResponse =
            remoteRepoWithoutTimeout.getInQueueForTask(
                taskID = taskID.toString(),
                deliveryType = deliveryType,
                reserveSubRoutes = reserveSubRoutes,
            )

        // The response id is stored, not the requested taskID.
        deviceManager.saveActiveTaskID(taskID = candidateTaskResponse.id)

        with(candidateTaskResponse) {
            // The copy overrides constructor values with response data. orderId becomes the
            // response id, loadingDuration is converted by getDurationInMs, and the passport
            // fields fall back to empty strings when approveInfo or its fields are null.
            val candidateLocalOrderEntity =
                convertToLocalBoxOrderEntity(carNumber, candidateTaskResponse, courierWarehouseLocalEntity)
                    .copy(
                        orderId = candidateTaskResponse.id,
                        gate = this.gate,
                        route = this.route,
                        loadingDuration = getDurationInMs(this.loadingDuration),
                        kTaskId = ktaskID,
                        passportSeries = this.approveInfo?.passportSeries.orEmpty(),
                        passportNumber = this.approveInfo?.passportNumber.orEmpty(),
                        gateCode = this.gateCode,
                    )

            courierLocalRepository.setBoxOrderInReserve(
                taskOrder = candidateLocalOrderEntity,
                ridMask = candidateTaskResponse.ridMask ?: 0,
                localIDs = orders,
                deliverOffices = candidateTaskResponse.box?.dstOffices,
            )

            routeQueueRepository.setFavoriteRouteInQueue(isLoading = false, routeId = routeIdLong)

            // Because with is inline, this return exits getInQueueForTask itself.
            return candidateTaskResponse.id
        }
    }


    /**
     * Inside run, bare names such as id, cars and reservedDuration resolve to the response. Null
     * box fields become 0 or false, the status string is "reserved", and the timestamp comes from
     * the synchronized real time. ridMask is passed twice: once through toInt() with 0 for null,
     * and once as is.
     */
    private fun convertToLocalBoxOrderEntity(
        carNumber: String?,
        response: TaskResponse,
        warehouseLocalEntity: CourierWarehouseLocalEntity,
    ) = response.run {
        // All constructor arguments are passed explicitly, in declaration order
        LocalOrderEntity(
            id,
            response.ridMask?.toInt() ?: 0,
            this.gate,
            this.box?.minCost,
            this.route,
            this.box?.minVolume ?: 0,
            this.box?.minBoxesCount ?: 0,
            this.box?.dstOffices?.size ?: 0,
            carNumber.orEmpty(),
            this.cars,
            timeManager.getSynchronizedRealTime(),
            "",
            null,
            reservedDuration,
            "reserved",
            0,
            warehouseLocalEntity.warehouseID,
            warehouseLocalEntity.name,
            warehouseLocalEntity.fullAddress,
            warehouseLocalEntity.longitude,
            warehouseLocalEntity.latitude,
            null,
            null,
            this.box?.hasDoorLock ?: false,
            "",
            "",
            null,
            null,
            response.ridMask,
            this.orderType,
            0L,
            0,
            false,
            0,
            "",
        )
    }
}
