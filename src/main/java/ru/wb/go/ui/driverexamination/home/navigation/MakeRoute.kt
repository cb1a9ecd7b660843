/*
 * A navigation action that carries one Coordinate, so each instance keeps its own target point.
 */
package ru.wb.go.ui.driverexamination.home.navigation

import ru.wb.go.core.domain.network.remote.courier.Coordinate
import ru.wb.go.core.ui.base.mvvm.NavigationAction

class MakeRoute(
        val coordinate: Coordinate
    ) : NavigationAction
