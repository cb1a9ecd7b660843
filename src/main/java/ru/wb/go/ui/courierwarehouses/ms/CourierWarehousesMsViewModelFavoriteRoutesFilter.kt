/*
 * Wraps an Int? flow so that each collected value passes through a filtering collector, which
 * drops -1 and forwards everything else, null included.
 */
package ru.wb.go.ui.courierwarehouses.ms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow wrapper that applies the filtering above
private class CourierWarehousesMsViewModelFavoriteRoutesFilter(
    private val unsafeTransform: Flow<Int?>,
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        unsafeTransform.collect(CourierWarehousesMsViewModelFavoriteRoutesFilterCollector(collector))
    }
}
