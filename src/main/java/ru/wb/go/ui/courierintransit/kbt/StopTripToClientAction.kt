/*
 * Delegates each no-argument invocation to the view model's stopTripToClient.
 */
package ru.wb.go.ui.courierintransit.kbt

private class StopTripToClientAction(
    private val viewModel: GoodsIntransitViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.stopTripToClient()
    }
}
