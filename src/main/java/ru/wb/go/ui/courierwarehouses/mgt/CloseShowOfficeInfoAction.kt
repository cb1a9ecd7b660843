/*
 * Callback with no arguments that asks the view model to close the office info display.
 */
package ru.wb.go.ui.courierwarehouses.mgt

class CloseShowOfficeInfoAction(private val viewModel: CourierWarehousesMGTViewModel): () -> Unit {
    override fun invoke() {
        viewModel.closeShowOfficeInfo()
    }
}
