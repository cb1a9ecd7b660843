/*
 * Shared base for chat messages: id, text, creation time in milliseconds and an optional
 * attachment.
 */
package ru.wb.go.core.domain.chat

import ru.wb.go.core.domain.chat.attachment.Attachment

sealed class MessageUiModel(

    open val id: String,

    open val content: String,

    open val createTimeInMillis: Long,

    open val attachment: Attachment?

) : ChatItemUiModel() {

  /**
   * True if there is an attachment or the text is non-empty, so whitespace-only text still counts.
   */
  fun containsPayload(): Boolean =
      attachment != null || content.isNotEmpty()
}
