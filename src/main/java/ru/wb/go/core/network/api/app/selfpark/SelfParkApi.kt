/*
 * Retrofit endpoints for the shift: a GET returns its SelfParkResponse, and four POSTs each report
 * one named status. Only the car check sends a body, an AcceptCarRequest, and none of the POSTs
 * returns data.
 */
package ru.wb.go.core.network.api.app.selfpark

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.wb.go.core.domain.network.entity.selfpark.SelfParkResponse
import ru.wb.go.core.network.api.selfpark.AcceptCarRequest

interface SelfParkApi {
    @GET("/api/v1/shift/my")
    suspend fun fetchData(): SelfParkResponse

    @POST("/api/v1/shift/statuses-started")
    suspend fun startProcess()

    @POST("/api/v1/shift/statuses-medical-pass")
    suspend fun completeMedicalExamination()

    @POST("/api/v1/shift/statuses-car-check")
    suspend fun acceptTransport(@Body payload: AcceptCarRequest)

    @POST("/api/v1/shift/statuses-on-gate")
    suspend fun onGate()
}
