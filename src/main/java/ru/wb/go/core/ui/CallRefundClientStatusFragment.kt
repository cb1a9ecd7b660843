/*
 * Presents a radio group of client call statuses, tracks the current pick in newStatus, and hands
 * that pick to the host's confirm callback when the agree button is pressed. Cancel and
 * destruction are reported through separate optional callbacks. The host must assign
 * onConfirmButtonListener before the view is created, because setup checks it first.
 */
package ru.wb.go.core.ui

import android.os.Bundle
import android.view.View
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.core.ui.databinding.CustomRefundClientCallStatusDialogBinding
import ru.wb.go.core.utils.extensions.setDelayClickListener

/**
 * Bottom sheet for choosing a client call status. It starts from callStatus and reports the chosen
 * status only when the agree button is pressed. The system recreates it through the no-argument
 * constructor, without callStatus or the listeners, and such a copy closes at once.
 */
class CallRefundClientStatusFragment(
    private val callStatus: ClientStatus = ClientStatus.NeedCall
):
    BaseBottomSheetDialog<CustomRefundClientCallStatusDialogBinding>(
        CustomRefundClientCallStatusDialogBinding::inflate,
    ) {

    override val isCanCloseDragDown = true
    var onDestroyDialog: (() -> Unit)? = null
    var onConfirmButtonListener: ((newClientStatus: ClientStatus) -> Unit)? = null
    var onRejectButtonListener: (() -> Unit)? = null
    /**
     * Starts at callStatus, so confirming without touching the radio group reports the initial
     * status unchanged.
     */
    private var newStatus: ClientStatus = callStatus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The return skips all later setup, including the listeners and radio selection, once
        // dismiss has been requested.
        if (onConfirmButtonListener == null) {
            dismiss()
            return
        }
        setOpenedHeight(false)


        initListeners()
        // NeedCall, or any other status, leaves no button checked.
        when (callStatus) {
            is ClientStatus.CallOk -> ui.radioGroup.check(R.id.radioButtonOk)
            is ClientStatus.NoCall -> ui.radioGroup.check(R.id.rbNoCall)
            else -> Unit // don't check
        }
        newStatus = callStatus
        // Attached after the initial check() so the programmatic selection does not fire it. Any
        // id other than the two buttons, including -1 when the group is cleared, maps back to
        // NeedCall.
        ui.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            newStatus = when (checkedId) {
                R.id.radioButtonOk -> ClientStatus.CallOk
                R.id.rbNoCall -> ClientStatus.NoCall
                else -> ClientStatus.NeedCall
            }
        }
        // Back press and touches outside the sheet no longer dismiss it, so closing depends on the
        // host reacting to the button callbacks.
        dialog?.setCancelable(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super on every destruction, whatever closed the sheet, so the host can clean
        // up in one place.
        onDestroyDialog?.invoke()
    }

    private fun initListeners() {
        ui.agreeButton.setDelayClickListener {
            onConfirmButtonListener?.invoke(newStatus)
        }
        ui.cancelButton.setOnClickListener {
            onRejectButtonListener?.invoke()
        }
    }

    companion object {
        val TAG: String = CallRefundClientStatusFragment::class.java.name + ".TAG"

        fun defaultInstance(
            callStatus: ClientStatus,
        ): CallRefundClientStatusFragment = CallRefundClientStatusFragment(callStatus)
    }
}
