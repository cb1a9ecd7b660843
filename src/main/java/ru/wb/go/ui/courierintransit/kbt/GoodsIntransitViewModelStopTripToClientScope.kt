/*
 * Cancels the trip to a client. It sends a position with no client part, hides all cards, deletes
 * the stored selected address, closes the follow dialog and reloads the clients. An exception at
 * any step skips the remaining steps.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.core.domain.network.remote.model.PositionRequest
import ru.wb.go.ui.courierintransit.state.KbtIntransitDialogState

internal class GoodsIntransitViewModelStopTripToClientScope(
    private val viewModel: GoodsIntransitViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The position has no client part and is stamped with the current formatted time.
            val lastKnownPosition = PositionRequest(
                kbt = null,
                timeStamp = viewModel.timeManager.formattedDateTime(),
            )
            // The position is sent before any local state is reset, so if sending throws, the
            // cards and the stored address stay as they were.
            viewModel.locationUseCase.sendLocationData(lastKnownPosition)
            viewModel.cardVisibilityState = CardVisibilityState.AllCardHidden
            viewModel.sharedWorker.delete("selected_bt_address")
            viewModel.dialogState.emit(
                KbtIntransitDialogState.CloseClientFollowDialog
            )
            // The clients are reloaded last, after the dialog close has been emitted.
            viewModel.initClients()
        } catch (ex: Exception) {
            // Unlike the warehouse flow, the error is reported as a single text log built from the
            // exception's toString.
            Log.e(scope::class.java.simpleName, ex.stackTraceToString())
            viewModel.performErrorValidation(ex)
            viewModel.sendYaSingleLog(
                viewModel.screenTAG,
                "Exception при отмене поездки $ex"
            )
        }
    }
}
