/*
 * Suspend action that updates the selected order's favorite route and passes the mask and result
 * to the view model.
 */
package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity

internal class AddFavoriteRouteAction(private val selectedOrder: CourierOrderLocalEntity, private val viewModel: CourierWarehousesBoxViewModel) {
    suspend operator fun invoke() {
        // A null ridMask means nothing runs; an unknown orderType makes valueOf throw.
        selectedOrder.ridMask?.let { mask ->
            @Suppress("BlockingMethodInNonBlockingContext")
            viewModel.addFavorite(mask, viewModel.personalRoutesInteractor.updateFavorite(mask, OrderType.valueOf(selectedOrder.orderType)))
        }
    }
}
