/*
 * Calls refreshWH on the fragment's view model, nothing else.
 */
package ru.wb.go.ui.courierwarehouses.kbt

private class RefreshWarehousesAction(
	private val fragment: CourierWarehousesKbtFragment
) : () -> Unit {
	override fun invoke() {
		with(fragment) {
			viewModel.refreshWH()
		}
	}
}
