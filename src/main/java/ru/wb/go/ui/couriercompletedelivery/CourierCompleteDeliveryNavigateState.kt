/*
 * NavigateToWarehouse implements NavigationAction directly, as a singleton action with no data.
 */
package ru.wb.go.ui.couriercompletedelivery

import ru.wb.go.core.ui.base.mvvm.NavigationAction

sealed class CourierCompleteDeliveryNavigateState : NavigationAction {
    object NavigateToWarehouse : NavigationAction
}
