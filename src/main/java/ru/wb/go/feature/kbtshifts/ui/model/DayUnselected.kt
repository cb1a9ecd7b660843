/*
 * Status of an unselected day, drawn with the basicNeutral2 background colour resource.
 */
package ru.wb.go.feature.kbtshifts.ui.model

import com.example.kbtshifts.R

object DayUnselected : DayStatus(
    backgroundColor = R.color.basicNeutral2,
)
