/*
 * Shows the order details panel, confirms the order through the view model, then closes the
 * confirm bottom dialog, in that order.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import android.view.View

import ru.wb.go.ui.courierwarehouses.dialog.ConfirmOrderBottomDialogFragment

internal class ShowOrderDetailsAndConfirmAction(
	private val fragment: CourierWarehousesKbtFragment,
	private val dialog: ConfirmOrderBottomDialogFragment
) : () -> Unit {
	override fun invoke() {
		with(fragment) {
			ui.orderDetails.root.visibility = View.VISIBLE
			viewModel.orderConfirmed()
			dialog.dismiss()
		}
	}
}
