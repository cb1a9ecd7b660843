package ru.wb.go.ui.courierintransit.kbt

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Starts a per-client timer and mirrors each tick into timerCountState as a (time, text) pair.
 * Failures from startTimer are only logged, so timerCountState keeps its last value.
 */
internal suspend fun GoodsIntransitViewModel.manageTimerBlock(scope: CoroutineScope, clientId: String) {
    try {
        clientTimerManager.startTimer(
            5L,
            clientId,
            { time, text -> timerCountState.value = time to text },
            timerFinishedAction()
        )
    } catch (e: Exception) {
        Log.e(scope::class.java.simpleName, e.stackTraceToString())
    }
}
