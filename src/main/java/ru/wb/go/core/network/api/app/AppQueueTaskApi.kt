package ru.wb.go.core.network.api.app

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.wb.go.core.domain.network.remote.courier.ReserveTaskRequest
import ru.wb.go.core.domain.network.remote.model.TaskResponse

/**
 * Очередь на задание; клиент без ограничения времени ответа, сервер держит запрос до своей очереди.
 */
interface AppQueueTaskApi {

    @POST("/api/v1/tasks/{taskID}/queue")
    suspend fun getInQueueForTask(
        @Path("taskID") taskID: String,
        @Query("type") deliveryType: String,
        @Body request: ReserveTaskRequest,
    ): TaskResponse
}
