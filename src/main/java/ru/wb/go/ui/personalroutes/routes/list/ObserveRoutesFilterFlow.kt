/*
 * Wraps a flow of nullable warehouse ids so that collectors never receive 0, while null and all
 * other ids pass through in order.
 */
package ru.wb.go.ui.personalroutes.routes.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveRoutesFilterFlow(
    private val source: Flow<Int?>
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Each collection of this flow builds a new filtering collector around the caller's
        // collector and collects the source with it.
        return source.collect(ObserveRoutesFilterCollector<Int?>(collector))
    }
}
