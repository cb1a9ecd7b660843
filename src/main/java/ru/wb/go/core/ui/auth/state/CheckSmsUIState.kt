/*
 * Closed set of states, of which only CodeFormat carries data: a code string.
 */
package ru.wb.go.core.ui.auth.state

sealed class CheckSmsUIState {

    object Progress: CheckSmsUIState()
    object MessageError: CheckSmsUIState()
    object MarkCodeError: CheckSmsUIState()
    data class CodeFormat(val code: String): CheckSmsUIState()
    object Complete: CheckSmsUIState()

}
