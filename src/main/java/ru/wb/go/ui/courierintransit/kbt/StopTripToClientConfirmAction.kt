/*
 * Calls stopTripToClient on the view model, the same call that StopTripToClientAction makes.
 */
package ru.wb.go.ui.courierintransit.kbt

private class StopTripToClientConfirmAction(
    private val viewModel: GoodsIntransitViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stopTripToClient()
    }
}
