/*
 * Declares navigation actions for the car types screen, each carrying the car data or destination
 * string its handler needs.
 */
package ru.wb.go.ui.courierwarehouses.cartypes.navigation

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.base.mvvm.NavigationAction
import ru.wb.go.core.ui.courierorders.CarInfoState

sealed class CarTypesNavigateState : NavigationAction {
    data class NavigationToCloseCarTypeDialog(val carInfo: CarInfo) : NavigationAction
    data class NavigationChangeCarNumber(val carInfo: CarInfo) : NavigationAction
    /**
     * Unlike its siblings, this one carries a CarInfoState rather than a CarInfo.
     */
    data class SetCarNumberFormated(val carInfo: CarInfoState) : NavigationAction
    data class ReturnBack(val destination: String) : NavigationAction
}
