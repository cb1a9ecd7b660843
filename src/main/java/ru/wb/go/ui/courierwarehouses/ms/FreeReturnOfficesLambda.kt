/*
 * Asks the view model for free return offices, passing the fragment's getHalfHeightDisplay value.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class FreeReturnOfficesLambda(private val fragment: CourierWarehousesMsFragment) : () -> Unit {
    override fun invoke() =
        fragment.viewModel.getFreeReturnOffices(fragment.getHalfHeightDisplay())
}
