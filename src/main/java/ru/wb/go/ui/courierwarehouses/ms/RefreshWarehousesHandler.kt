/*
 * Asks the fragment's view model to reload warehouses each time it is invoked.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class RefreshWarehousesHandler(
    private val fragment: CourierWarehousesMsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.refreshWH()
    }

}
