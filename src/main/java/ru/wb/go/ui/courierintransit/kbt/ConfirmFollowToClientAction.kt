/*
 * A no-argument callable that delegates straight to the view model's confirmFollowToClient, with
 * no extra logic.
 */
package ru.wb.go.ui.courierintransit.kbt

private class ConfirmFollowToClientAction(
    private val viewModel: GoodsIntransitViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.confirmFollowToClient()
    }
}
