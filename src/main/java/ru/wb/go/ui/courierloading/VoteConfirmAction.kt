/*
 * Confirms the vote dialog. It runs one view model action chosen from the time-out flags, closes
 * the checkbox dialog, then shows the fragment's info dialog.
 */
package ru.wb.go.ui.courierloading

import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox

class VoteConfirmAction(
    private val timeIsOut: CourierLoadingScanTimerState.TimeIsOut,
    private val fragment: CourierLoadingScanFragment,
    private val dialog: BaseDefaultDialogBottomCheckBox
) : Function1<ClientStatus, Unit> {
    override fun invoke(p1: ClientStatus) {
        // cancelReserve is tested first, so it wins when both flags are set; with neither set,
        // loading is confirmed.
        when {
            timeIsOut.cancelReserve -> fragment.viewModel.deleteTask(true)
            timeIsOut.isCancelTask -> fragment.viewModel.dropTask()
            else -> fragment.viewModel.onConfirmLoadingClick(true)
        }
        dialog.dismiss()
        fragment.showInfoDialog()
    }
}
