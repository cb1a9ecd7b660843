/*
 * Handles an error from a flow of map actions by printing its stack trace, without emitting
 * anything to the collector.
 */
package ru.wb.go.ui.courierwarehouses.kbt

import kotlinx.coroutines.flow.FlowCollector
import ru.wb.go.core.domain.couriermap.map.CourierMapAction

internal class ObserveMapActionErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<CourierMapAction>,
        e: Throwable,
    ) {
        e.printStackTrace()
    }

}
