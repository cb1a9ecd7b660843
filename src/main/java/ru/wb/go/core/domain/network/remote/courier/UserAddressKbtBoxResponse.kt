/*
 * Text address with latitude and longitude as doubles; all three are non-null.
 */
package ru.wb.go.core.domain.network.remote.courier

data class UserAddressKbtBoxResponse(
	val address: String,
	val lat: Double,
	val lon: Double,
)
