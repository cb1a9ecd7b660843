/*
 * Singleton navigation action with no payload, so one shared instance serves every use.
 */
package ru.wb.go.ui.personalroutes.routes.list.navigation

import ru.wb.go.core.ui.base.mvvm.NavigationAction

object StopQueueTimer: NavigationAction
