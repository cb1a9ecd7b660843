/*
 * An internal callable that forwards each invocation to the view model's onNavigatorClick.
 */
package ru.wb.go.ui.courierintransit.kbt

internal class NavigatorClickAction(
    private val viewModel: GoodsIntransitViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onNavigatorClick()
    }
}
