/*
 * Navigation actions for the driver check list screen are subtypes of this sealed base.
 */
package ru.wb.go.ui.driverexamination.medical.action

import ru.wb.go.core.ui.base.mvvm.NavigationAction

sealed class DriverCheckListAction : NavigationAction
