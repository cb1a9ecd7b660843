/*
 * Shows a blocking progress spinner as a DialogFragment: onCreateDialog puts the custom progress
 * layout into an AlertDialog and turns off cancelling. It is created through newInstance, and back
 * presses and outside touches cannot close it.
 */
package ru.wb.go.core.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.wb.go.core.ui.databinding.CustomProgressLayoutDialogBinding

/**
 * Modal spinner shown while a request runs; the caller dismisses it by its tag.
 */
class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on the fragment so it covers the dialog built below.
        isCancelable = false
        val ui = CustomProgressLayoutDialogBinding.inflate(layoutInflater)
        // The transparent window background drops the dialog's own frame, so only the layout's
        // content is visible.
        return AlertDialog.Builder(requireContext())
            .setView(ui.root)
            .create()
            .apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    companion object {
        fun newInstance() = ProgressDialogFragment()
    }
}
