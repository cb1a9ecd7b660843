/*
 * Navigation actions from country selection: going back, or moving to the phone or courier-map
 * destinations.
 */
package ru.wb.go.core.ui.select_country.state

import ru.wb.go.core.ui.base.mvvm.NavigationAction

sealed class SelectCountryNavigateState : NavigationAction {
    object Back : NavigationAction
    object NavigateToPhone : NavigationAction
    object NavigateToCourierMap : NavigationAction
}
