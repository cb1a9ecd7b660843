package ru.wb.go.core.ui.support

/**
 * Implemented by the host activity: exit confirmation and the app-wide jumps screens ask it for.
 */
interface DialogListener {
    fun showExitDialog()
    fun onExitAuth()
    fun goToAppLoaderFragment()
    fun goToCourierLoaderFragment()
}
