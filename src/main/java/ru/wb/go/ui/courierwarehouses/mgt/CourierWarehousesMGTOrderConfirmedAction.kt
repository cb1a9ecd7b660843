/*
 * Callback for the order confirmation dialog: shows the order details panel, tells the fragment's
 * view model the order is confirmed, then dismisses the dialog.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import android.view.View

import ru.wb.go.ui.courierwarehouses.dialog.ConfirmOrderBottomDialogFragment

internal class CourierWarehousesMGTOrderConfirmedAction(
    private val owner: CourierWarehousesMGTFragment,
    private val thisApply: ConfirmOrderBottomDialogFragment,
) : Function0<Unit> {
    override fun invoke() {
        owner.ui.orderDetails.root.visibility = View.VISIBLE
        owner.viewModel.orderConfirmed()
        thisApply.dismiss()
    }
}
