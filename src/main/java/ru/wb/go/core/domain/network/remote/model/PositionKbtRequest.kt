/*
 * Carries an address with its latitude and longitude as Float values, nested as kbt in
 * PositionRequest.
 */
package ru.wb.go.core.domain.network.remote.model

data class PositionKbtRequest (
    val address: String,
    val lat: Float,
    val long: Float
)
