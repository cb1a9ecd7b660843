package ru.wb.go.core.domain.entities.routes.data

import ru.wb.go.core.domain.entities.routes.PersonalRouteStatus
import ru.wb.go.core.domain.entities.routes.PersonalRouteType
import ru.wb.go.core.domain.entities.routes.RouteInfoV2

/**
 * Базовые данные маршрута
 */
data class BaseRouteData(
    val routeInfo: RouteInfoV2,
    val type: PersonalRouteType,
    val status: PersonalRouteStatus
)
