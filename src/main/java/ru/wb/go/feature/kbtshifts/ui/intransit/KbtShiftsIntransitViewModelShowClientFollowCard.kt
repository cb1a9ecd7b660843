/*
 * Builds the follow card for the selected client and emits it on dialogState. The loaded boxes,
 * refund boxes and selected client are read first, and a null from any of them ends the coroutine
 * silently. Box progress is formatted as "done / total" text, the shown status and button flags
 * are derived, and the address visibility flag is read. Then any running client timer is
 * cancelled, the card is emitted, and checkValidClientCode runs. Exceptions are logged both to
 * Logcat and through sendYaErrorLog.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.getCompletedStatusesCount
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity.Companion.getCompletedRefundStatusesCount
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitDialogState

/**
 * Показать основную карточку следования к клиентам
 */
internal fun showClientFollowCardInViewModelScope(screenTAG: String, viewModel: KbtShiftsIntransitViewModel) = with(viewModel) {
    viewModelScope.launch {
        try {
            val selectedBoxesData = getBoxes() ?: return@launch
            val refundBoxes = getRefundBoxes() ?: return@launch
            val selectedClient = mapObjects.getSelectedClient() ?: return@launch
            // A client whose raw status equals the LoadDesc value is displayed as HaveAllStatus.
            // Other clients keep their own clientStatus.
            val clientStatus = if (selectedClient.status == ClientStatus.LoadDesc.value) {
                ClientStatus.HaveAllStatus
            } else {
                selectedClient.clientStatus
            }
            // For example, 3 completed of 5 refund boxes gives "3 / 5". With no refund boxes the
            // text is empty.
            val refundBoxesCount = if (refundBoxes.isNotEmpty()) {
                val sold = refundBoxes.getCompletedRefundStatusesCount()
                "$sold / ${refundBoxes.size}"
            } else {
                ""
            }
            // When there are loaded boxes, only they decide completion. Otherwise the refund boxes
            // decide it, so with both lists empty the check is 0 == 0 and yields true.
            val refundBoxesCompleted = selectedBoxesData.loadedBoxes.takeIf { it.isNotEmpty() }?.let { allBoxes ->
                allBoxes.getCompletedStatusesCount() == allBoxes.size
            } ?: (refundBoxes.getCompletedRefundStatusesCount() == refundBoxes.size)

            val loadedBoxes = selectedBoxesData.loadedBoxes.let { loadedBoxes ->
                if (loadedBoxes.isNotEmpty()) {
                    val sold = loadedBoxes.getCompletedStatusesCount()
                    "$sold / ${loadedBoxes.size}"
                } else {
                    ""
                }
            }
            val address = selectedClient.address
            val clientCallStatusForView =
                ClientCallStatusForView(clientStatus, selectedClient.transferDate, selectedClient.rejectReason, selectedClient.isRefundClient)
            // The button state uses the client's own status, not the HaveAllStatus substitution
            // made above.
            val isEnableButton = getEnableSellBtn(selectedClient.clientStatus, selectedClient.isRefundClient)
            val code = isEnableCallStatusBtn(selectedClient)
            // This is a stored flag, with true passed as the default value.
            val addressVisible = sharedWorker.load("KBT_CLIENT_ADDRESS_VISIBLE", true)
            val dialogCase = KbtShiftsIntransitDialogState.ShowClientFollowCard(
                loadedBoxes, refundBoxesCount, address, clientCallStatusForView, isEnableButton, code, refundBoxesCompleted, addressVisible
            )
            // The previous client timer is stopped before the new card appears.
            // checkValidClientCode runs only after the emit.
            clientTimerJob?.cancel()
            dialogState.emit(dialogCase)
            checkValidClientCode()
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.stackTraceToString())
            sendYaErrorLog(screenTAG, e)
        }
    }
}
