package ru.wb.go.ui.courierintransit.kbt

import kotlinx.coroutines.flow.FlowCollector

/**
 * Выводит значение таймера карты на экране [GoodsIntransitFragment].
 */
internal class GoodsIntransitMapTimerCollector(
    private val owner: GoodsIntransitFragment,
) : FlowCollector<String> {
    /**
     * The value is shown exactly as received; any formatting happens upstream.
     */
    override suspend fun emit(value: String) {
        owner.ui.mapTimer.text = value
    }
}
