/*
 * Tells the fragment's view model to show the client-near card, always passing true.
 */
package ru.wb.go.ui.courierintransit.kbt

private class ShowClientNearCardAction(
    private val fragment: GoodsIntransitFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.showClientNearCard(true)
    }
}
