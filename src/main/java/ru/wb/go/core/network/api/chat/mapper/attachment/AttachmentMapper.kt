/*
 * Two suspending overloads build a nullable Attachment, one from a server message item and one
 * from a local media store file.
 */
package ru.wb.go.core.network.api.chat.mapper.attachment

import ru.wb.go.core.domain.chat.attachment.Attachment
import ru.wb.go.core.network.api.chat.ChatMessagesResponseItem
import ru.wb.go.core.utils.chat.MediaStoreFile

interface AttachmentMapper {

    suspend fun createAttachment(model: ChatMessagesResponseItem): Attachment?

    suspend fun createAttachment(mediaStoreFile: MediaStoreFile): Attachment?
}
