/*
 * Box orders screen state, which by default has no orders loaded, shows the list view and keeps
 * route combining off.
 */
package ru.wb.go.ui.courierwarehouses.box.state

data class BoxOrdersState(
    val orders: List<BoxOrderModel>? = null,
    val screenType: BoxOrdersScreenType = BoxOrdersScreenType.ORDERS,
    val isRouteCombiningAllowed: Boolean = false
)
