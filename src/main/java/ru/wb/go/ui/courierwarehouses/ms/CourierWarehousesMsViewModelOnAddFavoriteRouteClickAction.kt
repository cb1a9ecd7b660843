/*
 * Updates the favorite state of the selected order's route through the interactor, then stores the
 * returned value on the view model under the order's ridMask.
 */
package ru.wb.go.ui.courierwarehouses.ms

import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity

// runs when user clicks "add route to favorites"
internal class CourierWarehousesMsViewModelOnAddFavoriteRouteClickAction(
    private val selectedOrder: CourierOrderLocalEntity,
    private val model: CourierWarehousesMsViewModel,
) {
    suspend fun invoke() {
        // An order without a ridMask is skipped silently.
        val ridMask = selectedOrder.ridMask ?: return
        // OrderType.valueOf throws if the stored orderType string matches no enum constant.
        val favorite = model.personalRoutesInteractor.updateFavorite(
            ridMask,
            OrderType.valueOf(selectedOrder.orderType),
        )
        model.addFavorite(ridMask, favorite)
    }
}
