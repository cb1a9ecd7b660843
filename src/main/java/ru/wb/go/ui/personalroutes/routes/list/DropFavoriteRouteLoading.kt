/*
 * Clears the loading flag on the one route whose routeId matches the captured model, and copies
 * every other state field unchanged. It reverses the per-route loading that SetReserveRouteLoading
 * turns on.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

class DropFavoriteRouteLoading(
    private val model: RouteModel
) : (PersonalRoutesUiState) -> PersonalRoutesUiState {

    override fun invoke(it: PersonalRoutesUiState): PersonalRoutesUiState {
        return it.copy(
            routes = it.updateRoute(model.routeId) { routeModel ->
                routeModel.setLoading(false)
            }
        )
    }
}
