/*
 * A singleton navigation action with no data, used wherever a NavigationAction is expected.
 */
package ru.wb.go.ui.driverexamination.home.navigation

import ru.wb.go.core.ui.base.mvvm.NavigationAction

object AcceptCar : NavigationAction
