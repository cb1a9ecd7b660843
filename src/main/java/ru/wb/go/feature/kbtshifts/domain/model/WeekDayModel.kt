/*
 * One calendar day with its numeric parts and two prepared date strings.
 */
package ru.wb.go.feature.kbtshifts.domain.model

internal data class WeekDayModel(
    val dayOfMonth: Int,
    val weekDay: String,
    val month: Int,
    val simplifiedDate: String,
    val formatedDate: String
)
