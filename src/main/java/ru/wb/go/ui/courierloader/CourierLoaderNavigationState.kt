/*
 * Closed set of navigation outcomes for the courier loader screen. A `when` over it can be
 * exhaustive, because every subtype is declared here. Singleton objects carry no data. The data
 * classes carry the values the target needs, such as a delivery type, a route ID, timer flags or
 * an app version.
 */
package ru.wb.go.ui.courierloader

sealed interface CourierLoaderNavigationState {
    object NavigateToCourierDeliveryNotAvailable: CourierLoaderNavigationState
    object ToHyperLocalDeliveryFlow: CourierLoaderNavigationState
    object ToSelfParkHome: CourierLoaderNavigationState
    data class NavigateToCourierWarehouse(val deliveryType: String): CourierLoaderNavigationState
    /**
     * routeId falls back to 0 when the caller passes no route.
     */
    data class OpenRoutes(val routeId: Long = 0): CourierLoaderNavigationState
    object ToProfile: CourierLoaderNavigationState
    data class NavigateToTimer(val isSuperVisor: Boolean, val isKtask: Boolean): CourierLoaderNavigationState
    object NavigateToKbtIntransit: CourierLoaderNavigationState
    object NavigateToPhone: CourierLoaderNavigationState
    object NavigateToScanner: CourierLoaderNavigationState
    object NavigateToRetBoxIntransit: CourierLoaderNavigationState
    object NavigateToIntransit: CourierLoaderNavigationState
    object ToWaitSuperBox: CourierLoaderNavigationState
    object ToWaitSuperBoxCount: CourierLoaderNavigationState
    object NavigateToKbtShiftIntransit: CourierLoaderNavigationState
    object NavigateToKbtShiftScanner: CourierLoaderNavigationState
    object NavigateToKbtShift: CourierLoaderNavigationState
    data class NavigateToAppUpdate(val version: String): CourierLoaderNavigationState
    /**
     * This is a plain class rather than a data class, so two SyncErrors with the same msg are not
     * equal.
     */
    class SyncError(val msg: String) : CourierLoaderNavigationState
}
