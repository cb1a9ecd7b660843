/*
 * Reserves a KBT task on the server with the chosen sub-routes, then saves the active task id on
 * the device and the converted order locally, both built from the response.
 */
package ru.wb.go.core.domain.usecase

import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.toComplexGoodsOrderEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.utils.managers.DeviceManager

class ReserveKBTTaskUseCase(
    private val courierLocalRepository: CourierLocalRepository,
    private val remoteRepo: AppRemoteRepository,
    private val deviceManager: DeviceManager,
) {

    suspend fun reserve(
        orderType: String,
        taskID: Long,
        reserveSubRoutes: List<String>,
    ): Long {
        val response = remoteRepo.reserveTask(taskID.toString(), orderType, reserveSubRoutes)

        // The active subtask's id wins, otherwise the task id is used; the method still returns
        // the task id.
        val activeID = response.activeSubtask?.id ?: response.id
        deviceManager.saveActiveTaskID(activeID)

        val orderEntity = response.toComplexGoodsOrderEntity()
        courierLocalRepository.saveRemoteOrder(orderEntity)
        return response.id
    }
}
