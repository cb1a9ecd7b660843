/*
 * Delegates each no-argument invocation straight to the view model's gotoSell method.
 */
package ru.wb.go.ui.courierintransit.kbt

private class GotoSellAction(
    private val viewModel: GoodsIntransitViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.gotoSell()
    }
}
