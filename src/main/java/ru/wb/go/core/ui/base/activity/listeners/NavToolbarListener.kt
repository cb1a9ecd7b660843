/*
 * Contract for a toolbar's visibility, title and icons, given as resource ids, plus the status
 * bar.
 */
package ru.wb.go.core.ui.base.activity.listeners

interface NavToolbarListener {
    fun hideToolbar()
    fun showToolbar()
    fun leftIcon(res: Int)
    fun updateTitle(title: String)
    fun showStatusBar()
    fun hideBackButton()
    fun backButtonIcon(res: Int)
}
