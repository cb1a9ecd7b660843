/*
 * Navigation action that carries only an integer position to move to.
 */
package ru.wb.go.ui.personalroutes.routes.list.navigation

import ru.wb.go.core.ui.base.mvvm.NavigationAction

data class MoveToRoute(val position: Int) : NavigationAction
