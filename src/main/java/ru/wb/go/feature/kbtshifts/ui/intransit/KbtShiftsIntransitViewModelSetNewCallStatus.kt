/*
 * Applies a new status chosen for the selected client inside the view model's coroutine scope. A
 * call connection error only logs and re-enables the call button. Any other status is turned into
 * a view state and set on kbtState, then saved through goodsInteractor and applied to the map
 * objects and markers. Order data is then reloaded and offline mode is switched on last. The view
 * state is set before the status is saved.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitUIState

/**
 * Отправка нового статуса клиента, задержка отправки
 */
internal fun setNewCallStatusInViewModelScope(newStatus: ClientStatus, viewModel: KbtShiftsIntransitViewModel) = with(viewModel) {
    viewModelScope.launch {
        // The function returns here before the selected client is read, so nothing is saved and no
        // state is emitted.
        if (newStatus is ClientStatus.CallConnectionError) {
            sendYaSingleLog(screenTAG, "Auto call fail")
            callButton(true)
            return@launch
        }
        // The date applies only to Transfer and the reason only to Reject; every other status gets
        // empty strings. An empty reason later skips the box reject update.
        val transferDate = if (newStatus is ClientStatus.Transfer) newStatus.date else ""
        val reason = if (newStatus is ClientStatus.Reject) newStatus.reason else ""
        val selectedClient = mapObjects.getSelectedClient() ?: return@launch
        sendYaSingleLog(screenTAG, "Set new call status. Client - ${selectedClient.userUID}")
        val clientStatus = ClientCallStatusForView(
            newStatus, transferDate, reason, selectedClient.isRefundClient,
        )
        val isEnableButton = getEnableSellBtn(newStatus)

        // If the status is unchanged, the function stops here, but only after the log at the line
        // above has been sent.
        if (newStatus == selectedClient.clientStatus) return@launch
        val addressId = selectedClient.addressUID

        //Переключим состояние клиентов по адресу из офлайн режима
        goodsInteractor.updateClientsOfflineModeByAddress(addressId)
        val clientState =
            KbtShiftsIntransitUIState.NewCallStatus(clientStatus, transferDate, isEnableButton, isEnableCallStatusBtn(selectedClient), false)
        kbtState.value = clientState
        val offlineMode = selectedClient.offline

        sendYaSingleLog(screenTAG, "new call status - $clientStatus, addressId - $addressId, offline mode - $offlineMode")

        // The status is stored with the synchronized real time rather than the device clock.
        goodsInteractor.saveClientCallStatus(addressId, newStatus.value, transferDate, timeManager.getSynchronizedRealTime(), reason)
        if (reason.isNotEmpty()) {
            goodsInteractor.updateGoodsLoadedBoxRejectReason(addressId, reason)
        }
        // mapObjects returns the updated map state, which is handed to courierInteractor so the
        // map redraws.
        val mapState = mapObjects.setNewStatus(transferDate, newStatus.value, reason)
        updateWarehouseMapMarker()
        courierInteractor.mapState(CourierMapState.ShowObjects(mapState))
        initOrderData()

        sendYaSingleLog(screenTAG, "new call status defer sending - $clientStatus, addressId - $addressId")
        // This runs only after saving and the map refresh have finished without returning early.
        deviceManager.saveOfflineMode(true)
    }
}
