/*
 * Describes a refund office with a required id, coordinates and unusual-time flag; its text
 * fields, average delivery time and count may be null.
 */
package ru.wb.go.core.domain.network.remote.courier

data class CourierOrderRefundKBTOffice(
    val id: Int,
    val name: String?,
    val fullAddress: String?,
    val long: Double,
    val lat: Double,
    val wrkTime: String?,
    val unusualTime: Boolean,
    val averageDeliveryTime: Int?,
    val count: Int?
)
