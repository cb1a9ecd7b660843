/*
 * Sends the courier from the in-transit screen to the selected client's sale or refund step. It
 * first applies the remote config gate, then hides all cards. It records the client's address UID
 * before branching on whether the client is a refund client. Any exception is logged under the
 * scope's class name and handed to performErrorValidation.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.ui.courierintransit.state.KbtNavState

internal suspend fun GoodsIntransitViewModel.gotoSellBlock(scope: CoroutineScope) {
    try {
        if (!remoteConfigInteractor.isClientCanGoToSell()) {
            checkValidClientCode()
        }
        // Cards are hidden before the null check, so they stay hidden even when no client is
        // selected.
        cardVisibilityState = CardVisibilityState.AllCardHidden
        // With no selected client, it returns without navigating.
        val client = goodsMapObjects.getSelectedClient()
            ?: return
        sharedWorker.save("sell_sclient", client.addressUID)
        if (client.isRefundClient) {
            gotoRefund()
            return
        } else {
            navigationState.value = KbtNavState.SellClient
        }
    } catch (e: Exception) {
        Log.e(scope::class.java.simpleName, e.stackTraceToString())
        performErrorValidation(e)
        return
    }
}
