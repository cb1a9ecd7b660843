/*
 * A sealed choice of how a marker is drawn: a plain icon, a custom route string, or counter text
 * with a colour resource.
 */
package ru.wb.go.core.domain.couriermap.map

import androidx.annotation.ColorRes

sealed interface MarkerDrawType {

    object Icon : MarkerDrawType

    class Custom(val route: String) : MarkerDrawType

    data class Counter(val counter: String, @ColorRes val textColorRes: Int) : MarkerDrawType
}
