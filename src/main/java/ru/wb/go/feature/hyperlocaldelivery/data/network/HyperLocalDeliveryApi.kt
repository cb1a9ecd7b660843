/*
 * Declares two Retrofit GET endpoints as suspend functions: one returns the current task, while
 * the schedule call returns no body.
 */
package ru.wb.go.feature.hyperlocaldelivery.data.network

import retrofit2.http.GET
import ru.wb.go.feature.hyperlocaldelivery.data.dto.CurrentTaskDto

internal interface HyperLocalDeliveryApi {

    @GET("/api/v1/hyperlocal/mobile/get-current-task")
    suspend fun getCurrentTask(): CurrentTaskDto

    @GET("/api/v1/schedule")
    suspend fun loadSchedule()
}
