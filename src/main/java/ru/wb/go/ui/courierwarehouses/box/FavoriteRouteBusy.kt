/*
 * Marks a favorite route as busy in local storage, doing nothing when the route id is null.
 */
package ru.wb.go.ui.courierwarehouses.box

suspend fun CourierWarehousesBoxViewModel.setFavoriteRouteBusy(routeId: Long?) {
    routeId?.let { localRoutesRepository.setFavoriteRouteBusy(true, it) }
}
