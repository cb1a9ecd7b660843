/*
 * Wraps a source Flow so that each collection sees its values without any -1, through
 * FavoriteRoutesFilterCollector.
 */
package ru.wb.go.ui.courierwarehouses.box

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteRoutesFilterFlow(private val source: Flow<Int?>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) = source.collect(FavoriteRoutesFilterCollector(collector))
}
