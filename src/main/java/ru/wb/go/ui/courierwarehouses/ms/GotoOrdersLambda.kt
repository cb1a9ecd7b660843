/*
 * Navigates to orders through the view model with the fragment's getHalfHeightDisplay value.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class GotoOrdersLambda(private val fragment: CourierWarehousesMsFragment) : () -> Unit {
    override fun invoke() =
        fragment.viewModel.gotoOrders(fragment.getHalfHeightDisplay())
}
