/*
 * Suspending server reads of warehouses, free orders, return offices, box counts and country
 * currencies.
 */
package ru.wb.go.core.domain.network

import ru.wb.go.core.domain.courierwarehouses.model.CountryCurrency
import ru.wb.go.core.domain.db.courier.CourierOrderEntity
import ru.wb.go.core.domain.network.entity.FreeReturnOfficesResponse
import ru.wb.go.core.domain.network.remote.courier.CourierWarehousesResponse
import ru.wb.go.core.domain.network.remote.courier.TaskBoxCountResponse

/**
 * Свободные задания и склады с сервера.
 */
interface AppTasksRepository {
    suspend fun courierWarehouses(isDemo: Boolean, deliveryType: String): CourierWarehousesResponse
    /**
     * Returns local CourierOrderEntity values, the shape convertCourierOrderEntity builds from
     * each server order.
     */
    suspend fun getFreeOrders(srcOfficeID: Int, isDemo: Boolean, deliveryType: String): List<CourierOrderEntity>
    suspend fun getFreeReturnOffices(srcOfficeID: Int): List<FreeReturnOfficesResponse>
    /**
     * ridMask is a Long, as in CourierOrderResponse.
     */
    suspend fun getBoxCountWithRidMask(ridMask: Long, type: String): TaskBoxCountResponse
    suspend fun getCountryCurrency(): List<CountryCurrency>
}
