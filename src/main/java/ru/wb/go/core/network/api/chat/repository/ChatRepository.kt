/*
 * Suspending contract for chat network traffic: sending a text message with an id, fetching
 * message items given an optional last message index, and uploading a local media file as an
 * attachment.
 */
package ru.wb.go.core.network.api.chat.repository

import ru.wb.go.core.network.api.chat.ChatMessagesResponseItem
import ru.wb.go.core.network.api.chat.send.AttachmentResponse
import ru.wb.go.core.network.api.chat.send.SendMessageResponse
import ru.wb.go.core.utils.chat.MediaStoreFile

interface ChatRepository {

    suspend fun sendMessage(msgText: String, id: String): SendMessageResponse

    suspend fun getMessages(lastMessageIndex: Int?): List<ChatMessagesResponseItem>

    suspend fun sendAttachment(mediaStoreFile: MediaStoreFile): AttachmentResponse

}
