/*
 * Runs the view model's client-code check; any exception is logged, passed to
 * performErrorValidation, and followed by a request to close the call-status dialog.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitDialogState

internal suspend fun checkValidCodeOnCallStatusInViewModelScope(screenTAG: String, viewModel: KbtShiftsIntransitViewModel) = with(viewModel) {
    try {
        // On success, the dialog state is left untouched here.
        checkValidClientCode()
    } catch (e: Exception) {
        Log.e(screenTAG, e.stackTraceToString())
        performErrorValidation(e)
        dialogState.tryEmit(KbtShiftsIntransitDialogState.CloseCallStatusDialog)
    }
}
