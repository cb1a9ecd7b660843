/*
 * Turns the courier's chosen status into new UI state, a saved call status and refreshed map
 * objects and order data for the selected client. run is a suspend function, so it must be called
 * from a coroutine. It reads and writes view model state directly, including kbtState and
 * goodsMapObjects, and it goes through goodsInteractor for storage.
 */
package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.ui.courierintransit.kbt.intransit.KbtIntransitUIState

/**
 * Applies the client status the courier chose to the selected client.
 */
internal class SetNewCallStatusAction(
    private val newStatus: ClientStatus,
    private val viewModel: GoodsIntransitViewModel,
) {
    suspend fun run() {
        val tag = viewModel.screenTAG
        // A connection error stops here after logging and calling callButton(true), so no status
        // is saved.
        if (newStatus is ClientStatus.CallConnectionError) {
            viewModel.sendYaSingleLog(tag, "Auto call fail")
            viewModel.callButton(true)
            return
        }
        // Only Transfer supplies a date and only Reject a reason, and every other status gets
        // empty strings for both.
        val date = if (newStatus is ClientStatus.Transfer) newStatus.date else ""
        val reason = if (newStatus is ClientStatus.Reject) newStatus.reason else ""
        // Without a selected client the method returns silently and logs nothing further.
        val client = viewModel.goodsMapObjects.getSelectedClient() ?: return
        viewModel.sendYaSingleLog(tag, "Set new call status. Client - ${client.userUID}")
        val callStatusForView = ClientCallStatusForView(
            newStatus, date, reason, client.isRefundClient,
        )
        // This is computed before the unchanged-status check, so it runs even when nothing ends up
        // being applied.
        val enableSellBtn = viewModel.getEnableSellBtn(newStatus)
        // Nothing to do when the status did not change
        if (newStatus == client.clientStatus) return
        val addressId = client.addressUID
        viewModel.goodsInteractor.updateClientsOfflineModeByAddress(addressId)
        viewModel.kbtState.value = KbtIntransitUIState.NewCallStatus(
            callStatusForView,
            date,
            enableSellBtn,
            viewModel.isEnableCallStatusBtn(newStatus),
            false
        )
        val offlineMode = client.offline
        viewModel.sendYaSingleLog(tag,
            "new call status - $callStatusForView, addressId - $addressId, offline mode - $offlineMode"
        )

        // The status is stored by its value rather than as the object, and it is stamped with the
        // synchronized real time from timeManager.
        viewModel.goodsInteractor.saveClientCallStatus(
            addressId,
            newStatus.value,
            date,
            viewModel.timeManager.getSynchronizedRealTime(),
            reason
        )
        // The reason reaches loaded boxes only when it is non-empty, which can only happen for a
        // Reject status.
        if (reason.isNotEmpty()) {
            viewModel.goodsInteractor.updateGoodsLoadedBoxRejectReason(addressId, reason)
        }
        // The map objects build an action from the new status, and courierInteractor then shows it
        // through its map state.
        val mapAction = viewModel.goodsMapObjects.setNewStatus(date, newStatus.value, reason)
        viewModel.courierInteractor.mapState(
            CourierMapState.ShowObjects(mapAction)
        )
        // Order data is re-initialised from the updated map objects, so it reflects the new
        // status.
        viewModel.initOrderData(viewModel.goodsMapObjects.initData)
        viewModel.sendYaSingleLog(tag,
            "new call status defer sending - $callStatusForView, addressId - $addressId"
        )
        // Offline mode is switched on last, after every update above has run.
        viewModel.deviceManager.saveOfflineMode(true)
    }
}
