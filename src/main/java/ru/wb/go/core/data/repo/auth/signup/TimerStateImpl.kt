/*
 * A running-timer state whose duration and tick interval are passed unchanged to the handler's
 * onTimerState when handled.
 */
package ru.wb.go.core.data.repo.auth.signup

import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.auth.TimerStateHandler

class TimerStateImpl(
    private val duration: Int,
    private val downTickSec: Int
) : TimerState {

    override fun handle(stateHandler: TimerStateHandler) {
        stateHandler.onTimerState(duration, downTickSec)
    }
}
