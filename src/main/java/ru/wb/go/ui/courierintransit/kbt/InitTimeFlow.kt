/*
 * Adapts a flow of numeric times into a flow of formatted time strings for display.
 */
package ru.wb.go.ui.courierintransit.kbt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.wb.go.core.utils.time.DateTimeFormatter

/**
 * Each collect subscribes to source again and converts values one by one in arrival order.
 */
internal class InitTimeFlow(private val source: Flow<Long>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(object : FlowCollector<Long> {
            override suspend fun emit(value: Long) {
                // The Long is narrowed with toInt() before formatting by getDigitFullTime.
                val actualTime = DateTimeFormatter.getDigitFullTime(value.toInt())
                collector.emit(actualTime)
            }
        })
    }
}
