/*
 * Function object that forwards every Throwable it receives to the view model's
 * performErrorValidation.
 */
package ru.wb.go.ui.courierwarehouses.box

internal class AddFavoriteRouteErrorHandler(private val viewModel: CourierWarehousesBoxViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = viewModel.performErrorValidation(e)
}
