/*
 * Shows a dialog timer of how long a route has waited in a queue. On creation it fills the state
 * with the warehouse title and message from the resource provider. It then starts a coroutine that
 * seeds the elapsed time from synchronized time minus startTime and pushes it into the state once
 * per second. Errors from that coroutine are passed to performErrorValidation.
 */
package ru.wb.go.ui.personalroutes.routes.list.dialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import ru.wb.go.core.domain.entities.routes.RouteInfo
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.ui.personalroutes.routes.list.dialog.state.RouteQueueTimerUiState
import ru.wb.go.ui.personalroutes.routes.resources.CourierRoutesResourceProvider

class RouteQueueTimerViewModel(
    private val startTime: Long,
    private val routeInfo: RouteInfo,
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
    private val routesResourceProvider: CourierRoutesResourceProvider,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<RouteQueueTimerUiState>(RouteQueueTimerUiState(), errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * The static text is written before the timer starts, so the first state already carries it.
     */
    init {
        initData()
        observeTime()
    }

    private fun initData() {
        with(routesResourceProvider) {
            updateState {
                it.copy(
                    warehouseName = getWarehouseTitle(routeInfo.destinationInfo.srcOfficeName),
                    message = getQueueTimerMessage(routeInfo.name),
                )
            }
        }
    }

    private fun observeTime() {
        viewModelScope.launchJob(::performErrorValidation) {
            withContext(Dispatchers.Default) {
                // Elapsed time since the queue start, based on the synchronized server time
                val initTime = synchronizedTimeRepository.getRealTime().millis - startTime
                // For example, a startTime 10,000 ms before the synchronized time gives ticks of
                // 10000, 11000, 12000 and so on.
                timer(initTime) { updatedTime ->
                    updateState {
                        it.copy(time = updatedTime)
                    }
                }
            }
        }
    }

    // Invokes the block every second with the time advanced by one second each tick
    private suspend inline fun timer(
        initTime: Long,
        block: (Long) -> Unit,
    ) {
        var time = initTime
        // The loop has no exit condition and ends only when its coroutine is cancelled, which
        // surfaces at delay.
        while (true) {
            block(time)
            delay(1000L)
            time += 1000
        }
    }
}
