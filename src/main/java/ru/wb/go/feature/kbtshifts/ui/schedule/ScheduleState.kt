/*
 * Immutable schedule screen state whose defaults give an empty week, index zero selected, a
 * completed loader and an enabled plan button.
 */
package ru.wb.go.feature.kbtshifts.ui.schedule

import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.feature.kbtshifts.ui.model.WeekDay

data class ScheduleState(
    val weekCalendar: List<WeekDay> = listOf(),
    val selectedIndex: Int = 0,
    val loader: WaitLoader = WaitLoader.Complete,
    val planButtonIsEnabled: Boolean = true
)
