/*
 * Message from the support side: the base message fields plus the author's name, with no
 * attachment unless one is given.
 */
package ru.wb.go.core.domain.chat

import ru.wb.go.core.domain.chat.attachment.Attachment

data class SupportMessage(

    override val id: String,

    override val content: String,

    override val createTimeInMillis: Long,

    override val attachment: Attachment? = null,

    val authorName: String

) : MessageUiModel(id, content, createTimeInMillis, attachment)
