package ru.wb.go.ui.courierwarehouses.ms

import kotlinx.coroutines.flow.FlowCollector

// Filters invalid (-1) values from the collected flow; null values pass through
internal class CourierWarehousesMsViewModelFavoriteRoutesFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Uses equals, so only an Int -1 is dropped and values of other types, such as -1L, pass
        // through.
        if (value != -1) {
            collector.emit(value)
        }
    }
}
