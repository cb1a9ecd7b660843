/*
 * Forwards each invocation to callStatusButton on the fragment's view model, always passing true.
 */
package ru.wb.go.ui.courierintransit.kbt

private class CallStatusButtonAction(
    private val fragment: GoodsIntransitFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.callStatusButton(true)
    }
}
