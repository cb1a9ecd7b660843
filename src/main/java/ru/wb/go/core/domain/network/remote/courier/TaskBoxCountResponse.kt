/*
 * Pairs a required count with a nullable route ID, compared by value.
 */
package ru.wb.go.core.domain.network.remote.courier

data class TaskBoxCountResponse(
	val routeId: Int?,
	val count: Int
)
