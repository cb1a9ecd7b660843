/*
 * Ends the current trip to a client. It reports the position with no client attached, hides every
 * card, deletes the stored selected address, closes the client-follow dialog and reloads the
 * clients. Failures are logged, validated and reported as a single log line.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.network.remote.model.PositionRequest
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitDialogState

internal fun stopTripToClientInViewModelScope(screenTAG: String, viewModel: KbtShiftsIntransitViewModel) = with(viewModel) {
    viewModelScope.launch {
        try {
            // The location is sent first, with no client. If sending throws, the cards, the
            // stored address and the dialog stay unchanged.
            locationUseCase.sendLocationData(
                body = PositionRequest(
                    kbt = null,
                    timeStamp = timeManager.formattedDateTime()
                )
            )
            // Cards are hidden before the stored address is deleted and the dialog is closed.
            // initClients runs last, after that state has been cleared.
            cardVisibilityState = CardVisibilityState.AllCardHidden
            sharedWorker.delete("selected_bt_address")
            dialogState.emit(KbtShiftsIntransitDialogState.CloseClientFollowDialog)
            initClients()
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, e.stackTraceToString())
            performErrorValidation(e)
            sendYaSingleLog(screenTAG, "Exception при отмене поездки $e")
        }
    }
}
