/*
 * Purple status for the selected day, with a null title and subtitle.
 */
package ru.wb.go.feature.kbtshifts.ui.model

import com.example.kbtshifts.R

object DaySelected : DayStatus(
    backgroundColor = R.color.basicPurple,
)
