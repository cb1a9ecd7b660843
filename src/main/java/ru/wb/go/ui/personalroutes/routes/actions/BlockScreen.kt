/*
 * Navigation action that blocks the screen, carrying whether the queue is active.
 */
package ru.wb.go.ui.personalroutes.routes.actions

import ru.wb.go.core.ui.base.mvvm.NavigationAction

data class BlockScreen(
    val isQueueActive: Boolean
) : NavigationAction
