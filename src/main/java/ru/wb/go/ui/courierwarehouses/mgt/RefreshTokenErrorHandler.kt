/*
 * Forwards any error it is invoked with, unchanged, to the view model's performErrorValidation.
 */
package ru.wb.go.ui.courierwarehouses.mgt

private class RefreshTokenErrorHandler(
    private val viewModel: CourierWarehousesMGTViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.performErrorValidation(error)
    }
}
