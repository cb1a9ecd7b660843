/*
 * Callback that forwards to the view model's confirmCarNumber.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class ConfirmCarNumberReference(private val viewModel: CourierWarehousesMsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.confirmCarNumber()
}
