/*
 * Prints the stack trace of a failed map-action flow and emits nothing to the collector.
 */
package ru.wb.go.ui.courierwarehouses.mgt

import kotlinx.coroutines.flow.FlowCollector

import ru.wb.go.core.domain.couriermap.map.CourierMapAction

private suspend fun FlowCollector<CourierMapAction>.onObserveMapActionError(error: Throwable)  {
    error.printStackTrace()
}
