/*
 * Lists every navigation or screen event the courier orders screen can emit, as a closed sealed
 * hierarchy, so a when over it can cover every case. Most cases are singletons with no data.
 * ShowAddressDetail, NavigateToOrderDetails and NavigateToCarNumber carry the values their target
 * needs, and as data classes they compare by value.
 */
package ru.wb.go.core.ui.courierorders

sealed class CourierOrdersNavigationState {
    object NavigateToTimer : CourierOrdersNavigationState()
    object NavigateToAddresses : CourierOrdersNavigationState()
    object NavigateToOrders : CourierOrdersNavigationState()
    object NavigateToRegistration : CourierOrdersNavigationState()
    object NavigateToRegistrationDialog : CourierOrdersNavigationState()
    object NavigateToWarehouse : CourierOrdersNavigationState()
    object CourierLoader : CourierOrdersNavigationState()

    object CloseAddressesDetail : CourierOrdersNavigationState()
    data class ShowAddressDetail(val icon: Int, val address: String, val workTime: String) :
        CourierOrdersNavigationState()

    data class NavigateToOrderDetails(val isDemo: Boolean) : CourierOrdersNavigationState()

    object OnMapClick : CourierOrdersNavigationState()
    object HideOrderDetailsByClickMap : CourierOrdersNavigationState()

    data class NavigateToCarNumber(val result: CourierCarNumberResult) : CourierOrdersNavigationState()
}
