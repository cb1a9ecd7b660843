/*
 * Shows a cancelable bottom sheet whose mileage field starts with the value from the EditCarData
 * in its arguments, and sends the edited value to the parent fragment. newInstanceWithArgs stores
 * the data under a private key, and the lazy property reads it on first use in setupUI. Pressing
 * Done dismisses the sheet, and every dismissal, a cancel included, passes the parsed mileage to
 * the parent's BottomSheetListener.
 */
package ru.wb.go.ui.driverexamination.accepttransport.editmileage

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.os.bundleOf

import ru.wb.go.core.ui.base.bottomsheet.BaseBindingBottomSheetFragment
import ru.wb.go.core.ui.base.bottomsheet.BottomSheetListener
import ru.wb.go.core.utils.extensions.getValue
import ru.wb.go.databinding.AcceptTransportEditCarMileageBottomsheetBinding

/**
 * Create through newInstanceWithArgs, so the arguments always hold
 * EditCarData.
 */
class EditCarMileageBottomSheet constructor () : BaseBindingBottomSheetFragment<AcceptTransportEditCarMileageBottomsheetBinding>() {

    override val bindingInflate: (
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) -> AcceptTransportEditCarMileageBottomsheetBinding
        get() = AcceptTransportEditCarMileageBottomsheetBinding::inflate

    override val cancelable: Boolean
        get() = true

    companion object {
        fun newInstanceWithArgs(
            editCarData: EditCarData
        ): EditCarMileageBottomSheet {
            return EditCarMileageBottomSheet().apply {
                arguments = bundleOf(
                    EDIT_CAR_DATA_KEY to editCarData,
                )
            }
        }

        private const val EDIT_CAR_DATA_KEY = "edit_car_data_key"
    }



    /**
     * Read lazily, so the arguments are only touched once the view is set up. API 33 and up use
     * the typed getParcelable, and older versions use the deprecated untyped one. The value is
     * null if the key is missing.
     */
    private val editCarData: EditCarData? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(EDIT_CAR_DATA_KEY, EditCarData::class.java)
        } else {
            @Suppress("DEPRECATION") requireArguments().getParcelable(EDIT_CAR_DATA_KEY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        val mileageInputEditText = requireBinding().mileageInputEditText

        mileageInputEditText.requestFocus()
        mileageInputEditText.setText(editCarData?.mileage.toString())

        mileageInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dismiss()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the dismiss.
            return@setOnEditorActionListener false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        updateEditInfo()
    }

    private fun updateEditInfo(){
        // The cast expects the sheet to be shown as a child of a fragment that implements
        // BottomSheetListener, and the type argument is not checked at runtime.
        val parentListener = parentFragment as BottomSheetListener<EditCarData>
        // Empty or non-numeric text, or a number past the Int range such as "3000000000", gives
        // null, and then the parent gets no update.
        val mileage = requireBinding().mileageInputEditText.getValue().toIntOrNull() ?: return
        parentListener.onUpdate(
            EditCarData(
                mileage

            )
        )
    }
}
