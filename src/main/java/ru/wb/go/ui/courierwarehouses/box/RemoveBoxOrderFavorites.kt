/*
 * Updates the favorite status of the selected order's route, removes the local favorite when the
 * route is no longer favorite, and republishes whether the favorite-route marker should show.
 */
package ru.wb.go.ui.courierwarehouses.box

import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.ui.courierwarehouses.box.state.BoxOrderModel

suspend fun CourierWarehousesBoxViewModel.removeBoxOrderFromFavorites(selectedOrder: BoxOrderModel?,
                                                                      locals: List<CourierOrderLocalEntity>) {
    // Nothing is updated when there is no selected order or it has no route id.
    val routeId = selectedOrder?.routeId ?: return
    // The order type comes from the map's selected local entity, not from selectedOrder; valueOf
    // throws if the string names no OrderType.
    val isFavorite = personalRoutesInteractor.updateFavorite(
        routeId,
        OrderType.valueOf(ordersOnMap.getSelectedOrderLocalEntity().orderType)
    )
    if (!isFavorite) {
        localRoutesRepository.deleteFavoriteRoute(routeId)
    }
    // Shown only if a favorite route's name matches the last local order's route; last() throws
    // when locals is empty.
    favoriteRouteVisibility.postValue(favoriteRoutes.value?.firstOrNull { it.name == locals.last().route } != null)
}
