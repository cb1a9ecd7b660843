/*
 * State reducer that rebuilds routes through updateRoute for the given routeId. It passes
 * MarkRouteExist, which sets that route's exist flag to true.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState

internal class SetFavoriteRouteExistUpdate(
    private val routeId: Long
) : (PersonalRoutesUiState) -> PersonalRoutesUiState {
    override fun invoke(it: PersonalRoutesUiState): PersonalRoutesUiState =
        it.copy(
            routes = it.updateRoute(routeId, MarkRouteExist)
        )
}
