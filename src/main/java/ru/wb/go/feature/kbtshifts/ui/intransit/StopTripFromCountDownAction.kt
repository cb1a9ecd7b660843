/*
 * No-argument callback making the same stopTripToClient call on the held view model as
 * StopTripToClientAction.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class StopTripFromCountDownAction(private val viewModel: KbtShiftsIntransitViewModel): () -> Unit {
    override fun invoke() {
        viewModel.stopTripToClient()
    }

}
