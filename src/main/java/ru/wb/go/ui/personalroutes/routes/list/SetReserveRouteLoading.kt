/*
 * Marks the queue active and sets the loading flag on the route matching the captured model's
 * routeId, in a single state copy. DropFavoriteRouteLoading later clears that route's flag.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

class SetReserveRouteLoading(
    private val model: RouteModel
) : (PersonalRoutesUiState) -> PersonalRoutesUiState {

    override fun invoke(it: PersonalRoutesUiState): PersonalRoutesUiState {
        return it.copy(
            isQueueActive = true,
            routes = it.updateRoute(model.routeId) { routeModel ->
                routeModel.setLoading(true)
            }
        )
    }
}
