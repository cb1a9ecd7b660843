/*
 * Task record with start and end times, a type, and a nullable route, box counts and costs.
 */
package ru.wb.go.core.domain.driverslist.model

class DriverTask(
    val id: Long,
    val startDt: String,
    val endDt: String,
    val route: String?,
    val type: String,
    val deliveredBoxes: Int?,
    val boxReturn: Int?,
    val cost: Int?,
    val costReturn: Int?,
)
