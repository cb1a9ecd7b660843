/*
 * Closed set of navigation actions; its single action targets the app loader.
 */
package ru.wb.go.core.ui.distancesetting.model

import ru.wb.go.core.ui.base.mvvm.NavigationAction

sealed interface DistanceSettingNavigation : NavigationAction {

    object NavigateToAppLoader : DistanceSettingNavigation
}
