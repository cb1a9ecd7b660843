/*
 * Defines two immutable screen states: a summary of client counts and status flags, and an update
 * to a client's call status.
 */
package ru.wb.go.ui.courierintransit.kbt.intransit

import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView

/**
 * Sealed, so a when expression over it is exhaustive with just Init and NewCallStatus.
 */
sealed interface KbtIntransitUIState {
    data class Init(

        val clientCount: Int,
        val totalClientCount: Int,
        val totalView: String,
        val isComplete: Boolean,
        val noCall: Boolean,
        val whAddress: String,
        val allReturnFinished: Boolean
    ) : KbtIntransitUIState

    data class NewCallStatus(
        val status: ClientCallStatusForView,
        val transferDate: String,
        val isGotoBtnEnabled: Boolean,
        val isSelectCallStatusEnabled: Boolean,
        val closeNearClient: Boolean
    ) : KbtIntransitUIState
}
