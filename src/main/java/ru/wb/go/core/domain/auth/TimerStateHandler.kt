/*
 * Timer callbacks: one for when the time is over, and one that receives the duration and
 * downTickSec.
 */
package ru.wb.go.core.domain.auth

interface TimerStateHandler {
    fun onTimeIsOverState()
    fun onTimerState(duration: Int, downTickSec: Int)
}
