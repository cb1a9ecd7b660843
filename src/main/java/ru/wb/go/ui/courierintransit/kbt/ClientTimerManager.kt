/*
 * Runs a per-client countdown that survives restarts, because each one-second tick first saves the
 * remaining time in SharedWorker under TIMER_PREFIX_KEY plus the client id. startTimer resumes a
 * saved timer or starts a fresh one from durationMinutes. handleClientTime then counts down,
 * formats each value as mm:ss inside a string resource, calls onTick, and calls onEnd at zero.
 * resetClientTimer stores a finished timer and deleteClientTimer removes the entry.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.app.Application

import kotlinx.coroutines.delay

import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

class ClientTimerManager(
    private val context: Application,
    private val preferences: SharedWorker
) {
    suspend fun startTimer(
        durationMinutes: Long,
        clientId: String,
        onTick: (Long, String) -> Unit,
        onFinish: () -> Unit
    ) {
        // A saved entry takes priority over durationMinutes, even a completed one. A reset timer
        // (0 ms) gives a one-step range, so it ticks at 00:00 and calls onFinish at once.
        val savedTimer = preferences.load("$TIMER_PREFIX_KEY$clientId", ClientTimer::class.java)
        // For example, 5 minutes gives 300000 ms, so ticks run 300000, 299000, and so on down to
        // 0.
        val defaultTimer = ClientTimer(durationMinutes * 60 * 1000L, false)
        savedTimer
            ?.let { handleClientTime(it, clientId, onTick, onFinish) }
            ?: run { handleClientTime(defaultTimer, clientId, onTick, onFinish) }
    }

    // Private Methods

    /**
     * @param onTick (Long, String) -> Unit = (currentTime, timerText)
     */
    private suspend fun handleClientTime(
        clientTimer: ClientTimer?,
        id: String,
        onTick: (Long, String) -> Unit,
        onEnd: () -> Unit
    ) = clientTimer?.let { timer ->
        val max = 0L

        (timer.clientMillisTime downTo max step 1000)
            .forEach { time ->
                preferences.save(
                    "$TIMER_PREFIX_KEY$id",
                    timer.copy(
                        clientMillisTime = time,
                        isCompleted = false
                    )
                )
                // Worked example: 65000 ms gives 65 s, which is 1 minute 5 seconds and formats as
                // "01:05".
                val second = time / 1000
                val minutes = second / 60
                val seconds = second % 60
                val timeText = String.format("%02d:%02d", minutes, seconds)
                val text = context.getString(
                    R.string.kbt_client_follow_cancel_drive_button_text,
                    timeText
                )
                onTick(time, text)
                // At zero the entry is saved again as completed, replacing the isCompleted=false
                // save just made, and onEnd runs.
                if (time <= 0) {
                    preferences.save(
                        "$TIMER_PREFIX_KEY$id",
                        timer.copy(
                            clientMillisTime = 0,
                            isCompleted = true
                        )
                    )
                    onEnd()
                }
                // If the coroutine is cancelled here, the last saved time remains, and the next
                // startTimer resumes from it.
                delay(1000L)
            }
    }

    // Public Methods

    fun resetClientTimer(clientId: String) {
        // The next startTimer finishes immediately, as traced at the load above.
        preferences.save(
            "$TIMER_PREFIX_KEY$clientId",
            ClientTimer(0, true)
        )
    }

    fun deleteClientTimer(clientId: String) {
        preferences.delete("$TIMER_PREFIX_KEY$clientId")
    }
}
