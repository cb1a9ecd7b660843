/*
 * Binds a chat message from the user into a list row. The text is shown only when the content is
 * non-empty, and links in it are set up. The time is formatted from the creation millis, and the
 * attachment view either gets a download callback or is cleared. A partial rebind driven by a
 * payload refreshes only the text content.
 */
package ru.wb.go.core.ui.chat.messages.adapter.holders

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import ru.wb.go.core.domain.chat.UserMessage
import ru.wb.go.core.domain.chat.attachment.Attachment
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.ui.databinding.ItemChatUserMessageBinding
import ru.wb.go.core.utils.extensions.setTextAndDefineLinks
import ru.wb.go.core.utils.time.ChatUtils

internal class UserMessageViewHolder(
    private val binding: ItemChatUserMessageBinding,
    private val onAttachmentClicked: (Attachment) -> Unit
) : BaseViewHolder<UserMessage>(binding.root) {

    override fun bind(model: UserMessage) {
        with(binding) {
            messageText.apply {
                isVisible = model.content.isNotEmpty()
                setupContent(this, model.content)
            }
            messageTime.text = with(ChatUtils) { model.createTimeInMillis.formatToTime() }
            handleAttachmentView(model.attachment)
        }
    }

    override fun bind(model: UserMessage, payload: List<Any>) {
        super.bind(model, payload)
        (payload.firstOrNull() as? Bundle)?.let { bundle ->
            with(binding) {
                // Bundle.getInt returns 0 for a missing key, so only an explicit 1 refreshes the
                // text. Visibility and time keep their earlier bound values.
                if (bundle.getInt("message_content_changed_payload_key") == 1) {
                    setupContent(messageText, model.content)
                }
            }
        }
    }

    private fun setupContent(textView: TextView, content: String) {
        textView.setTextAndDefineLinks(content)
    }

    private fun handleAttachmentView(attachment: Attachment?) = with(binding.attachmentView) {
        setAttachment(attachment)

        // The click lambda captures this attachment, so a recycled row reports the model it was
        // last bound to.
        if (attachment != null) {
            setDownloadClickListener {
                onAttachmentClicked(attachment)
            }
        } else {
            clear()
        }
    }
}
