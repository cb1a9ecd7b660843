/*
 * Navigation events from the schedule screen; the confirm-changes and plan-accepted events carry a
 * date string, and the rest carry nothing.
 */
package ru.wb.go.feature.kbtshifts.ui.schedule

import ru.wb.go.core.ui.base.mvvm.NavigationAction

sealed interface ScheduleNavigation : NavigationAction {
    data class ConfirmChangesDialog(val date: String) : ScheduleNavigation
    object GoToWarehouse : ScheduleNavigation
    object NeedSelectWarehouseDialog : ScheduleNavigation
    object GoToNoShiftDialog : ScheduleNavigation
    data class PlanAcceptedDlg(val date: String) : ScheduleNavigation
}
