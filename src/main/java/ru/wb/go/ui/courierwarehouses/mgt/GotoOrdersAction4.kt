/*
 * Forwards to the view model's gotoOrders, passing the fragment's half display height.
 */
package ru.wb.go.ui.courierwarehouses.mgt

class GotoOrdersAction4(private val fragment: CourierWarehousesMGTFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.gotoOrders(fragment.getHalfHeightDisplay())
    }
}
