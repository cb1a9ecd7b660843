/*
 * Keeps the courier's queue state in two places: the queued route from the routes repository, and
 * a saved route id plus a queue start time in DataStore preferences. The route id and start time
 * are written and cleared on their own; cancelling the queue request on the server also clears the
 * start time. Queue cancellation for a task and the favorite-route flag go straight to the remote
 * repository and the warehouse DAO.
 */
package ru.wb.go.core.data.repo.repository.routes.queue

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

import ru.wb.go.core.db.dao.CourierWarehouseDao
import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.models.courier.routes.PersonalRouteResponse
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.AppRemoteRepositoryWithoutTimeout
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.core.domain.repository.routes.RoutesRepository
import ru.wb.go.core.domain.repository.routes.queue.RouteQueueRepository

class RouteQueueRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val remoteRepo: AppRemoteRepository,
    private val routeRepository: RoutesRepository,
    private val courierWarehouseDao: CourierWarehouseDao,
    private val remoteRepoWithoutTimeout: AppRemoteRepositoryWithoutTimeout,
    private val synchronizedTimeRepository: SynchronizedTimeRepository,
) : RouteQueueRepository {

    override suspend fun getQueueRoute(): PersonalRouteResponse? {
        // Runs the routes lookup on the IO dispatcher and returns only its queue part, which may
        // be null.
        return withContext(Dispatchers.IO) {
            routeRepository.getAllRoutes().queue
        }
    }

    override suspend fun saveRouteForQueue(routeId: Long) {
        dataStore.edit { settings ->
            settings[longPreferencesKey(COURIER_IN_QUEUE_ROUTE)] = routeId
        }
    }

    override suspend fun deleteRouteForQueue() {
        dataStore.edit { settings ->
            settings.remove(longPreferencesKey(COURIER_IN_QUEUE_ROUTE))
        }
    }

    override suspend fun getRouteForQueue(): Long? {
        // Reads just the first preferences snapshot; the result is null when the key was never
        // saved or was removed.
        return dataStore.data.firstOrNull()
            ?.let { preferences -> preferences[longPreferencesKey(COURIER_IN_QUEUE_ROUTE)] }
    }

    override suspend fun cancelQueueRequest() {
        remoteRepoWithoutTimeout.cancelQueueRequest()
        // The start time is cleared only after the remote cancel returns, so if that call throws,
        // the stored start time stays.
        clearStartTime()
    }

    override suspend fun cancelQueueForTask(routeId: Long, orderType: OrderType) {
        // The route id is sent as its decimal string, and the order type as its enum constant
        // name.
        remoteRepo.cancelQueueForTask(
            routeId.toString(),
            orderType.name
        )
    }

    override suspend fun setFavoriteRouteInQueue(isLoading: Boolean, routeId: Long) {
        // NonCancellable lets the DAO write finish even if the calling coroutine is cancelled
        // mid-call.
        withContext(NonCancellable + Dispatchers.IO) {
            courierWarehouseDao.setFavoriteRouteInQueue(isLoading, routeId)
        }
    }

    /**
     * Returns the same synchronized millis it stores, so the caller and later getStartTime calls
     * see one value.
     */
    override suspend fun saveStartTime(): Long = synchronizedTimeRepository.getRealTime().millis.also {
        dataStore.edit { preferences ->
            preferences[longPreferencesKey(QUEUE_START_TIME)] = it
        }
    }

    override suspend fun getStartTime(): Long? {
        return dataStore.data.firstOrNull()
            ?.get(longPreferencesKey(QUEUE_START_TIME))
    }

    private suspend fun clearStartTime() {
        dataStore.edit { preferences ->
            preferences.remove(longPreferencesKey(QUEUE_START_TIME))
        }
    }

    companion object {
        /**
         * These strings are the stored key names, so changing them makes values saved under the
         * old names unreadable.
         */
        const val COURIER_IN_QUEUE_ROUTE = "COURIER_IN_QUEUE_ROUTE"
        const val QUEUE_START_TIME = "queue_start_time"
    }
}
