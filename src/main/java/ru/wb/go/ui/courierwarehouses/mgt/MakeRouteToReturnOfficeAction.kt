/*
 * Asks the view model to make a route to the return office.
 */
package ru.wb.go.ui.courierwarehouses.mgt

class MakeRouteToReturnOfficeAction(private val viewModel: CourierWarehousesMGTViewModel): () -> Unit {
    override fun invoke() {
        viewModel.makeRouteToReturnOffice()
    }
}
