/*
 * Builds and emits the call-status dialog for the client selected on the map, choosing the refund
 * variant or the regular variant that carries the client code. Clients in a closing status get no
 * dialog, and any failure is only logged under the scope's class name.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.ui.courierintransit.state.KbtIntransitDialogState

internal suspend fun GoodsIntransitViewModel.callStatusButtonScope(scope: CoroutineScope, isAutoCall: Boolean) {
    try {
        // With no selected client, nothing is emitted.
        val client = goodsMapObjects.getSelectedClient() ?: return

        // The code is fetched before the status check, so this lookup also runs for clients that
        // then get no dialog.
        val clientCode = goodsInteractor.getClientCodeByUserID(
            client.userUID
        )

        // no call status dialog for clients in these statuses
        if (client.clientStatus is ClientStatus.LoadDesc ||
            client.clientStatus is ClientStatus.Sold ||
            client.clientStatus is ClientStatus.Reject ||
            client.clientStatus is ClientStatus.Transfer
        ) return

        // Refund clients get a dialog without the client code; every other client gets one with it
        // attached.
        val dialogState = when {
            client.isRefundClient -> KbtIntransitDialogState.ShowCallStatusRefundDialog(
                clientUID = client.userUID,
                callStatus = client.clientStatus,
                isAutoCall = isAutoCall,
            )

            else -> {
                KbtIntransitDialogState.ShowCallStatusDialog(
                    clientUID = client.userUID,
                    callStatus = client.clientStatus,
                    isAutoCall = isAutoCall,
                    clientCode = clientCode,
                )
            }
        }

        this.dialogState.emit(dialogState)
    } catch (e: Exception) {
        Log.e(scope.javaClass.simpleName, e.stackTraceToString())
    }
}
