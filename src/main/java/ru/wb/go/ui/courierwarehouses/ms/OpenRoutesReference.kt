/*
 * Callback that forwards to the view model's openRoutes.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class OpenRoutesReference(private val viewModel: CourierWarehousesMsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.openRoutes()
}
