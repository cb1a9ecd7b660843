/*
 * Only makes the order details panel visible; the view model is not called.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import android.view.View

internal class ShowOrderDetailsAction(
	private val fragment: CourierWarehousesKbtFragment
) : () -> Unit {
	override fun invoke() {
		with(fragment) {
			ui.orderDetails.root.visibility = View.VISIBLE
		}
	}
}
