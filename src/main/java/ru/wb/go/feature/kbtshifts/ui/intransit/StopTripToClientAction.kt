/*
 * No-argument callback that calls stopTripToClient on the held view model.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

class StopTripToClientAction(private val viewModel: KbtShiftsIntransitViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopTripToClient()
    }
}
