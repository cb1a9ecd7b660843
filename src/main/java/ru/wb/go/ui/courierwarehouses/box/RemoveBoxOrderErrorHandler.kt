/*
 * Function object that hands any Throwable it is given to the view model's performErrorValidation.
 */
package ru.wb.go.ui.courierwarehouses.box

internal class RemoveBoxOrderErrorHandler(private val viewModel: CourierWarehousesBoxViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = viewModel.performErrorValidation(e)
}
