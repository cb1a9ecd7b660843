/*
 * Holds the chat screen state, a title plus its chat items, and a fixed sample list of user and
 * support messages returned by getFakeMessages. The sample ids are random UUIDs created once, when
 * the top-level values initialise, so repeated calls return the same list.
 */
package ru.wb.go.ui.chat.state

import java.util.UUID

import ru.wb.go.core.domain.chat.ChatItemUiModel
import ru.wb.go.core.domain.chat.MessageUiModel
import ru.wb.go.core.domain.chat.SupportMessage
import ru.wb.go.core.domain.chat.UserMessage

data class ChatUiState(val title: String, val chatItems: List<ChatItemUiModel>)

/**
 * asReversed gives a reversed view, so the last message listed below comes first.
 */
private val fakeMessages = listOf<MessageUiModel>(
    UserMessage(
        UUID.randomUUID().toString(),
        "Не могу завершить заказ, помогите разобраться",
        1697124293595L
    ),
    UserMessage(
        UUID.randomUUID().toString(),
        "Срочно!",
        1697124294000L
    ),
    SupportMessage(
        UUID.randomUUID().toString(),
        "Добрый вечер!",
        1697224294000L,
        authorName = "Иван"
    ),
    SupportMessage(
        UUID.randomUUID().toString(),
        "Я диспетчер!",
        1697224293595L,
        authorName = "Иван"
    ),
    SupportMessage(
        UUID.randomUUID().toString(),
        "Секунду, сейчас всё решим",
        1697224295000L,
        authorName = "Иван"
    ),
).asReversed()

fun getFakeMessages() = fakeMessages
