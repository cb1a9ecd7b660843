/*
 * Value with car number, car model and a nullable list of sub-route strings.
 */
package ru.wb.go.core.domain.network.remote.courier

data class ReserveTaskRequest(
	val carNumber: String,
	val carModel: String,
    val reserveSubRoutes: List<String>?,
)
