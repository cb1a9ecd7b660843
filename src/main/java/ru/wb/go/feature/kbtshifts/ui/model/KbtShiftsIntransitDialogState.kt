/*
 * Lists as one sealed set every dialog the in-transit shifts screen can show or close, with each
 * variant holding only the data its dialog needs. Because the interface is sealed, a `when` over
 * it can cover every case without an `else`, and adding a variant makes such non-exhaustive
 * expressions fail to compile.
 */
package ru.wb.go.feature.kbtshifts.ui.model

import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode
import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.models.KBTShiftsWarehouseState

sealed interface KbtShiftsIntransitDialogState {

    /**
     * Carries no data and is a singleton, so any two `NoDialog` values are the same instance and
     * compare equal.
     */
    object NoDialog : KbtShiftsIntransitDialogState

    data class ShowConfirmFollowClient(
        val address: String,
    ) : KbtShiftsIntransitDialogState

    data class ShowClientNearCard(
        val kbtTypeDelivery: String,
        val kbtTypeRefund: String,
        val address: String,
        val isSelectCallStatusEnabled: Boolean,
        val isKbtClientAddressVisible: Boolean,
    ) : KbtShiftsIntransitDialogState

    data class ShowClientFollowCard(
        val kbtTypeDelivery: String,
        val kbtTypeRefund: String,
        val address: String,
        val callStatus: ClientCallStatusForView,
        val isGotoBtnEnabled: Boolean,
        val isSelectCallStatusEnabled: Boolean,
        val isCompleted: Boolean,
        val isKbtClientAddressVisible: Boolean,
    ) : KbtShiftsIntransitDialogState

    object CloseClientFollowDialog : KbtShiftsIntransitDialogState

    object CloseCallStatusDialog : KbtShiftsIntransitDialogState

    object CloseWhInfoDialog : KbtShiftsIntransitDialogState

    object ShowClientDownDialog : KbtShiftsIntransitDialogState

    /**
     * `isWarehouseMultitask` defaults to false but sits before required parameters, so a caller
     * that omits it must pass `routeList` and `warehouseState` by name.
     */
    data class ShowWhInfo(
        val selectedWH: WarehouseItem,
        val distance: String,
        val isWarehouseMultitask: Boolean = false,
        val routeList: String,
        val warehouseState: KBTShiftsWarehouseState,
    ) : KbtShiftsIntransitDialogState

    data class ShowCallClientDialog(
        val clientUID: String,
        val phone: String,
        val orderId: Long,
        val clientAddress: String,
        val callFail: Boolean,
        val isKbtClientAddressVisible: Boolean,
    ) : KbtShiftsIntransitDialogState

    /**
     * `clientCode` is nullable, so a status dialog can be built without a code. The refund variant
     * below has no such field.
     */
    data class ShowCallStatusDialog(
        val clientUID: String,
        val callStatus: ClientStatus,
        val isAutoCall: Boolean,
        val clientCode: ClientCode?,
    ) : KbtShiftsIntransitDialogState

    data class ShowCallStatusRefundDialog(
        val clientUID: String,
        val callStatus: ClientStatus,
        val isAutoCall: Boolean,
    ) : KbtShiftsIntransitDialogState
}
