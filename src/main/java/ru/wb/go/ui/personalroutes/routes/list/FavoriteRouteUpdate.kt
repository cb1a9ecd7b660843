/*
 * State reducer that rebuilds routes through updateRoute for the model's routeId, passing a
 * RouteMarkDeletedUpdate built from isRouteAdded; copy keeps every other state field.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

internal class FavoriteRouteUpdate(
    private val model: RouteModel,
    private val isRouteAdded: Boolean
) : (PersonalRoutesUiState) -> PersonalRoutesUiState {
    override fun invoke(it: PersonalRoutesUiState) =
        it.copy(
            routes = it.updateRoute(model.routeId, RouteMarkDeletedUpdate(isRouteAdded))
        )
}
