/*
 * Reads and saves car numbers under the version-prefixed cars path.
 */
package ru.wb.go.core.network.api.app

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.wb.go.core.domain.network.remote.model.CarNumberRequest
import ru.wb.go.core.domain.network.remote.model.CarNumsResponse

interface CarInfoApi {

    @GET("{version}/cars")
    suspend fun getCarNumbers(@Path(value = "version", encoded = true) version: String): CarNumsResponse

    /**
     * Returning Response means a non-2xx status does not throw; callers check isSuccessful and
     * close the body.
     */
    @POST("{version}/cars")
    suspend fun saveCarNumber(
        @Path(value = "version", encoded = true) version: String,
        @Body cars: List<CarNumberRequest>,
    ): Response<ResponseBody>
}
