/*
 * One office's shift entry for a week: location, nullable date, status and coordinates, plus a box
 * count.
 */
package ru.wb.go.core.domain.network.remote.courier

class WeekShiftResponse(
    val officeID: Int,
    val name: String,
    val address: String,
    val date: String?,
    val status: KbtShiftStatus?,
    val longitude: Double?,
    val latitude: Double?,
    val cntBox: Int
)
