package ru.wb.go.core.domain.network.remote.courier

/**
 * Склад, с которого начинаются маршруты курьера.
 */
data class CourierOrderSrcOfficeResponse(
    val id: Int,
    val name: String,
    val fullAddress: String,
    val long: Double,
    val lat: Double,
)
