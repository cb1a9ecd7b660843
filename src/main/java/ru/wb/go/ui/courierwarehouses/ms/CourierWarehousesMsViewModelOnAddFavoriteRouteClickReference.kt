/*
 * Function object that hands any throwable to the view model's error validation, for use as an
 * error callback.
 */
package ru.wb.go.ui.courierwarehouses.ms

// Validates errors from the add-to-favorite action
internal class CourierWarehousesMsViewModelOnAddFavoriteRouteClickReference(
    private val model: CourierWarehousesMsViewModel,
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        model.performErrorValidation(p1)
    }
}
