/*
 * Lists the dialog and card states for the in-transit screen, each variant carrying only the data
 * its dialog or card needs. Because the interface is sealed, a when over it can cover every
 * variant without an else branch. The object variants carry no data and mean that no dialog is
 * shown or that one should close. The data classes compare by value, so two states with equal
 * fields are equal.
 */
package ru.wb.go.ui.courierintransit.state

import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode
import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem

sealed interface KbtIntransitDialogState {

    object NoDialog : KbtIntransitDialogState

    /**
     * isCanComplete defaults to false, so callers that leave it out get a dialog that cannot
     * complete.
     */
    data class ShowWhInfo(
        val selectedWH: WarehouseItem,
        val distance: String,
        val isCanComplete: Boolean = false
    ) : KbtIntransitDialogState

    object CloseWhInfoDialog : KbtIntransitDialogState

    data class ShowWhFinishedDialog(
        val whName: String
    ) : KbtIntransitDialogState

    object CloseCallStatusDialog : KbtIntransitDialogState

    object ShowClientDownDialog : KbtIntransitDialogState

    data class ShowCallClientDialog(
        val clientUID: String,
        val phone: String,
        val orderId: Long,
        val clientAddress: String,
        val callFail: Boolean,
        val isKbtClientAddressVisible: Boolean
    ) : KbtIntransitDialogState

    data class ShowClientNearCard(
        val kbtTypeDelivery: String,
        val kbtTypeRefund: String,
        val address: String,
        val isSelectCallStatusEnabled: Boolean,
        val isKbtClientAddressVisible: Boolean,
    ) : KbtIntransitDialogState

    /**
     * Repeats the three text fields of ShowClientNearCard and adds a call status plus goto-button
     * and completion flags.
     */
    data class ShowClientFollowCard(
        val kbtTypeDelivery: String,
        val kbtTypeRefund: String,
        val address: String,
        val callStatus: ClientCallStatusForView,
        val isGotoBtnEnabled: Boolean,
        val isSelectCallStatusEnabled: Boolean,
        val isCompleted: Boolean,
        val isKbtClientAddressVisible: Boolean,
    ) : KbtIntransitDialogState

    data class ShowConfirmFollowClient(
        val address: String,
    ) : KbtIntransitDialogState

    /**
     * Unlike ShowCallStatusRefundDialog, this variant also carries a nullable ClientCode, so the
     * code that receives it must handle null.
     */
    data class ShowCallStatusDialog(
        val clientUID: String,
        val callStatus: ClientStatus,
        val isAutoCall: Boolean,
        val clientCode: ClientCode?
    ) : KbtIntransitDialogState

    data class ShowCallStatusRefundDialog(
        val clientUID: String,
        val callStatus: ClientStatus,
        val isAutoCall: Boolean
    ) : KbtIntransitDialogState

    object CloseClientFollowDialog : KbtIntransitDialogState

}
