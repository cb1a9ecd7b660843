/*
 * Four required integers, a first-task flag and a nullable convertedCost, compared by value.
 */
package ru.wb.go.core.domain.network.remote.courier

data class TaskEndResponse(
	val cost: Int,
	val costReturn: Int,
	val bonus: Int,
	val main: Int,
	val firstTask: Boolean,
	val convertedCost: Int?
)
