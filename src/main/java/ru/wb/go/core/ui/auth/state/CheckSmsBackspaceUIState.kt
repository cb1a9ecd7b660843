/*
 * Two states, Active and Inactive, for the backspace control on the SMS code screen.
 */
package ru.wb.go.core.ui.auth.state

sealed class CheckSmsBackspaceUIState {
    object Active : CheckSmsBackspaceUIState()
    object Inactive : CheckSmsBackspaceUIState()
}
