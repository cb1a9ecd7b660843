/*
 * No-argument callback that calls closeClientFollowCard on the held view model.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class CloseClientFollowCardAction(private val viewModel: KbtShiftsIntransitViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.closeClientFollowCard()
    }

}
