/*
 * Confirms the current order through the fragment's view model, then closes the pre-loading info
 * dialog.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import ru.wb.go.ui.courierwarehouses.dialog.DialogPreLoadingInfoFragment

internal class ConfirmOrderAndDismissAction(
	private val fragment: CourierWarehousesKbtFragment,
	private val dlg: DialogPreLoadingInfoFragment
) : () -> Unit {
	override fun invoke() {
		with(fragment) {
			viewModel.orderConfirmed()
			dlg.dismiss()
		}
	}
}
