/*
 * A bottom sheet lists every RejectType as a radio button whose id is the type's ordinal, and the
 * user picks one. An optional ShowRejectTypeDlg state preselects its type and enables the confirm
 * button. Checking a button stores its id in rejectId. Confirm passes
 * RejectType.values()[rejectId] to onConfirmButtonListener and leaves the sheet open. Cancel
 * passes the state's box to onCancelButtonClick and then dismisses. Both callbacks are nullable
 * and are skipped when unset.
 */
package ru.wb.go.core.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtBox
import ru.wb.go.core.domain.models.RejectType
import ru.wb.go.core.ui.databinding.CustomRejectStatusesDialogBinding
import ru.wb.go.core.ui.model.KbtSellState
import ru.wb.go.core.utils.extensions.setDelayClickListener

class SetRejectStatusDialog(
    private val kbtSellState: KbtSellState.ShowRejectTypeDlg?,
) : BottomSheetDialogFragment(R.layout.custom_reject_statuses_dialog) {

    companion object {
        val TAG = SetRejectStatusDialog::class.java.name + ".TAG"

        /**
         * Any other state, or null, gives a dialog with nothing preselected.
         */
        fun defaultInstance(kbtSellState: KbtSellState?): SetRejectStatusDialog =
            SetRejectStatusDialog((kbtSellState as? KbtSellState.ShowRejectTypeDlg))
    }

    var onCancelButtonClick: ((KbtBox?) -> Unit)? = null
    var onConfirmButtonListener: ((RejectType) -> Unit)? = null

    override fun getTheme(): Int = R.style.BaseDefaultDialogBottom
    private val binding: CustomRejectStatusesDialogBinding by viewBinding()
    /**
     * Stays at -1 until a type is preselected or checked, and is used directly as the index into
     * RejectType.values() on confirm.
     */
    private var rejectId: Int = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Setting the fragment's isCancelable stops back presses and outside taps from closing
            // the sheet, so the cancel button's explicit dismiss closes it.
            this@SetRejectStatusDialog.isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addRadioButtonsToGroup()
        initListeners()
        // The matching radio button is already checked by this point, but the change listener was
        // attached after that, so rejectId and the button state must be set here.
        kbtSellState?.type?.let {
            rejectId = it.ordinal
            binding.agreeButton.isEnabled = true
        }
    }

    private fun addRadioButtonsToGroup() {
        val checkedId = kbtSellState?.type?.ordinal ?: -1
        val pad12 = context?.resources?.getDimensionPixelSize(R.dimen.pad12) ?: 0
        // The radio button id is the ordinal of its RejectType
        RejectType.values().forEachIndexed { index, rejectType ->
            binding.radioGroup.addView(
                RadioButton(context).apply {
                    // For example, the third RejectType gets id 2, and a confirm then reads
                    // RejectType.values()[2].
                    id = index
                    text = rejectType.description
                    setPadding(pad12, pad12, 0, pad12)
                    if (checkedId == id) {
                        isChecked = true
                    }
                })
        }

        // This listener is registered after all buttons are added, so the preselection above does
        // not trigger it.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            rejectId = checkedId
            binding.agreeButton.isEnabled = true
        }
    }

    private fun initListeners() = with(binding) {
        agreeButton.setDelayClickListener {
            // The sheet does not dismiss itself here, so closing it after a confirm is up to the
            // listener.
            onConfirmButtonListener?.invoke(RejectType.values()[rejectId])
        }
        cancelButton.setDelayClickListener {
            onCancelButtonClick?.invoke(kbtSellState?.box)
            dismiss()
        }
    }
}
