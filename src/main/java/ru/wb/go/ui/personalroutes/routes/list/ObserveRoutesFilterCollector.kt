package ru.wb.go.ui.personalroutes.routes.list

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a collector and forwards values in order, suspending on each downstream emit.
 */
class ObserveRoutesFilterCollector<T>(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<Int?> {
    // Skips warehouse id 0, passes null and every other id through
    override suspend fun emit(value: Int?) {
        if (value == null || value != 0) {
            downstream.emit(value)
        }
    }
}
