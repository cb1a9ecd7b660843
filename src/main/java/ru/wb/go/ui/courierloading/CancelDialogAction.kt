/*
 * Dismisses a bottom dialog, then asks the fragment to show the vote dialog for the time-out state
 * given at construction.
 */
package ru.wb.go.ui.courierloading

import ru.wb.go.core.ui.base.BaseDefaultDialogBottom

class CancelDialogAction(
    private val dialog: BaseDefaultDialogBottom,
    private val fragment: CourierLoadingScanFragment,
    private val timeIsOut: CourierLoadingScanTimerState.TimeIsOut
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        fragment.showVoteDialog(timeIsOut)
    }
}
