/*
 * Server list of warehouses with free orders; box count, routes and contacts may be absent, so
 * readers need defaults for them.
 */
package ru.wb.go.core.domain.network.remote.courier

import ru.wb.go.core.domain.network.remote.model.WhContactsResponse

/**
 * Склады со свободными заданиями.
 */
data class CourierWarehousesResponse(
    val data: List<CourierWarehouseResponse>,
) {
    data class CourierWarehouseResponse(
        val id: Int,
        val name: String,
        val fullAddress: String,
        val long: Double,
        val lat: Double,
        val boxCnt: Int?,
        val routes: List<String>?,
        val contacts: WhContactsResponse?,
    )
}
