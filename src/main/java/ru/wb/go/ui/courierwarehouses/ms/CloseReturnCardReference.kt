/*
 * Callback that forwards to the view model's closeReturnCard.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class CloseReturnCardReference(private val viewModel: CourierWarehousesMsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.closeReturnCard()
}
