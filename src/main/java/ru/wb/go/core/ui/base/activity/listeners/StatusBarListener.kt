/*
 * Contract with one hide call and one show call for the status bar.
 */
package ru.wb.go.core.ui.base.activity.listeners

interface StatusBarListener {
    fun hideStatusBar()
    fun showStatusBar()
}
