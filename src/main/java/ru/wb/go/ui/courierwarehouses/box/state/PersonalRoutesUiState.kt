/*
 * Holds immutable screen state for personal routes: a selected warehouse, a queue flag, a nullable
 * route list and the warehouses to choose from.
 */
package ru.wb.go.ui.courierwarehouses.box.state

import ru.wb.go.core.utils.extensions.applyToCollection
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel
import ru.wb.go.ui.personalroutes.routes.state.warehouse.RoutesWarehouseData

data class PersonalRoutesUiState(
    val wh: RoutesWarehouseData = RoutesWarehouseData(),
    val isQueueActive: Boolean = false,
    val routes: List<RouteModel>? = null,
    val warehouses: List<RoutesWarehouseData> = emptyList(),
) {
    /**
     * The lambda swaps in block's result only for models whose routeId matches.
     */
    fun updateRoute(routeId: Long, block: (RouteModel) -> RouteModel) = routes.applyToCollection { model ->
        if (model.routeId == routeId) block(model) else model
    }
}
