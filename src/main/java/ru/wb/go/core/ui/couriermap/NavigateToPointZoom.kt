/*
 * Value pairing a target point with an optional zoom level, null by default.
 */
package ru.wb.go.core.ui.couriermap

import ru.wb.go.core.domain.couriermap.map.GoPoint

data class NavigateToPointZoom(val point: GoPoint, val pointZoom: Double? = null)
