/*
 * Gives PersonalRoutesUiState one call per state change. Each function passes its arguments to the
 * matching update, invokes that update with the receiver and returns its result, so callers chain
 * state transitions without naming the update types. The properties at the end take no arguments
 * and pass the receiver straight in.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel
import ru.wb.go.ui.personalroutes.routes.state.warehouse.RoutesWarehouseData

internal fun PersonalRoutesUiState.favoriteRoutesState(warehouse: RoutesWarehouseData) =
    SetFavoriteRoutesWarehouse(warehouse)(this)

internal fun PersonalRoutesUiState.setupWarehousesState(
    warehouseData: RoutesWarehouseData,
    warehouses: List<RoutesWarehouseData>,
) = SetupWarehousesUpdate(warehouseData, warehouses)(this)

internal fun PersonalRoutesUiState.observeRoutesState(routes: List<RouteModel>) =
    ObserveRoutesRouteListUpdate(routes)(this)

internal fun PersonalRoutesUiState.setFavoriteRouteExistState(routeId: Long) =
    SetFavoriteRouteExistUpdate(routeId)(this)

internal fun PersonalRoutesUiState.updateFavoriteState(model: RouteModel, isDeleted: Boolean) =
    FavoriteRouteUpdate(model, isDeleted)(this)

internal fun PersonalRoutesUiState.routeStartedState(model: RouteModel) = SetReserveRouteLoading(model)(this)

internal fun PersonalRoutesUiState.dropFavoriteRouteLoadingState(model: RouteModel) =
    DropFavoriteRouteLoading(model)(this)

/**
 * A getter with no backing field: every read runs ClearReserveQueueState again on the current
 * receiver, and the same holds for the three properties below.
 */
internal val PersonalRoutesUiState.queueFinishedState get() = ClearReserveQueueState(this)

internal val PersonalRoutesUiState.dropQueueState get() = DropQueueState(this)

internal val PersonalRoutesUiState.cancelQueueJobState get() = CancelQueueJobState(this)

internal val PersonalRoutesUiState.dropFavoriteRoutesLoadingState get() = DropFavoriteRoutesLoading(this)
