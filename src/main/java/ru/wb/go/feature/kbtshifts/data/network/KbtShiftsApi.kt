/*
 * Retrofit interface with one suspend GET call that puts taskID into the path and returns the
 * parsed BoxesMyResponse.
 */
package ru.wb.go.feature.kbtshifts.data.network

import retrofit2.http.GET
import retrofit2.http.Path

import ru.wb.go.feature.kbtshifts.data.network.model.BoxesMyResponse

interface KbtShiftsApi {

    @GET("/api/v2/tasks/{taskID}/boxes/my")
    suspend fun fetchBoxesMy(
        @Path("taskID") taskID: String
    ): BoxesMyResponse

}
