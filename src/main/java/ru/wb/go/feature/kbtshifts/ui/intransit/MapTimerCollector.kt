/*
 * Writes each emitted timer string straight into the fragment's map timer text view.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import kotlinx.coroutines.flow.FlowCollector

internal class MapTimerCollector(
    private val owner: KbtShiftsIntransitFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
                owner.ui.mapTimer.text = value
            }
}
