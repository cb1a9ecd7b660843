/*
 * Delegates each no-argument invocation to the fragment's own navigateToNextWarehouse method.
 */
package ru.wb.go.ui.courierintransit.kbt

private class NavigateToNextWarehouseAction(
    private val fragment: GoodsIntransitFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.navigateToNextWarehouse()
    }
}
