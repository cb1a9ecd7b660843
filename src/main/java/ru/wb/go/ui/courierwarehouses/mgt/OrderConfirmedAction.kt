/*
 * Reports the order confirmation to the view model first, then dismisses the given pre-loading
 * info dialog.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import ru.wb.go.ui.courierwarehouses.dialog.DialogPreLoadingInfoFragment

class OrderConfirmedAction(
    private val fragment: CourierWarehousesMGTFragment,
    private val dialog: DialogPreLoadingInfoFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.orderConfirmed()
        dialog.dismiss()
    }
}
