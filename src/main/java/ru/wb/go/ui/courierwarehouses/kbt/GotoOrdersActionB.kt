/*
 * Same call as GotoOrdersActionA: gotoOrders with halfHeightDisplay.
 */
package ru.wb.go.ui.courierwarehouses.kbt

private class GotoOrdersActionB(
	private val fragment: CourierWarehousesKbtFragment
) : () -> Unit {
	override fun invoke() {
		with(fragment) {
			viewModel.gotoOrders(halfHeightDisplay)
		}
	}
}
