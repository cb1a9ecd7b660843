/*
 * Bridges a Boolean preferences flow to the view model, so that each true value triggers an
 * offline data send.
 */
package ru.wb.go.ui.courierintransit.kbt

import kotlinx.coroutines.flow.FlowCollector

internal class PreferencesListenerCollector(private val viewModel: GoodsIntransitViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // false values are ignored and trigger no send.
        if (value) {
            viewModel.trySendOfflineData(DirectionState.Listener)
        }
    }
}
