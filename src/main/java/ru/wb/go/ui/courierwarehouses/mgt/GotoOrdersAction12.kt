/*
 * Calls the view model's gotoOrders with the fragment's half display height.
 */
package ru.wb.go.ui.courierwarehouses.mgt

class GotoOrdersAction12(private val fragment: CourierWarehousesMGTFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.gotoOrders(fragment.getHalfHeightDisplay())
    }
}
