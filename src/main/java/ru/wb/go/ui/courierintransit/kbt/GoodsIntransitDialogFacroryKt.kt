/*
 * Drives the bottom area of the in-transit screen from KbtIntransitDialogState values. Binding
 * extensions switch between the client card and the warehouse card, fill their texts and set their
 * visibility. Fragment extensions build modal, non-cancelable dialogs with callbacks wired in.
 * Each card function hides the competing card or the order info before filling its own, so the
 * last call decides what is on screen. Each dialog factory first looks up the dialog's tag in a
 * fragment manager and returns null if something is already registered there. Button callbacks
 * dismiss the dialog and, except the client-down reject button, pass the user's choice to the
 * supplied lambdas.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ru.wb.go.R
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.ui.CallClientDialog
import ru.wb.go.core.ui.CallClientStatusFragment
import ru.wb.go.core.ui.CallRefundClientStatusFragment
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.utils.seClientCallStatus
import ru.wb.go.core.utils.hasPermission
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.GoodsIntransitFragmentBinding
import ru.wb.go.ui.courierintransit.state.KbtIntransitDialogState

/**
 * Fills the follow-client card and then reports its height through onMoveToSelectedObject once the
 * layout has been measured.
 */
fun GoodsIntransitFragmentBinding.showClientFollowCard(
    onPickupStatusButtonClicked: () -> Unit,
    onMoveToSelectedObject: (Float) -> Unit,
    state: KbtIntransitDialogState.ShowClientFollowCard
) {
    clientFollowCardLayout.apply {
        root.show()
        orderInfo.hide()
        warehouseInfoCard.root.hide()

        callStatusGroupView.hide()
        callStatusGroupView.show()
        transitGroupView.hide()
        closeBtn.show()
        // isInvisible keeps the button's layout space, unlike isGone. For example, isCompleted
        // false with isKbtClientAddressVisible false still leaves an invisible route button.
        makeRouteButton.isInvisible = state.isCompleted || !state.isKbtClientAddressVisible
        goToClientButton.isInvisible = state.isCompleted
        clientFollowCardLayout.goToClientButton.isEnabled = !state.isSelectCallStatusEnabled
        goToClientButton.setDelayClickListener {
            onPickupStatusButtonClicked()
        }

        // An empty counter string hides the whole delivery group, but the text is assigned anyway,
        // so the counter is current if the group becomes visible.
        deliveryGroupView.isVisible = state.kbtTypeDelivery.isNotEmpty()
        kbtTypeDeliveryCounter.text = state.kbtTypeDelivery
        refundGroupView.isVisible = state.kbtTypeRefund.isNotEmpty()
        kbtTypeRefundCounter.text = state.kbtTypeRefund

        // The address flag picks one of two headers. When it is false, the client title and
        // hidden-address note show. When it is true, the top title and subtitle show with the
        // address. The lower address pair stays hidden in this card either way.
        clientTitle.isVisible = !state.isKbtClientAddressVisible
        clientAddressTopTitle.isVisible = state.isKbtClientAddressVisible
        clientAddressTopSubtitle.isVisible = state.isKbtClientAddressVisible
        clientAddressTopSubtitle.text = state.address
        clientAddressTitle.hide()
        clientAddress.hide()
        clientHiddenAddressTitle.isVisible = !state.isKbtClientAddressVisible
        clientStatusText.seClientCallStatus(state.callStatus, selectStatusBtn)

        clientFollowCardLayout.selectStatusBtn.isEnabled = state.isSelectCallStatusEnabled
        // This runs after the assignment derived from isSelectCallStatusEnabled, so the button
        // ends up with isGotoBtnEnabled.
        goToClientButton.isEnabled = state.isGotoBtnEnabled

        // Reports the card height once, right before it is first drawn
        clientFollowCardLayout.root.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                clientFollowCardLayout.root.viewTreeObserver.removeOnPreDrawListener(this)
                // By pre-draw the layout pass has run, so the height reflects the visibility
                // changes made above rather than a size from before layout.
                onMoveToSelectedObject(clientFollowCardLayout.root.height.toFloat())
                return true
            }
        })
    }
}

/**
 * Switches to the warehouse card by hiding the order info and the client card, then writes the
 * name, address and distance strings exactly as given.
 */
fun GoodsIntransitFragmentBinding.showWhInfoCard(
    warehouseName: String,
    warehouseAddress: String,
    distance: String,
    isCanComplete: Boolean
) {
    warehouseInfoCard.apply {
        root.show()
        orderInfo.hide()
        clientFollowCardLayout.root.hide()
        whName.text = warehouseName
        whAddress.text = warehouseAddress
        distanceLocation.text = distance

        // isGone removes the scan button from the layout entirely when completion is not allowed.
        goToScanButton.isGone = !isCanComplete
    }
}

/**
 * Reuses the client card layout for the arrived-at-client stage, with the close button and call
 * status group hidden, and routes the here button to onGoToSellClicked.
 */
fun GoodsIntransitFragmentBinding.showClientNearCard(
    onGoToSellClicked: () -> Unit,
    state: KbtIntransitDialogState.ShowClientNearCard
) {
    clientFollowCardLayout.apply {
        root.show()
        orderInfo.hide()
        closeBtn.hide()

        callStatusGroupView.hide()
        goToClientButton.isInvisible = true
        makeRouteButton.show()
        // The hidden-address note never becomes visible here. It is GONE when the address is shown
        // and INVISIBLE, still taking space, when it is not.
        clientHiddenAddressTitle.visibility =
            if (state.isKbtClientAddressVisible) View.GONE else View.INVISIBLE
        clientTitle.isVisible = !state.isKbtClientAddressVisible
        // When the flag is false, the address shows in the lower title and text pair. When it is
        // true, it shows in the top subtitle instead. Both receive the same text.
        clientAddressTitle.isVisible = !state.isKbtClientAddressVisible
        clientAddress.text = state.address
        clientAddress.isVisible = !state.isKbtClientAddressVisible
        clientAddressTopTitle.isVisible = state.isKbtClientAddressVisible
        clientAddressTopSubtitle.isVisible = state.isKbtClientAddressVisible
        clientAddressTopSubtitle.text = state.address

        hereBtn.setDelayClickListener {
            onGoToSellClicked()
        }
        clientFollowCardLayout.goToClientButton.isEnabled = true

        deliveryGroupView.isVisible = state.kbtTypeDelivery.isNotEmpty()
        kbtTypeDeliveryCounter.text = state.kbtTypeDelivery
        refundGroupView.isVisible = state.kbtTypeRefund.isNotEmpty()
        kbtTypeRefundCounter.text = state.kbtTypeRefund
    }
}

/**
 * Unlike the other factories, this looks up its tag in parentFragmentManager. It returns null when
 * a CallClientDialog is already registered there.
 */
fun GoodsIntransitFragment.getCallClientDialog(
    onSuccessClicked: () -> Unit,
    state: KbtIntransitDialogState.ShowCallClientDialog
) = if (parentFragmentManager.findFragmentByTag(CallClientDialog.TAG) == null) {
    CallClientDialog.defaultInstance(
        phone = state.phone,
        userUid = state.clientUID,
        orderId = state.orderId,
        clientAddress = state.clientAddress,
        fail = state.callFail,
        isKbtClientAddressVisible = state.isKbtClientAddressVisible
    ).apply {
        isCancelable = false
        onSuccess = {
            dismiss()
            onSuccessClicked()
        }
        // ACTION_CALL dials immediately and needs CALL_PHONE, which is why permission is checked
        // first. The URI prefixes the stored phone with a plus, so phone 123 becomes tel:+123.
        onCall = {
            dismiss()
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:+${state.phone}"))
            if (hasPermission(Manifest.permission.CALL_PHONE)) {
                startActivity(intent)
            } else {
                // Without CALL_PHONE the permission is requested; the call is placed once granted.
                this@getCallClientDialog.pendingCallIntent = intent
                this@getCallClientDialog.requestPermission.launch(Manifest.permission.CALL_PHONE)
            }
        }
    }
} else {
    null
}

/**
 * The reject listener notifies before dismissing, while the confirm listener dismisses first and
 * then passes the chosen ClientStatus. Closing the dialog is reported separately through
 * onDestroyDialog.
 */
fun GoodsIntransitFragment.getCallClientStatusDialog(
    onConfirmButtonClicked: (clientStatus: ClientStatus) -> Unit,
    onCheckValidClientCode: () -> Unit,
    onRejectButtonClicked: () -> Unit,
    onCloseDialog: () -> Unit,
    state: KbtIntransitDialogState.ShowCallStatusDialog
) = if (childFragmentManager.findFragmentByTag(CallClientStatusFragment.TAG) == null) {
    CallClientStatusFragment.defaultInstance(
        userUid = state.clientUID,
        callStatus = state.callStatus,
        isAuto = state.isAutoCall,
        clientCode = state.clientCode
    ).apply {
        isCancelable = false
        onRejectButtonListener = {
            onRejectButtonClicked()
            dismiss()
        }
        onConfirmButtonListener = { clientStatus ->
            dismiss()
            onConfirmButtonClicked(clientStatus)
        }
        onDestroyDialog = {
            onCloseDialog()
        }
        // Client code validation is delegated entirely to the caller through
        // onCheckValidClientCode.
        checkValidClientCode = {
            onCheckValidClientCode()
        }
    }
} else {
    null
}

fun GoodsIntransitFragment.getCallRefundClientStatusDialog(
    onRejectButtonClicked: () -> Unit,
    onConfirmButtonClicked: (ClientStatus) -> Unit,
    state: KbtIntransitDialogState.ShowCallStatusRefundDialog,
    onCloseDialog: () -> Unit
) = if (childFragmentManager.findFragmentByTag(CallRefundClientStatusFragment.TAG) == null) {
    // Created through its constructor with only the call status, unlike the other dialogs, which
    // use defaultInstance.
    CallRefundClientStatusFragment(callStatus = state.callStatus).apply {
        isCancelable = false
        onRejectButtonListener = {
            onRejectButtonClicked()
            dismiss()
        }
        // Here the chosen status is passed on before the dialog is dismissed.
        onConfirmButtonListener = { status ->
            onConfirmButtonClicked(status)
            dismiss()
        }
        onDestroyDialog = {
            onCloseDialog()
        }

    }
} else {
    null
}

fun GoodsIntransitFragment.getConfirmFollowClientDialog(
    onRejectButtonClicked: () -> Unit,
    onConfirmButtonClicked: () -> Unit
) = if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
    // Yes/no confirmation before following the client. Reject runs its callback before dismissing,
    // and confirm dismisses first.
    BaseDefaultDialogBottom.defaultInstance(
        icon = R.drawable.ic_follow_client,
        title = getString(R.string.courier_billing_kbt_transfer_to_client_dialog_title),
        confirmButton = getString(R.string.yes),
        rejectButton = getString(R.string.no)
    ).apply {
        isCancelable = false
        onRejectButtonListener = {
            onRejectButtonClicked()
            dismiss()
        }
        onConfirmButtonListener = {
            dismiss()
            onConfirmButtonClicked()
        }
    }
} else {
    null
}

fun GoodsIntransitFragment.getClientDownDialog(
    onConfirmButtonClicked: () -> Unit
) = if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottomCheckBox.TAG) == null) {
    BaseDefaultDialogBottomCheckBox.defaultInstance(
        icon = R.drawable.ic_no_client_answer,
        title = getString(R.string.courier_billing_kbt_transfer_to_client_unavailable_dialog_title),
        confirmButton = getString(R.string.confirm_button_yes),
        rejectButton = getString(R.string.reject_button_no),
        content = ""
    ).apply {
        isCancelable = false
        // Rejecting only dismisses. No callback runs, so the caller is told only about
        // confirmation.
        onRejectButtonListener = {
            dismiss()
        }
        onConfirmButtonListener = {
            dismiss()
            onConfirmButtonClicked()
        }
    }
} else {
    null
}
