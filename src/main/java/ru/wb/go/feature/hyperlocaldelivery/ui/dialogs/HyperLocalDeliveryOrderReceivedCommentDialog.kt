/*
 * Bottom sheet that shows a comment text passed in at creation. newInstance puts the text into the
 * arguments bundle, and onViewCreated reads it back through the lazy property, so the text is kept
 * when the fragment is re-created.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.feature.hyperlocaldelivery.databinding.BottomsheetCommentBinding

class HyperLocalDeliveryOrderReceivedCommentDialog :
    BaseBottomSheetDialog<BottomsheetCommentBinding>(BottomsheetCommentBinding::inflate) {

    companion object {

        private const val COMMENT_TEXT = "COMMENT_TEXT"

        val TAG = "HyperLocalDeliveryOrderReceivedCommentDialog.TAG"

        fun newInstance(text: String) = HyperLocalDeliveryOrderReceivedCommentDialog().apply {
            arguments = bundleOf(
                COMMENT_TEXT to text
            )
        }
    }

    /**
     * This is null when the key is missing. requireArguments throws if the dialog was made without
     * arguments.
     */
    private val comment: String? by lazy { requireArguments().getString(COMMENT_TEXT) }

    override val isCanCloseDragDown: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOpenedHeight(false)
        ui.comment.text = comment
    }

}
