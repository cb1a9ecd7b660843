/*
 * States of the SMS code resend flow: a countdown with its texts, progress, completion, and an
 * error with title, message and button texts.
 */
package ru.wb.go.core.ui.auth.state

sealed class CheckSmsUIRepeatState {
    data class RepeatPasswordTimer(val text: String, val timeStart: String) :
        CheckSmsUIRepeatState()

    object RepeatPasswordComplete : CheckSmsUIRepeatState()
    object RepeatPasswordProgress : CheckSmsUIRepeatState()
    data class ErrorPassword(val title: String, val message: String, val button: String) :
        CheckSmsUIRepeatState()

}
