/*
 * Emits each time string into the held MutableSharedFlow; the call may suspend until the flow
 * accepts the value.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import kotlinx.coroutines.flow.MutableSharedFlow

private class KbtShiftsIntransitViewModelInitTimeEmitter(
    private val receiver: MutableSharedFlow<String>,
) {
    suspend operator fun invoke(
        value: String,
    ) {
        receiver.emit(value = value)
    }
}
