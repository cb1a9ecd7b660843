/*
 * Formats each number with DateTimeFormatter.getDigitFullTime and forwards the string downstream;
 * toLong drops any fraction before the Int conversion, so 90.9 is passed as 90.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import kotlinx.coroutines.flow.FlowCollector
import ru.wb.go.core.utils.time.DateTimeFormatter

internal class KbtShiftsIntransitViewModelInitTimeMapCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Number> {
    override suspend fun emit(
        value: Number,
    ) {
        collector.emit(
            DateTimeFormatter.getDigitFullTime(
                duration = value.toLong().toInt(),
            ),
        )
    }
}
