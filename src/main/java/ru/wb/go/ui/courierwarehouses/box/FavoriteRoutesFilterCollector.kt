/*
 * Collector wrapper that forwards each value downstream except -1.
 */
package ru.wb.go.ui.courierwarehouses.box

import kotlinx.coroutines.flow.FlowCollector

class FavoriteRoutesFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null passes through; a non-Int value fails the cast.
        if (value as Int? != -1) {
            collector.emit(value)
        }
    }
}
