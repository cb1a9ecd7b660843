/*
 * Converts a list of server chat messages into UI models in input order, on the injected
 * dispatcher. For each item it turns the id into a string and formats the timestamp with a fixed
 * pattern through ChatUtils. It then asks the attachment mapper for an optional attachment and
 * picks a support or user message by the isSupport flag.
 */
package ru.wb.go.core.data.repo.chat

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.wb.go.core.domain.chat.MessageUiModel
import ru.wb.go.core.domain.chat.SupportMessage
import ru.wb.go.core.domain.chat.UserMessage
import ru.wb.go.core.domain.chat.attachment.Attachment
import ru.wb.go.core.network.api.chat.ChatMessagesResponseItem
import ru.wb.go.core.network.api.chat.mapper.ChatDataMapper
import ru.wb.go.core.network.api.chat.mapper.attachment.AttachmentMapper
import ru.wb.go.core.utils.time.ChatUtils

class ChatDataMapperImpl(
    private val attachmentMapper: AttachmentMapper,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ChatDataMapper {

    override suspend fun mapMessages(messages: List<ChatMessagesResponseItem>): List<MessageUiModel> = withContext(defaultDispatcher) {
        messages.map {
            val id = it.message_id.toString()
            val text = it.msg_text
            val dateTime = with(ChatUtils) { it.dt.format(CHAT_DATE_PATTERN) }
            // Each call switches to Dispatchers.IO inside the map, so messages are handled one
            // after another, not in parallel.
            val attachment: Attachment? = attachmentMapper.createAttachment(it)

            // Only support messages carry an author name, and user messages drop
            // employee_first_name.
            if (it.isSupport) {
                SupportMessage(
                    id = id,
                    content = text,
                    createTimeInMillis = dateTime,
                    attachment = attachment,
                    authorName = it.employee_first_name
                )
            } else {
                UserMessage(
                    id = id,
                    content = text,
                    createTimeInMillis = dateTime,
                    attachment = attachment
                )
            }
        }
    }

    companion object {
        private const val CHAT_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }

}
