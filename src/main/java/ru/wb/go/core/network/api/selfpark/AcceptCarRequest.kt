/*
 * Request data that pairs a car number with its mileage value.
 */
package ru.wb.go.core.network.api.selfpark

data class AcceptCarRequest(
    val mileage: Int,
    val carNumber: String,
)
