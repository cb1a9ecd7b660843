/*
 * Closed set of progress states: empty, in progress, or progress complete.
 */
package ru.wb.go.ui.unload_office.state

sealed class UnloadOfficeUIState {
    object Empty : UnloadOfficeUIState()
    object Progress : UnloadOfficeUIState()
    object ProgressComplete : UnloadOfficeUIState()
}
