/*
 * Collects Boolean values: each true value makes the view model try to send offline data with the
 * Listener direction state, while false is ignored.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import kotlinx.coroutines.flow.FlowCollector
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsDirectionState

private class KbtShiftsIntransitPreferencesCollector(
    private val viewModel: KbtShiftsIntransitViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.trySendOfflineData(directionState = KbtShiftsDirectionState.Listener)
        }
    }
}
