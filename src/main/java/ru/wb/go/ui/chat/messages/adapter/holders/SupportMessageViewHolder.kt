/*
 * Binds a support-side chat message to its row: the author name, the linkified text, the time of
 * day and an optional attachment whose download click is passed to the onAttachmentClicked
 * callback. The full bind sets every part. The payload bind first calls the base payload bind. It
 * then rewrites only the message text, and only when the first payload Bundle flags a content
 * change.
 */
package ru.wb.go.ui.chat.messages.adapter.holders

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible

import ru.wb.go.core.domain.chat.SupportMessage
import ru.wb.go.core.domain.chat.attachment.Attachment
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.ui.databinding.ItemChatSupportMessageBinding
import ru.wb.go.core.utils.extensions.setTextAndDefineLinks
import ru.wb.go.core.utils.time.ChatUtils

class SupportMessageViewHolder(
    private val binding: ItemChatSupportMessageBinding,
    private val onAttachmentClicked: (Attachment) -> Unit,
) : BaseViewHolder<SupportMessage>(binding.root) {
    override fun bind(model: SupportMessage) {
        // An empty author name falls back to the generic support author string resource.
        binding.authorTextView.text =
            model.authorName.ifEmpty { viewContext.getString(R.string.chat_support_author) }

        binding.messageText.apply {
            // Hidden when the content is empty, though the empty text is still set below.
            isVisible = model.content.isNotEmpty()
            setupContent(this, model.content)
        }

        binding.messageTime.text = with(ChatUtils) { model.createTimeInMillis.formatToTime() }
        handleAttachmentView(model.attachment)
    }

    override fun bind(model: SupportMessage, payload: List<Any>) {
        super.bind(model, payload)
        // Only the first payload is inspected for a content change flag
        when (val bundle = payload.firstOrNull() as? Bundle) {
            null -> Unit

            else -> {
                // Only the text is reset here, so the visibility from the last full bind stays as
                // it was.
                if (bundle.getInt("message_content_changed_payload_key") == 1) {
                    binding.messageText.apply {
                        setupContent(this, model.content)
                    }
                }
            }
        }
    }

    private fun setupContent(textView: TextView, content: String) {
        textView.setTextAndDefineLinks(content)
    }

    private fun handleAttachmentView(attachment: Attachment?) {
        binding.attachmentView.apply {
            setAttachment(attachment)
            if (attachment != null) {
                setDownloadClickListener {
                    onAttachmentClicked(attachment)
                }
            } else {
                // Without an attachment the view is cleared, so a recycled row does not keep a
                // previous message's attachment.
                clear()
            }
        }
    }
}
