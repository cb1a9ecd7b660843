/*
 * Immutable value holding a single source office ID, compared by that field.
 */
package ru.wb.go.core.domain.network.remote.courier

data class ReserveKbtShiftTaskRequest(
	val srcOfficeID: Int,
)
