/*
 * Navigation action that carries a coordinate pair for opening a navigator at that point.
 */
package ru.wb.go.ui.courierwarehouses.ms.navigation

import ru.wb.go.core.ui.base.mvvm.NavigationAction

sealed class AddressesMsNavigationState : NavigationAction {

    data class NavigateToNavigator(
        val latitude: Double,
        val longitude: Double,
    ) : AddressesMsNavigationState()
}
