/*
 * Shows a bottom-sheet confirmation with three count texts passed through the fragment arguments,
 * and reports the user's choice through two optional callbacks. Create it with defaultInstance,
 * because the lazy texts call requireArguments, which throws when no arguments are set.
 */
package ru.wb.go.core.ui

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.wb.go.core.ui.databinding.DialogConfirmSellKbtBinding
import ru.wb.go.core.utils.extensions.setOneTimeClickListener

class AgreeSellDlg :
    BottomSheetDialogFragment(R.layout.dialog_confirm_sell_kbt) {

    private val ui by viewBinding(DialogConfirmSellKbtBinding::bind)
    /**
     * These are plain fields, not arguments, so they are null after the framework recreates the
     * fragment and the host must set them again.
     */
    var onConfirmButtonListener: (() -> Unit )? = null
    var onRejectButtonListener: (() -> Unit )? = null
    override fun getTheme(): Int =
        R.style.BaseDefaultDialogBottom

    private val sellText by lazy {
        requireArguments().getString(SELL)
    }
    private val rejectText by lazy {
        requireArguments().getString(REJECT)
    }
    private val lostText by lazy {
        requireArguments().getString(LOST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(ui) {
            soldCount.text = sellText
            rejectCount.text = rejectText
            lostCount.text = lostText
            // Confirming does not dismiss the sheet, so the host decides when to close it;
            // rejecting dismisses it right after the callback runs.
            confirmButton.setOneTimeClickListener {
                onConfirmButtonListener?.invoke()
            }
            rejectButton.setOnClickListener {
                onRejectButtonListener?.invoke()
                this@AgreeSellDlg.dismiss()
            }
        }
    }

    companion object {
        fun defaultInstance(sell: String, reject: String, lost: String) =
            AgreeSellDlg().apply {
                arguments = bundleOf(
                    SELL to sell,
                    REJECT to reject,
                    LOST to lost
                )
            }

        /**
         * This is the tag to pass to a fragment manager when showing the dialog.
         */
        val TAG: String = AgreeSellDlg::class.java.name + ".TAG"
        private const val SELL = "sell"
        private const val REJECT = "reject"
        private const val LOST = "lost"
    }
}
