/*
 * Counts seconds in the background and shares each count through one flow; startTimer starts the
 * loop only if none runs, and stopTimer cancels it so the next start counts from 1 again.
 */
package ru.wb.go.core.data.repo.db

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel

import ru.wb.go.core.db.IntransitTimeRepository

class IntransitTimeRepositoryImpl : IntransitTimeRepository {

    private var timerDisposable: CoroutineScope? = null

    override fun startTimer(): Flow<Long> {
        // A repeat call while the loop runs returns the same flow without a second loop, so all
        // callers see one count.
        if (timerDisposable == null) {
            timerDisposable = CoroutineScope(SupervisorJob())
            timerDisposable?.launch(Dispatchers.Default) {
                var timerTime = 0L
                while (isActive) {
                    delay(1000)
                    // tryEmit does not suspend; the unbounded buffer with DROP_OLDEST keeps it
                    // from failing, and a tick emitted with no subscriber is lost.
                    timerState.tryEmit(++timerTime)
                }
            }
        }
        return timerState
    }

    private val timerState = MutableSharedFlow<Long>(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun stopTimer() {
        timerDisposable?.cancel()
        timerDisposable = null
    }
}
