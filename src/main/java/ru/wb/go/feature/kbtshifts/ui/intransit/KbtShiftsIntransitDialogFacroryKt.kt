/*
 * Renders the in-transit screen's state into the fragment's view binding and builds the dialogs
 * the fragment shows. The three binding extensions switch between the client card and the
 * warehouse card of one layout, hiding the other card before filling their own views. Each dialog
 * factory builds a non-cancelable dialog and wires its buttons to dismiss it and forward to the
 * caller's lambdas. It returns null when a dialog with the same tag is already in the fragment
 * manager it checks, so callers should show only a non-null result. The call dialog either dials
 * at once or defers the call behind a CALL_PHONE permission request.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver

import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsIntransitFragmentBinding

import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.models.KBTShiftsWarehouseState
import ru.wb.go.core.ui.CallClientDialog
import ru.wb.go.core.ui.CallClientStatusFragment
import ru.wb.go.core.ui.CallRefundClientStatusFragment
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.utils.hasPermission
import ru.wb.go.core.utils.seClientCallStatus
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitDialogState

/**
 * Fills the client card for following a client and hides the warehouse card. The route button
 * needs both a pending order and a visible address: completed → INVISIBLE, and an address that is
 * not visible → INVISIBLE even when pending. INVISIBLE rather than GONE keeps the buttons' space
 * in the layout. When the address is visible it goes into the top title/subtitle pair; otherwise
 * the generic client title and the hidden-address title are shown. A one-shot pre-draw listener
 * reports the card's measured height to onMoveToSelectedObject.
 */
fun KbtShiftsIntransitFragmentBinding.showClientFollowCard(
    onPickupStatusButtonClicked: () -> Unit,
    onMoveToSelectedObject: (yOffset: Float) -> Unit,
    state: KbtShiftsIntransitDialogState.ShowClientFollowCard
) {
    with(clientFollowCardLayout) {
        orderInfo.hide()

        root.show()
        warehouseInfoCard.root.hide()

        callStatusGroupView.hide()
        callStatusGroupView.show()

        transitGroupView.hide()
        closeBtn.show()

        makeRouteButton.visibility =
            if (!state.isCompleted && state.isKbtClientAddressVisible) View.VISIBLE else View.INVISIBLE
        goToClientButton.visibility = if (!state.isCompleted) View.VISIBLE else View.INVISIBLE
        // This value is overwritten further down by isGotoBtnEnabled, which is the one that takes
        // effect.
        goToClientButton.isEnabled = !state.isSelectCallStatusEnabled
        goToClientButton.setDelayClickListener { onPickupStatusButtonClicked() }

        // Each counter group is collapsed when its text is empty: "" → GONE, while any non-empty
        // count such as "2" → VISIBLE with that text.
        deliveryGroupView.visibility =
            if (state.kbtTypeDelivery.isNotEmpty()) View.VISIBLE else View.GONE
        kbtTypeDeliveryCounter.text = state.kbtTypeDelivery
        refundGroupView.visibility = if (state.kbtTypeRefund.isNotEmpty()) View.VISIBLE else View.GONE
        kbtTypeRefundCounter.text = state.kbtTypeRefund

        clientTitle.visibility = if (state.isKbtClientAddressVisible) View.GONE else View.VISIBLE

        clientAddressTopTitle.visibility = if (state.isKbtClientAddressVisible) View.VISIBLE else View.GONE
        clientAddressTopSubtitle.visibility = if (state.isKbtClientAddressVisible) View.VISIBLE else View.GONE
        clientAddressTopSubtitle.text = state.address

        clientAddressTitle.hide()
        clientAddress.hide()
        clientHiddenAddressTitle.visibility = if (!state.isKbtClientAddressVisible) View.VISIBLE else View.GONE

        clientStatusText.seClientCallStatus(state.callStatus, selectStatusBtn)
        selectStatusBtn.isEnabled = state.isSelectCallStatusEnabled

        goToClientButton.isEnabled = state.isGotoBtnEnabled

        // The height is read in a pre-draw callback because the new visibilities are only measured
        // by then; reading root.height right away could give a stale or zero value.
        with(root.viewTreeObserver) {
            addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself on its first call, so each show reports the
                        // height once; every call of this function registers a fresh listener.
                        root.viewTreeObserver.removeOnPreDrawListener(this)

                        onMoveToSelectedObject(root.height.toFloat())

                        // Returning true lets the pending frame draw normally.
                        return true
                    }
                }
            )
        }
    }
}

/**
 * Shows the warehouse card and hides the client card. At most one action button is visible:
 * ReadyForNextReserve shows only goToNextReserve, ReadyForUnload shows only goToUnload, and any
 * other state hides both.
 */
fun KbtShiftsIntransitFragmentBinding.showWhInfoCard(
    warehouseName: String,
    warehouseAddress: String,
    distance: String,
    warehouseState: KBTShiftsWarehouseState,
    routesList: String
) {
    with(warehouseInfoCard) {
        root.show()
        orderInfo.hide()

        clientFollowCardLayout.root.hide()
        whName.text = warehouseName
        whAddress.text = warehouseAddress
        distanceLocation.text = distance

        goToNextReserve.visibility =
            if (warehouseState is KBTShiftsWarehouseState.ReadyForNextReserve) View.VISIBLE else View.GONE
        goToUnload.visibility =
            if (warehouseState is KBTShiftsWarehouseState.ReadyForUnload) View.VISIBLE else View.GONE

        routes.text = routesList
    }
}

/**
 * Fills the client card for when the courier is near the client. The close and call-status
 * controls are hidden, the go-to-client button is INVISIBLE, and hereBtn forwards to
 * onGoToSellClicked. The address text is set in both places, but only one place shows it. A
 * visible address uses the top title/subtitle. Otherwise the lower title and address are shown,
 * and the hidden-address title is made INVISIBLE rather than GONE.
 */
fun KbtShiftsIntransitFragmentBinding.showClientNearCard(
    onGoToSellClicked: () -> Unit,
    state: KbtShiftsIntransitDialogState.ShowClientNearCard
) {
    with(clientFollowCardLayout) {
        orderInfo.hide()
        root.show()
        closeBtn.hide()

        callStatusGroupView.hide()
        goToClientButton.visibility = View.INVISIBLE
        makeRouteButton.show()

        clientHiddenAddressTitle.visibility = if (state.isKbtClientAddressVisible) View.GONE else View.INVISIBLE
        clientTitle.visibility = if (state.isKbtClientAddressVisible) View.GONE else View.VISIBLE
        clientAddressTitle.visibility = if (state.isKbtClientAddressVisible) View.GONE else View.VISIBLE
        clientAddress.text = state.address
        clientAddress.visibility = if (state.isKbtClientAddressVisible) View.GONE else View.VISIBLE
        clientAddressTopTitle.visibility = if (state.isKbtClientAddressVisible) View.VISIBLE else View.GONE
        clientAddressTopSubtitle.visibility = if (state.isKbtClientAddressVisible) View.VISIBLE else View.GONE
        clientAddressTopSubtitle.text = state.address

        hereBtn.setDelayClickListener { onGoToSellClicked() }
        goToClientButton.isEnabled = true

        deliveryGroupView.visibility =
            if (state.kbtTypeDelivery.isNotEmpty()) View.VISIBLE else View.GONE
        kbtTypeDeliveryCounter.text = state.kbtTypeDelivery
        refundGroupView.visibility = if (state.kbtTypeRefund.isNotEmpty()) View.VISIBLE else View.GONE
        kbtTypeRefundCounter.text = state.kbtTypeRefund
    }
}

/**
 * Builds the call dialog and returns null when a CallClientDialog tag already exists in
 * parentFragmentManager. The dialog is created before that check, so a duplicate is built and then
 * dropped.
 */
fun KbtShiftsIntransitFragment.getCallClientDialog(
    onSuccessClicked: () -> Unit,
    state: KbtShiftsIntransitDialogState.ShowCallClientDialog
): CallClientDialog? {
    return CallClientDialog.defaultInstance(
        state.phone,
        state.clientUID,
        state.orderId,
        state.clientAddress,
        state.callFail,
        state.isKbtClientAddressVisible,
    ).apply {
        isCancelable = false
        // Dismisses before running the caller's callback, so the callback never sees this dialog
        // still open.
        onSuccess = {
            dismiss()
            onSuccessClicked()
        }
        // The number is prefixed with "+" in a tel: URI, so a phone of "123" dials "tel:+123".
        onCall = {
            dismiss()
            val intent = Intent(
                Intent.ACTION_CALL,
                Uri.parse("tel:+${state.phone}")
            )
            // ACTION_CALL dials directly and needs CALL_PHONE; starting it without the grant
            // throws SecurityException, so permission is requested instead and the call is placed
            // once it is granted.
            if (hasPermission(Manifest.permission.CALL_PHONE)) {
                startActivity(intent)
            } else {
                // The intent is kept on the fragment until the permission launcher reports back,
                // because the launcher receives only the permission name.
                pendingCallIntent = intent
                requestPermission.launch(Manifest.permission.CALL_PHONE)
            }
        }
    }.takeIf { parentFragmentManager.findFragmentByTag(CallClientDialog.TAG) == null }
}

/**
 * Builds the call-status dialog and returns null when one with the same tag is already a child
 * fragment. Confirm dismisses and then passes on the chosen ClientStatus; reject only dismisses.
 * checkValidClientCode is handed over unchanged for the dialog to invoke.
 */
fun KbtShiftsIntransitFragment.getCallClientStatusDialog(
    onConfirmButtonClicked: (ClientStatus) -> Unit,
    onCheckValidClientCode: () -> Unit,
    state: KbtShiftsIntransitDialogState.ShowCallStatusDialog
): CallClientStatusFragment? {
    return CallClientStatusFragment.defaultInstance(
        state.clientUID,
        state.callStatus,
        state.isAutoCall,
        state.clientCode
    ).apply {
        setCancelable(false)
        onRejectButtonListener = { dismiss() }
        onConfirmButtonListener = {
            dismiss()
            onConfirmButtonClicked(it)
        }
        checkValidClientCode = onCheckValidClientCode
    }.takeIf { childFragmentManager.findFragmentByTag(CallClientStatusFragment.TAG) == null }
}

/**
 * Same duplicate check as the status dialog, but both buttons run the caller's callback before
 * dismissing, and reject also notifies the caller.
 */
fun KbtShiftsIntransitFragment.getCallRefundClientStatusDialog(
    onRejectButtonClicked: () -> Unit,
    onConfirmButtonClicked: (ClientStatus) -> Unit,
    state: KbtShiftsIntransitDialogState.ShowCallStatusRefundDialog
): CallRefundClientStatusFragment? {
    return CallRefundClientStatusFragment(state.callStatus)
        .apply {
            setCancelable(false)
            onRejectButtonListener = {
                onRejectButtonClicked()
                dismiss()
            }
            onConfirmButtonListener = {
                onConfirmButtonClicked(it)
                dismiss()
            }
        }.takeIf { childFragmentManager.findFragmentByTag(CallRefundClientStatusFragment.TAG) == null }
}

/**
 * Asks whether to go to the client, with yes/no labels. Reject notifies the caller and then
 * dismisses; confirm dismisses first. The result is null while a BaseDefaultDialogBottom is
 * already attached as a child.
 */
fun KbtShiftsIntransitFragment.getConfirmFollowClientDialog(
    onRejectButtonClicked: () -> Unit,
    onConfirmButtonClicked: () -> Unit
): BaseDefaultDialogBottom? {
    return BaseDefaultDialogBottom.defaultInstance(
        R.drawable.ic_follow_client,
        getString(R.string.courier_billing_kbt_transfer_to_client_dialog_title),
        getString(R.string.yes),
        getString(R.string.no)
    ).apply {
        setCancelable(false)
        onRejectButtonListener = {
            onRejectButtonClicked()
            dismiss()
        }
        onConfirmButtonListener = {
            dismiss()
            onConfirmButtonClicked()
        }
    }.takeIf { childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null }
}

/**
 * Asks for confirmation when the client is unavailable. Reject only closes the dialog; confirm
 * closes it and then calls onConfirmButtonClicked. The result is null while a dialog with the same
 * tag is attached.
 */
fun KbtShiftsIntransitFragment.getClientDownDialog(
    onConfirmButtonClicked: () -> Unit
): BaseDefaultDialogBottomCheckBox? {
    return BaseDefaultDialogBottomCheckBox.defaultInstance(
        R.drawable.ic_no_client_answer,
        getString(R.string.courier_billing_kbt_transfer_to_client_unavailable_dialog_title),
        getString(R.string.confirm_button_yes),
        getString(R.string.reject_button_no),
        ""
    ).apply {
        setCancelable(false)
        onRejectButtonListener = {
            dismiss()
        }
        onConfirmButtonListener = {
            dismiss()
            onConfirmButtonClicked()
        }
    }.takeIf { childFragmentManager.findFragmentByTag(BaseDefaultDialogBottomCheckBox.TAG) == null }
}
