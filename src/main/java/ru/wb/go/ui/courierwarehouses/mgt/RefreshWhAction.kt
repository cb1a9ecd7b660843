/*
 * Calls refreshWH on the fragment's view model, with no arguments.
 */
package ru.wb.go.ui.courierwarehouses.mgt

class RefreshWhAction(private val fragment: CourierWarehousesMGTFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshWH()
    }
}
