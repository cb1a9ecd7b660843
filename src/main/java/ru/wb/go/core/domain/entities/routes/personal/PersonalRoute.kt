/*
 * Defines the sealed root for personal routes, built from destination info and base route data.
 * Each property below is recomputed on every access from baseRouteData, so a subclass only has to
 * supply that object, as the enriched variant does with the base data nested in its enriched data.
 */
package ru.wb.go.core.domain.entities.routes.personal

import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.entities.routes.PersonalRouteStatus
import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.entities.routes.data.BaseRouteData
import ru.wb.go.core.domain.entities.routes.data.DestinationInfo

/**
 * Top-level personal route
 */
sealed class PersonalRoute(
    open val destinationInfo: DestinationInfo,
    open val baseRouteData: BaseRouteData
) {
    val officeId: Int get() = baseRouteData.routeInfo.officeId
    val type: PersonalRouteType get() = baseRouteData.type
    val orderType: OrderType get() = baseRouteData.routeInfo.orderType
    val status: PersonalRouteStatus get() = baseRouteData.status
    val route: String get() = baseRouteData.routeInfo.route
    val routeId: Long get() = baseRouteData.routeInfo.id
}
