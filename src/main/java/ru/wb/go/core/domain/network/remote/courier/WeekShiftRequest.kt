/*
 * Plain class of an office ID, a date string and a status string; equality is by reference.
 */
package ru.wb.go.core.domain.network.remote.courier

class WeekShiftRequest(
    val officeID: Int,
    val date: String,
    val status: String
)
