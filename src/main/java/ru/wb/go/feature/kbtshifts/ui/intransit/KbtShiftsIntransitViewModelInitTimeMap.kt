/*
 * Turns a numeric flow into a string flow lazily: every collect runs the source through
 * KbtShiftsIntransitViewModelInitTimeMapCollector, which formats each value for downstream.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class KbtShiftsIntransitViewModelInitTimeMap(
    private val source: Flow<Number>,
) : Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>,
    ) {
        source.collect(
            KbtShiftsIntransitViewModelInitTimeMapCollector(
                collector = collector,
            )
        )
    }
}
