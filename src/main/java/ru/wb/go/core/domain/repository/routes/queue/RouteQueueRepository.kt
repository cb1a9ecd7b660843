/*
 * Declares suspending calls around one queued route: saving, reading and clearing its id,
 * recording and reading a start time, fetching the queued route, and cancelling the queue.
 */
package ru.wb.go.core.domain.repository.routes.queue

import ru.wb.go.core.domain.db.courier.OrderType
import ru.wb.go.core.domain.models.courier.routes.PersonalRouteResponse

interface RouteQueueRepository {
    suspend fun setFavoriteRouteInQueue(isLoading: Boolean, routeId: Long)
    suspend fun saveRouteForQueue(routeId: Long)
    suspend fun getRouteForQueue(): Long?
    suspend fun deleteRouteForQueue()
    suspend fun saveStartTime(): Long
    suspend fun getStartTime(): Long?
    suspend fun getQueueRoute(): PersonalRouteResponse?
    suspend fun cancelQueueForTask(routeId: Long, orderType: OrderType)
    suspend fun cancelQueueRequest()
}
