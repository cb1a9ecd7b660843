/*
 * Route mapper that inverts the flag: isRouteAdded true calls setIsMarkDeleted(false), and false
 * calls setIsMarkDeleted(true).
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

internal class RouteMarkDeletedUpdate(
    private val isRouteAdded: Boolean
) : (RouteModel) -> RouteModel {
    override fun invoke(route: RouteModel) =
        route.setIsMarkDeleted(!isRouteAdded)
}
