/*
 * Builds the call-status dialog for the client selected on the map and emits it into the view
 * model's dialog state, using the refund variant for refund clients.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitDialogState

internal suspend fun KbtShiftsIntransitViewModel.callStatusButtonInViewModelScope(screenTAG: String, isAutoCall: Boolean) {
    try {
        // With no selected client, nothing is emitted.
        val client = mapObjects.getSelectedClient() ?: return
        val clientCode = goodsInteractor.getClientCodeByUserID(client.userUID)

        // The client code is looked up for every client, but only the plain dialog carries it.
        val dialog = if (client.isRefundClient) {
            KbtShiftsIntransitDialogState.ShowCallStatusRefundDialog(client.userUID, client.clientStatus, isAutoCall)
        } else {
            KbtShiftsIntransitDialogState.ShowCallStatusDialog(client.userUID, client.clientStatus, isAutoCall, clientCode)
        }

        // Each variant is emitted only while the client's status differs from its own stop value:
        // Sold for the plain dialog, LoadDesc for the refund one.
        when (dialog) {
            is KbtShiftsIntransitDialogState.ShowCallStatusDialog -> {
                if (client.status != ClientStatus.Sold.value) {
                    dialogState.emit(dialog)
                }
            }

            is KbtShiftsIntransitDialogState.ShowCallStatusRefundDialog -> {
                if (client.status != ClientStatus.LoadDesc.value) {
                    dialogState.emit(dialog)
                }
            }

            else -> {}
        }
    } catch (e: Exception) {
        Log.e(screenTAG, e.stackTraceToString())
        // ошибку на экран не выводим
    }
}
