/*
 * Closed set of navigation targets in which data cases carry what the destination needs and object
 * cases carry nothing. NavigateToScanner and NavigateToUnloadOffice hold the same
 * UnloadOfficeParams, so only the case tells them apart. Data classes compare by value, so two
 * emissions with equal fields are equal.
 */
package ru.wb.go.ui.courierintransit.state

import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams

sealed class IntransitNavigationState {

    data class NavigateToScanner(
        val uop: UnloadOfficeParams,
    ) : IntransitNavigationState()

    data class NavigateToUnloadOffice(
        val uop: UnloadOfficeParams
    ) : IntransitNavigationState()

    data class NavigateToNavigator(
        val latitude: Double,
        val longitude: Double
    ) : IntransitNavigationState()

    object UnloadingInWarehouse : IntransitNavigationState()

    object ReturnUnloadingInWarehouse : IntransitNavigationState()

    /**
     * All amounts and counts here are Int, and only taskID is Long.
     */
    data class NavigateToCompleteDelivery(
        val totalAmount: Int,
        val boxCount: Int,
        val returnAmount: Int,
        val returnCount: Int,
        val bonusAmount: Int,
        val taskID: Long,
        val deliveryCost: Int
    ) : IntransitNavigationState()

    data class NavigateToCompleteReturnBox(
        val deliveredCount: Int,
        val returnBoxCount: Int
    ) : IntransitNavigationState()
}
