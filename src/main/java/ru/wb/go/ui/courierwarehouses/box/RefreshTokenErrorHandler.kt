/*
 * Function object that passes each Throwable it gets to the view model's performErrorValidation.
 */
package ru.wb.go.ui.courierwarehouses.box

internal class RefreshTokenErrorHandler(private val viewModel: CourierWarehousesBoxViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = viewModel.performErrorValidation(e)
}
