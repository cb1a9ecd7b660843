/*
 * Callback that forwards to the view model's onAddFavoriteRouteClick.
 */
package ru.wb.go.ui.courierwarehouses.ms

internal class OnAddFavoriteRouteClickReference(private val viewModel: CourierWarehousesMsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.onAddFavoriteRouteClick()
}
