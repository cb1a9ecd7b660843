/*
 * Timer contract: start it with duration and arrival times, and observe it through a nullable
 * TimerState Flow.
 */
package ru.wb.go.core.db

import kotlinx.coroutines.flow.Flow

import ru.wb.go.core.domain.auth.TimerState

interface TaskTimerRepository {
    fun startTimer(durationTime: Int, arrivalTime: Int)

    fun stopTimer()

    val timer: Flow<TimerState?>
}
