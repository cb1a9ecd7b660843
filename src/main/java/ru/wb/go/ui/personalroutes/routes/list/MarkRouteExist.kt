/*
 * Stateless single instance that returns each route with setIsRouteExist(true) applied.
 */
package ru.wb.go.ui.personalroutes.routes.list

import ru.wb.go.ui.personalroutes.routes.list.list.model.RouteModel

internal object MarkRouteExist : (RouteModel) -> RouteModel {
    override fun invoke(route: RouteModel) = route.setIsRouteExist(true)
}
