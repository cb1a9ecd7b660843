/*
 * Holds one day's date fields, availability and selection flags, warehouse, separate status and
 * serverStatus values, and a click callback.
 */
package ru.wb.go.feature.kbtshifts.ui.model

data class WeekDay(
    val date: Int,
    val weekDay: String,
    val month: Int,
    val isAvailable: Boolean,
    val isSelected: Boolean,
    val warehouse: ScheduleWarehouse,
    val status: DayStatus,
    val serverStatus: DayStatus,
    val simplifiedDate: String,
    val formattedDate: String,
    val onClick: () -> Unit
)
