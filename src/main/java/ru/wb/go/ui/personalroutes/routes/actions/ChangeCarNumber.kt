/*
 * Navigation action requesting a car number change, carrying the car info to use.
 */
package ru.wb.go.ui.personalroutes.routes.actions

import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.base.mvvm.NavigationAction

data class ChangeCarNumber(
    val carInfo: CarInfo
) : NavigationAction
