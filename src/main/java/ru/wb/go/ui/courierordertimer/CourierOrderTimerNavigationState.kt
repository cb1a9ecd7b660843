/*
 * A closed set of navigation targets from the order timer, so a when over them needs no else
 * branch.
 */
package ru.wb.go.ui.courierordertimer

sealed interface CourierOrderTimerNavigationState {
    object NavigateToScanner : CourierOrderTimerNavigationState
    object NavigateToPreloadScanner : CourierOrderTimerNavigationState
    object NavigateToGoodsIntransit : CourierOrderTimerNavigationState

    /**
     * The only target that carries data, a delivery type string.
     */
    data class NavigateToWarehouse(val deliveryType: String) : CourierOrderTimerNavigationState
}
