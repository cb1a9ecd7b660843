package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitDialogState

internal suspend inline fun KbtShiftsIntransitViewModel.checkValidCodeOnCallStatusCoroutine(scope: CoroutineScope) {
    try {
        checkValidClientCode()
    } catch (e: Exception) {
        Log.e(scope::class.java.simpleName, e.stackTraceToString())
        // A failed code check reports the error and closes the call status dialog.
        performErrorValidation(e)
        dialogState.tryEmit(KbtShiftsIntransitDialogState.CloseCallStatusDialog)
    }
}
