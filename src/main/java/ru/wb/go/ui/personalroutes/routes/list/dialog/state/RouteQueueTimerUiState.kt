/*
 * Holds the optional warehouse name, message and time for a route queue timer's UI state.
 */
package ru.wb.go.ui.personalroutes.routes.list.dialog.state

data class RouteQueueTimerUiState(
    val warehouseName: String? = null,
    val message: String? = null,
    val time: Long? = null
)
