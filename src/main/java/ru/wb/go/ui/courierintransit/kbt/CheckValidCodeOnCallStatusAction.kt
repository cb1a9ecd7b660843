/*
 * A no-argument callable that asks the view model to run checkValidCodeOnCallStatus, adding no
 * logic of its own.
 */
package ru.wb.go.ui.courierintransit.kbt

private class CheckValidCodeOnCallStatusAction(
    private val viewModel: GoodsIntransitViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkValidCodeOnCallStatus()
    }
}
