package ru.wb.go.core.domain.entities.routes.data

/**
 * Маршрут с дополнительными данными
 * (min boxes, cost)
 */
data class EnrichedRouteData(
    val minBoxesCount: Int,
    val minCost: String,
    val baseRouteData: BaseRouteData
)
