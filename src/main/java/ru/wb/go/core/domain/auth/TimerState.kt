/*
 * Implementations pass themselves to a TimerStateHandler callback, which lets callers branch on
 * the timer state without type checks.
 */
package ru.wb.go.core.domain.auth

interface TimerState {
    fun handle(stateHandler: TimerStateHandler)
}
