/*
 * Asks the view model for free return offices, passing the fragment's halfHeightDisplay.
 */
package ru.wb.go.ui.courierwarehouses.kbt

private class GetFreeReturnOfficesAction(
	private val fragment: CourierWarehousesKbtFragment
) : () -> Unit {
	override fun invoke() {
		with(fragment) {
			viewModel.getFreeReturnOffices(halfHeightDisplay)
		}
	}
}
