/*
 * Shows a cancelable bottom sheet that offers two attachment choices, image and PDF, and reports
 * the chosen one to the fragment that hosts it. After the view is created, click listeners are
 * attached to the two items in the binding. A click wraps the matching AttachmentType in
 * AttachmentTypeData, passes it to the parent fragment and then closes the sheet.
 */
package ru.wb.go.core.ui.chat.attachmentypepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.wb.go.core.domain.chat.attachment.AttachmentType
import ru.wb.go.core.ui.base.bottomsheet.BaseBindingBottomSheetFragment
import ru.wb.go.core.ui.base.bottomsheet.BottomSheetListener
import ru.wb.go.core.ui.databinding.AttachmentTypePickerBottomsheetBinding
import ru.wb.go.ui.chat.attachmentypepicker.AttachmentTypeData

class AttachmentTypePickerBottomSheet :
    BaseBindingBottomSheetFragment<AttachmentTypePickerBottomsheetBinding>() {

    override val cancelable: Boolean = true

    override val bindingInflate: (LayoutInflater, ViewGroup?, Boolean) -> AttachmentTypePickerBottomsheetBinding
        get() = AttachmentTypePickerBottomsheetBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() = with(requireBinding()) {
        imageType.setAttachmentClickListener {
            onItemPicked(AttachmentTypeData(AttachmentType.IMAGE))
        }

        documentType.setAttachmentClickListener {
            onItemPicked(AttachmentTypeData(AttachmentType.PDF))
        }
    }

    /**
     * The parent fragment must implement BottomSheetListener of AttachmentTypeData, or this
     * unchecked cast throws ClassCastException. The parent is notified first, and only then does
     * the sheet dismiss itself.
     */
    private fun onItemPicked(type: AttachmentTypeData) {
        (parentFragment as BottomSheetListener<AttachmentTypeData>).onUpdate(type)
        dismiss()
    }
}
