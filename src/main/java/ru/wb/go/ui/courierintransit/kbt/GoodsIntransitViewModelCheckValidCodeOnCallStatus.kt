/*
 * Runs the client-code check for the call-status dialog; any exception is logged, passed to the
 * shared error handling, and then closes the dialog.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.ui.courierintransit.state.KbtIntransitDialogState

internal suspend fun GoodsIntransitViewModel.checkValidCodeOnCallStatusScope(scope: CoroutineScope) {
    try {
        checkValidClientCode()
    } catch (e: Exception) {
        Log.e(scope.javaClass.simpleName, e.stackTraceToString())
        performErrorValidation(e)
        dialogState.tryEmit(
            KbtIntransitDialogState.CloseCallStatusDialog
        )
    }
}
