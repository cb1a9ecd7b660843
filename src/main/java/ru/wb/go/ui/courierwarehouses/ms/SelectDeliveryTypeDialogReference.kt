/*
 * Callback that forwards to the view model's selectDeliveryTypeDialog.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class SelectDeliveryTypeDialogReference(private val viewModel: CourierWarehousesMsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.selectDeliveryTypeDialog()
}
