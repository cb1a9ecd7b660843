package ru.wb.go.feature.kbtshifts.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * A day's shift state: the colour of its mark in the week strip, and the title and subtitle of the
 * status block shown for settled days.
 */
sealed class DayStatus(
    @ColorRes backgroundColor: Int,
    @StringRes val title: Int? = null,
    @StringRes val subtitle: Int? = null,
) {
    @ColorRes
    val color: Int = backgroundColor
}
