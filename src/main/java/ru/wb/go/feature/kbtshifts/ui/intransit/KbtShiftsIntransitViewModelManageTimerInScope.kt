/*
 * Starts a five-minute timer for the given client that writes each tick's seconds and time text
 * into timerCountState, and resets it to zero and an empty string on finish; failures are only
 * logged.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Управление таймером
 */
internal suspend fun KbtShiftsIntransitViewModel.manageTimerInViewModelScope(
    screenTAG: String,
    clientId: String
) {
    try {
        clientTimerManager.startTimer(
            durationMinutes = 5L,
            clientId = clientId,
            onTick = { seconds, time: String ->
                timerCountState.value = Pair(seconds, time)
            },
            onFinish = {
                timerCountState.value = Pair(0L, "")
            },
        )
    } catch (e: Exception) {
        Log.e(screenTAG, e.stackTraceToString())
    }
}
