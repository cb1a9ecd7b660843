/*
 * Yellow day status with the in-reserve title and subtitle strings.
 */
package ru.wb.go.feature.kbtshifts.ui.model

import com.example.kbtshifts.R

object DayInReserve : DayStatus(
    backgroundColor = R.color.yellow,
    title = R.string.day_in_reserve_title,
    subtitle = R.string.day_in_reserve_subtitle,
)
