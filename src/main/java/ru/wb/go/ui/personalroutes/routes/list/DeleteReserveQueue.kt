/*
 * Asks routeQueueRepository to delete the queued route, suspending until that call returns.
 */
package ru.wb.go.ui.personalroutes.routes.list

internal suspend fun PersonalRouteListViewModel.deleteReserveQueue() {
    routeQueueRepository.deleteRouteForQueue()
}
