/*
 * Sealed set of two immutable UI states: a full snapshot of client counts, warehouse address and
 * completion flags, or a single call-status update with control enablement.
 */
package ru.wb.go.feature.kbtshifts.ui.model

import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView

sealed interface KbtShiftsIntransitUIState {
    data class Init(
        val clientCount: Int,
        val totalClientCount: Int,
        val totalView: String,
        val isComplete: Boolean,
        val noCall: Boolean,
        val whAddress: String,
        val allReturnFinished: Boolean
    ) : KbtShiftsIntransitUIState

    /**
     * Carries one call status plus the flags that gate the go-to button and status selection.
     */
    data class NewCallStatus(
        val status: ClientCallStatusForView,
        val transferDate: String,
        val isGotoBtnEnabled: Boolean,
        val isSelectCallStatusEnabled: Boolean,
        val closeNearClient: Boolean
    ) : KbtShiftsIntransitUIState
}
