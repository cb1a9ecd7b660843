/*
 * Retrofit declarations for browsing free tasks: warehouses, a warehouse's tasks and return
 * offices, box counts and currencies, with demo variants of the first two. Version-prefixed paths
 * resolve as in AppApi, while the currency call uses a fixed /api/v1 path.
 */
package ru.wb.go.core.network.api.app

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.wb.go.core.domain.courierwarehouses.model.CountryCurrency
import ru.wb.go.core.domain.network.entity.FreeReturnOfficesResponse
import ru.wb.go.core.domain.network.remote.courier.CourierOrderResponse
import ru.wb.go.core.domain.network.remote.courier.CourierOrdersResponse
import ru.wb.go.core.domain.network.remote.courier.CourierWarehousesResponse
import ru.wb.go.core.domain.network.remote.courier.TaskBoxCountResponse

/**
 * Апи свободных заданий и складов.
 */
interface AppTasksApi {

    /**
     * Differs from getFreeTasksWarehouses only by the /demo suffix and returns the same response
     * type.
     */
    @GET("{version}/warehouses/demo")
    suspend fun getFreeTasksWarehousesDemo(
        @Path(value = "version", encoded = true) version: String,
        @Query("type") deliveryType: String,
    ): CourierWarehousesResponse

    @GET("{version}/warehouses")
    suspend fun getFreeTasksWarehouses(
        @Path(value = "version", encoded = true) version: String,
        @Query("type") deliveryType: String,
    ): CourierWarehousesResponse

    @GET("{version}/warehouses/{srcOfficeID}/tasks/demo")
    suspend fun freeTaskForDemo(
        @Path(value = "version", encoded = true) version: String,
        @Path("srcOfficeID") srcOfficeID: Int,
        @Query("type") deliveryType: String,
    ): CourierOrdersResponse

    /**
     * Returns a bare list, unlike freeTaskForDemo, which returns a CourierOrdersResponse wrapper.
     */
    @GET("{version}/warehouses/{srcOfficeID}/tasks")
    suspend fun freeTasks(
        @Path(value = "version", encoded = true) version: String,
        @Path("srcOfficeID") srcOfficeID: Int,
        @Query("type") deliveryType: String,
    ): List<CourierOrderResponse>

    /**
     * srcOfficeID is the only filter; no type query is sent.
     */
    @GET("{version}/warehouses/{srcOfficeID}/return-offices")
    suspend fun freeReturnOffices(
        @Path(value = "version", encoded = true) version: String,
        @Path("srcOfficeID") srcOfficeID: Int,
    ): List<FreeReturnOfficesResponse>

    /**
     * ridMask is a Long, sent as its decimal text in the query.
     */
    @GET("{version}/tasks/box-count")
    suspend fun boxCountWithRidMask(
        @Path(value = "version", encoded = true) version: String,
        @Query("ridMask") ridMask: Long,
        @Query("type") type: String,
    ): TaskBoxCountResponse

    @GET("/api/v1/currency")
    suspend fun getCurrencyValue(): List<CountryCurrency>
}
