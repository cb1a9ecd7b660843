/*
 * Connects screens and the map in memory through two SharedFlows. States sent through mapState are
 * kept for replay. Actions sent through mapAction reach only the collectors that are subscribed at
 * the time.
 */
package ru.wb.go.core.data.repo.courier.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.repository.CourierMapRepository
import ru.wb.go.core.domain.utils.map.CourierMapState

/**
 * Карта подписывается позже экранов, поэтому последние команды карте сохраняются до restart().
 */
class CourierMapRepositoryImpl : CourierMapRepository {

    private val mapState = MutableSharedFlow<CourierMapState>(replay = STATE_REPLAY, extraBufferCapacity = BUFFER)
    /**
     * Actions have no replay, so an action sent while nothing is collecting is lost.
     */
    private val mapAction = MutableSharedFlow<CourierMapAction>(extraBufferCapacity = BUFFER)

    override fun observeMapState(): Flow<CourierMapState> = mapState

    override fun observeMapAction(): Flow<CourierMapAction> = mapAction

    override fun mapState(state: CourierMapState) {
        mapState.tryEmit(state)
    }

    override fun mapAction(action: CourierMapAction) {
        mapAction.tryEmit(action)
    }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun restart() {
        // Only the state cache is cleared. A collector that joins after this gets no state until
        // the next mapState call.
        mapState.resetReplayCache()
    }

    private companion object {
        const val STATE_REPLAY = 16
        const val BUFFER = 64
    }
}
