/*
 * On order confirmation, shows the order details panel, tells the view model the order is
 * confirmed, then closes the confirm dialog.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.utils.extensions.show
import ru.wb.go.ui.courierwarehouses.dialog.ConfirmOrderBottomDialogFragment

internal class ConfirmOrderLambda(private val fragment: CourierWarehousesMsFragment, private val dialog: ConfirmOrderBottomDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.ui.orderDetails.root.show()
        fragment.viewModel.orderConfirmed()
        dialog.dismiss()
    }
}
