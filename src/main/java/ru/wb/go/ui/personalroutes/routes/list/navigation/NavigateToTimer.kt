/*
 * Timer navigation event based on the local Navigation marker; isKtask defaults to false.
 */
package ru.wb.go.ui.personalroutes.routes.list.navigation

data class NavigateToTimer(
    val isKtask: Boolean = false,
    val isSuperVisor: Boolean
) : Navigation
