package ru.wb.go.core.domain.entities.routes.personal

import ru.wb.go.core.domain.entities.routes.data.BaseRouteData
import ru.wb.go.core.domain.entities.routes.data.DestinationInfo

/**
 * Персональный маршрут только с базовыми данными
 */
data class BlankPersonalRoute(
    override val destinationInfo: DestinationInfo,
    override val baseRouteData: BaseRouteData
) : PersonalRoute(destinationInfo, baseRouteData)
