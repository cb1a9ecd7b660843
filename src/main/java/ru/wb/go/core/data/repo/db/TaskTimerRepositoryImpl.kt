/*
 * Counts down the time left on a task on a background scope. It publishes the remaining seconds to
 * the timer flow once per second and a timer-over state at the end. startTimer cancels any running
 * countdown before launching a new one, and stopTimer cancels it and resets the flow to null.
 */
package ru.wb.go.core.data.repo.db

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.wb.go.core.data.repo.auth.signup.TimerOverStateImpl
import ru.wb.go.core.data.repo.auth.signup.TimerStateImpl
import ru.wb.go.core.db.TaskTimerRepository
import ru.wb.go.core.domain.auth.TimerState

/**
 * Обратный отсчёт времени на задание: каждую секунду оставшееся время, в конце — время вышло.
 */
class TaskTimerRepositoryImpl : TaskTimerRepository {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var timerJob: Job? = null

    override val timer = MutableStateFlow<TimerState?>(null)

    /** [arrivalTime] — секунды, уже прошедшие из [durationTime]. */
    override fun startTimer(durationTime: Int, arrivalTime: Int) {
        stopTimer()
        timerJob = scope.launch {
            // Example: duration 60 and arrival 45 give states 15 down to 1, then the over state;
            // an arrival at or past the duration sets the over state at once.
            var left = durationTime - arrivalTime
            while (left > 0) {
                timer.value = TimerStateImpl(durationTime, left)
                delay(TICK_MS)
                left--
            }
            timer.value = TimerOverStateImpl()
        }
    }

    override fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
        timer.value = null
    }

    private companion object {
        const val TICK_MS = 1000L
    }
}
