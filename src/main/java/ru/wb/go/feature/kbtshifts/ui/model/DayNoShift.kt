/*
 * Red day status with the no-shift title and subtitle strings.
 */
package ru.wb.go.feature.kbtshifts.ui.model

import com.example.kbtshifts.R

object DayNoShift : DayStatus(
    backgroundColor = R.color.basicRed,
    title = R.string.day_no_shift_title,
    subtitle = R.string.day_no_shift_subtitle,
)
