/*
 * Suspending contract that turns a list of chat message response items into UI message models.
 */
package ru.wb.go.core.network.api.chat.mapper

import ru.wb.go.core.domain.chat.MessageUiModel
import ru.wb.go.core.network.api.chat.ChatMessagesResponseItem

interface ChatDataMapper {

    suspend fun mapMessages(messages: List<ChatMessagesResponseItem>): List<MessageUiModel>

}
