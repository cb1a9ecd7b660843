/*
 * Asks the view model to go to orders, passing halfHeightDisplay.
 */
package ru.wb.go.ui.courierwarehouses.kbt

private class GotoOrdersActionA(
	private val fragment: CourierWarehousesKbtFragment
) : () -> Unit {
	override fun invoke() {
		with(fragment) {
			viewModel.gotoOrders(halfHeightDisplay)
		}
	}
}
