package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsNavState

/**
 * Перейти в панель продажи
 */
internal suspend fun gotoSellInViewModelScope(screenTAG: String, viewModel: KbtShiftsIntransitViewModel) { with(viewModel) {
    try {
        // When remote config forbids going straight to sell, the client code is checked first; if
        // that throws, the catch block runs and no navigation happens.
        if (!remoteConfigInteractor.isClientCanGoToSell()) {
            this.checkValidClientCode()
        }
        cardVisibilityState = CardVisibilityState.AllCardHidden
        // With no selected client, nothing is saved and navigation is unchanged, but the cards
        // stay hidden.
        val currentClient = mapObjects.getSelectedClient() ?: return
        sharedWorker.save(
            "sell_sclient",
            currentClient.addressUID
        ) //Дополнительно записать клиент / точку, которая открылась для продажи
        // Refund clients go to the refund flow and never reach the sell state.
        if (currentClient.isRefundClient) {
            gotoRefund()
            return
        }
        navigationState.value =
            KbtShiftsNavState.SellClient //Если это не клиент для возврата, то открываем панель услуг/продажи
    } catch (e: Exception) {
        Log.e(screenTAG, e.stackTraceToString())
        this.performErrorValidation(e)
    }
} }
