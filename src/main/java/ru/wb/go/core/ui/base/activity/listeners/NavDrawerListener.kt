/*
 * Contract for showing, locking, unlocking and refreshing a navigation drawer and its menu button.
 */
package ru.wb.go.core.ui.base.activity.listeners

interface NavDrawerListener {
    fun showNavDrawer()
    fun lockNavDrawer()
    fun unlockNavDrawer()
    fun updateState()
    fun showMenuButton()
    fun hideMenuButton()
}
