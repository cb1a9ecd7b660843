/*
 * Green day status with the appointed title and subtitle strings.
 */
package ru.wb.go.feature.kbtshifts.ui.model

import com.example.kbtshifts.R

object DayAppointed : DayStatus(
    backgroundColor = R.color.basicGreen,
    title = R.string.day_appointed_title,
    subtitle = R.string.day_appointed_subtitle,
)
