/*
 * Requests free return offices from the view model, passing the fragment's half display height.
 */
package ru.wb.go.ui.courierwarehouses.mgt

class FreeReturnOfficesAction(private val fragment: CourierWarehousesMGTFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.getFreeReturnOffices(fragment.getHalfHeightDisplay())
    }
}
