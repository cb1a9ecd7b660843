/*
 * Callback that forwards to the view model's onChangeCarNumberClick.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class OnChangeCarNumberClickReference(private val viewModel: CourierWarehousesMsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.onChangeCarNumberClick()
}
