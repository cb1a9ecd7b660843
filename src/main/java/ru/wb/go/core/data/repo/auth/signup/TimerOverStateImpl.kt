/*
 * An expired-timer state that, when handled, only calls the handler's onTimeIsOverState callback.
 */
package ru.wb.go.core.data.repo.auth.signup

import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.auth.TimerStateHandler

class TimerOverStateImpl : TimerState {
    override fun handle(stateHandler: TimerStateHandler) = stateHandler.onTimeIsOverState()
}
