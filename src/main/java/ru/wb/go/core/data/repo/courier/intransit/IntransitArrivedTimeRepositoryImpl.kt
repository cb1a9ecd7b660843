/*
 * Runs a once-per-second elapsed-time counter on a background coroutine and publishes each new
 * value through one shared flow. startTimer launches the loop only once and returns the flow, and
 * stopTimer cancels the scope so that a later start counts again from its own argument.
 */
package ru.wb.go.core.data.repo.courier.intransit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.wb.go.core.domain.courierintransit.repository.IntransitArrivedTimeRepository

class IntransitArrivedTimeRepositoryImpl : IntransitArrivedTimeRepository {

    private var timerDisposable: CoroutineScope? = null
    private val timerState = MutableSharedFlow<Long>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun startTimer(passedTime: Long): Flow<Long> {
        // A second start while the timer runs ignores passedTime and returns the same flow.
        if (timerDisposable == null) {
            timerDisposable = CoroutineScope(SupervisorJob())
            timerDisposable?.launch(Dispatchers.Default) {
                // Example: passedTime 5000 emits 6000, then 7000, one second apart.
                var milTime = passedTime
                while (isActive) {
                    delay(1000)
                    milTime += 1000
                    timerState.tryEmit(milTime)
                }
            }
        }

        return timerState
    }

    override fun stopTimer() {
        timerDisposable?.cancel()
        timerDisposable = null
    }
}
