/*
 * Bottom sheet payload carrying one attachment type for the chat picker.
 */
package ru.wb.go.ui.chat.attachmentypepicker

import ru.wb.go.core.domain.chat.attachment.AttachmentType
import ru.wb.go.core.ui.base.bottomsheet.BottomSheetData

class AttachmentTypeData(
    val type: AttachmentType
) : BottomSheetData
