/*
 * State reducer that replaces the entire routes list with the captured one and keeps all other
 * fields through copy.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState
import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

internal class ObserveRoutesRouteListUpdate(
    private val routes: List<RouteModel>
) : (PersonalRoutesUiState) -> PersonalRoutesUiState {
    override fun invoke(it: PersonalRoutesUiState) = it.copy(routes = routes)
}
