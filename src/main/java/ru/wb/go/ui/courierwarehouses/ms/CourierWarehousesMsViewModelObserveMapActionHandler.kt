package ru.wb.go.ui.courierwarehouses.ms

import kotlinx.coroutines.flow.FlowCollector

import ru.wb.go.core.domain.couriermap.map.CourierMapAction

// Error handler for map actions: just prints the stack trace
private class CourierWarehousesMsViewModelObserveMapActionHandler {

    suspend fun invoke(collector: FlowCollector<in CourierMapAction>, it: Throwable) {
        // Nothing is emitted to the collector and the exception is not rethrown, so the error
        // stops here.
        it.printStackTrace()
    }
}
