/*
 * Keeps the task's numeric id, but holds every other field, money included, as an already
 * formatted string.
 */
package ru.wb.go.core.domain.driverslist.model

data class DriverTaskPresentation(
    val id: Long,
    val startTime: String,
    val endTime: String,
    val commonSum: String,
    val idTaskRouteId: String,
    val deliveredAmount: String,
    val returnedAmount: String,
    val deliveredMoney: String,
    val returnedMoney: String,
)
