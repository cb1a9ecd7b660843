/*
 * Navigation requests from the loading scanner: a loading step with optional delivery parameters,
 * a supervisor route, or a warehouse route keyed by a delivery-type string.
 */
package ru.wb.go.ui.loadingscanner.state

import ru.wb.go.core.ui.base.mvvm.NavigationAction
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters

sealed class LoadingScannerNavigateState : NavigationAction {

    data class Loading(
        val courierStartDeliveryParameters: CourierStartDeliveryParameters? = null
    ) : NavigationAction


    object Supervisor : NavigationAction

    data class NavigateToWarehouse(val deliveryType: String) : NavigationAction
}
