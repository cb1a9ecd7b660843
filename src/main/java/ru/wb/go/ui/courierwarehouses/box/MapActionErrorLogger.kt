/*
 * Flow error step that prints the Throwable's stack trace and emits nothing to the collector.
 */
package ru.wb.go.ui.courierwarehouses.box

import kotlinx.coroutines.flow.FlowCollector

import ru.wb.go.core.domain.couriermap.map.CourierMapAction

internal class MapActionErrorLogger {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") collector: FlowCollector<CourierMapAction>, e: Throwable) = e.printStackTrace()
}
