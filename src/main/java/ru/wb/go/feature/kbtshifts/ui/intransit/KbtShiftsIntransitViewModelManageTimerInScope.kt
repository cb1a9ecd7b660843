package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Управление таймером
 */
private suspend fun KbtShiftsIntransitViewModel.manageTimerInScope(
    scope: CoroutineScope,
    clientId: String
) {
    try {
        // Each tick publishes seconds and formatted time. On finish it resets to 0 and an empty
        // string. Errors are only logged.
        clientTimerManager.startTimer(
            duration = 5L,
            pointUID = clientId,
            update = { seconds, time: String ->
                timerCountState.value = Pair(seconds, time)
            },
            onFinish = {
                timerCountState.value = Pair(0L, "")
            },
        )
    } catch (e: Exception) {
        Log.e(scope.javaClass.simpleName, e.stackTraceToString())
    }
}
