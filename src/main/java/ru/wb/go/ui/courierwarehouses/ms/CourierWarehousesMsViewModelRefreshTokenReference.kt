/*
 * Function object that forwards any throwable to the view model's error validation.
 */
package ru.wb.go.ui.courierwarehouses.ms

private class CourierWarehousesMsViewModelRefreshTokenReference(
    private val model: CourierWarehousesMsViewModel,
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = model.performErrorValidation(p1)
}
