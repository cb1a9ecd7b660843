/*
 * Lists the navigation targets that a warehouse view model can emit for its screen.
 */
package ru.wb.go.ui.courierwarehouses.state

import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.couriermap.map.GoPoint

/**
 * Not sealed: each warehouse screen handles only the targets its view model sends.
 */
interface CourierWarehousesNavigationState {
    /**
     * Targets that carry no data are singleton objects, so every emission of one is the same
     * instance.
     */
    object NavigateToBack : CourierWarehousesNavigationState
    object NavigateToCourierOrders : CourierWarehousesNavigationState
    object NavigateToRegistration : CourierWarehousesNavigationState
    object ToUpdateApp : CourierWarehousesNavigationState
    object NavigateToBox : CourierWarehousesNavigationState
    object NavigateToMs : CourierWarehousesNavigationState
    object NavigateToKbt : CourierWarehousesNavigationState
    object NavigateToMGT : CourierWarehousesNavigationState
    /**
     * This target carries the office point it needs. Because it is a data class, two emissions
     * with equal points compare equal.
     */
    data class RouteNavigatorToReturnOffice(val officePoint: GoPoint) :
        CourierWarehousesNavigationState
    data class GetReturnBoxes(val uop: UnloadOfficeParams) : CourierWarehousesNavigationState
}
