/*
 * Value pairing a target point with a bottom padding offset; equality compares both.
 */
package ru.wb.go.core.ui.couriermap

import ru.wb.go.core.domain.couriermap.map.GoPoint

data class NavigateToPoint(val point: GoPoint, val bottomPaddingOffset: Float)
