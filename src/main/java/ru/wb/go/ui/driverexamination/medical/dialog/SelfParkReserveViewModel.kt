/*
 * Shows a live elapsed-time counter measured from startTime. Creating the view model launches
 * observeTime, which reads the synchronized clock once on Dispatchers.Default and then pushes a
 * new time into the UI state every second through timer, while failures go to
 * performErrorValidation.
 */
package ru.wb.go.ui.driverexamination.medical.dialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.ui.driverexamination.medical.dialog.state.SelfParkReserveTimerUiState

class SelfParkReserveViewModel(
    private val startTime: Long,
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<SelfParkReserveTimerUiState>(
    SelfParkReserveTimerUiState(),
    errorDelegate,
    yandexLogUseCaseDelegate,
) {

    init {
        observeTime()
    }

    private fun observeTime() {
        viewModelScope.launchJob(::performErrorValidation) {
            withContext(Dispatchers.Default) {
                // Elapsed milliseconds at launch: for example, a real time of 10_000 minus a
                // startTime of 4_000 gives 6_000, and the value is negative if startTime lies
                // ahead.
                val currentTime = synchronizedTimeRepository.getRealTime().millis - startTime
                timer(currentTime) { updatedTime ->
                    updateState {
                        it.copy(time = updatedTime)
                    }
                }
            }
        }
    }

    // Passes the elapsed time to the block once per second, starting from initTime.
    private suspend inline fun timer(initTime: Long, block: (Long) -> Unit) {
        var currentTime = initTime
        // The loop stops only when the coroutine is cancelled, which delay reports once
        // viewModelScope ends; later values add 1000 instead of rereading the clock, so 6_000
        // becomes 7_000.
        while (true) {
            block.invoke(currentTime)
            delay(1000L)
            currentTime += 1000
        }
    }
}
