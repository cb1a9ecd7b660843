/*
 * Destination office data from a network response; working time, door pass and average delivery
 * time may be null.
 */
package ru.wb.go.core.domain.network.remote.courier

data class MyDstOfficeResponse(
    val id: Int,
    val name: String,
    val fullAddress: String,
    val long: Double,
    val lat: Double,
    val wrkTime: String?,
    val unusualTime: Boolean,
    val doorPass: String?,
    val averageDeliveryTime: Int?,
    val officeAuditNeeded: Boolean? = false
)
