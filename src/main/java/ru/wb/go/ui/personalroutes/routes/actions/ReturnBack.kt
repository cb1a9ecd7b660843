/*
 * Navigation action requesting a return back, with the destination given as a string.
 */
package ru.wb.go.ui.personalroutes.routes.actions

import ru.wb.go.core.ui.base.mvvm.NavigationAction

data class ReturnBack(
    val destination: String,
) : NavigationAction
