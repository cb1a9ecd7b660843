/*
 * Message sent by the user, holding only the base fields; without an attachment argument it has
 * none.
 */
package ru.wb.go.core.domain.chat

import ru.wb.go.core.domain.chat.attachment.Attachment

data class UserMessage(

    override val id: String,

    override val content: String,

    override val createTimeInMillis: Long,

    override val attachment: Attachment? = null

) : MessageUiModel(id, content, createTimeInMillis, attachment)
