/*
 * Makes the same flag-driven choice as the confirm path, but passes false to deleteTask and then
 * only closes the checkbox dialog, showing no info dialog afterwards.
 */
package ru.wb.go.ui.courierloading

import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox

class VoteDialogAction(
    private val timeIsOut: CourierLoadingScanTimerState.TimeIsOut,
    private val fragment: CourierLoadingScanFragment,
    private val dialog: BaseDefaultDialogBottomCheckBox
) : Function0<Unit> {
    override fun invoke() {
        if (timeIsOut.cancelReserve) {
            fragment.viewModel.deleteTask(false)
        } else if (timeIsOut.isCancelTask) {
            fragment.viewModel.dropTask()
        } else {
            fragment.viewModel.onConfirmLoadingClick(true)
        }
        dialog.dismiss()
    }
}
