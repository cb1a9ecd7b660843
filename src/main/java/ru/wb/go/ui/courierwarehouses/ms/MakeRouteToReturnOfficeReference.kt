/*
 * Callback that forwards to the view model's makeRouteToReturnOffice.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class MakeRouteToReturnOfficeReference(private val viewModel: CourierWarehousesMsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.makeRouteToReturnOffice()
}
