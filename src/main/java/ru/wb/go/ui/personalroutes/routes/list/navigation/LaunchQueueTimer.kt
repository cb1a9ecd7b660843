/*
 * Navigation action that carries a queue timer's start time in milliseconds and its route.
 */
package ru.wb.go.ui.personalroutes.routes.list.navigation

import ru.wb.go.core.domain.entities.routes.RouteInfo
import ru.wb.go.core.ui.base.mvvm.NavigationAction

data class LaunchQueueTimer(
    val startDateInMillis: Long,
    val route: RouteInfo
) : NavigationAction
