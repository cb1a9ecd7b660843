/*
 * Callback that forwards to the view model's closeShowOfficeInfo.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class CloseShowOfficeInfoReference(private val viewModel: CourierWarehousesMsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.closeShowOfficeInfo()
}
