/*
 * Declares a separate repository for queueing for a task, with cancelQueueRequest to abandon the
 * pending queue call.
 */
package ru.wb.go.core.domain.network

import ru.wb.go.core.domain.network.remote.model.TaskResponse

interface AppRemoteRepositoryWithoutTimeout {

    suspend fun getInQueueForTask(
        taskID: String,
        deliveryType: String,
        reserveSubRoutes: List<String>
    ): TaskResponse

    fun cancelQueueRequest()
}
