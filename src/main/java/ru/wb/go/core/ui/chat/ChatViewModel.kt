/*
 * Keeps a chat screen's message list in one replayed shared flow and turns it into UI state. A
 * polling loop fetches messages every ten seconds. Sent texts and files are put into the same flow
 * before the repository call, so they appear at once. Each emitted list is filtered, reversed and
 * interleaved with date items on a background dispatcher, then published through updateState. The
 * flow's cached value is the only message store, and every writer builds a new list from it and
 * emits.
 */
package ru.wb.go.core.ui.chat

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.wb.go.core.domain.chat.ChatItemUiModel
import ru.wb.go.core.domain.chat.DateItem
import ru.wb.go.core.domain.chat.MessageUiModel
import ru.wb.go.core.domain.chat.UserMessage
import ru.wb.go.core.domain.chat.attachment.Attachment
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.network.api.chat.mapper.ChatDataMapper
import ru.wb.go.core.network.api.chat.mapper.attachment.AttachmentMapper
import ru.wb.go.core.network.api.chat.repository.ChatRepository
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.chat.AndroidDownloader
import ru.wb.go.core.utils.chat.MediaStoreFile
import ru.wb.go.core.utils.chat.MediaStoreUtils
import ru.wb.go.core.utils.extensions.lastCacheElementOrNull
import ru.wb.go.core.utils.time.ChatUtils
import ru.wb.go.ui.chat.state.ChatUiState

class ChatViewModel(
    private val application: Application,
    private val chatRepository: ChatRepository,
    private val chatDataMapper: ChatDataMapper,
    private val attachmentMapper: AttachmentMapper,
    private val mediaStoreUtils: MediaStoreUtils,
    private val androidDownloader: AndroidDownloader,
    errorValidationDelegate: ErrorValidationDelegate,
    yandexLogUseCase: YandexLogUseCaseDelegate,
) : StatefulViewModel<ChatUiState>(
    defaultState(application),
    errorValidationDelegate,
    yandexLogUseCase
) {
    /**
     * Replay of one keeps the latest list readable through currentMessagesList, and the extra
     * buffer slot gives emit room before it suspends on a slow collector.
     */
    private val _messages: MutableSharedFlow<List<MessageUiModel>> = MutableSharedFlow(1, 1)

    /**
     * Both coroutines run in viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        pollMessages()
        observeMessages()
    }

    internal fun uploadFile(uri: Uri) {
        viewModelScope.launchJob {
            val file = mediaStoreUtils.getMediaStoreFileFromURI(uri)
            addAttachment(file)
        }
    }

    internal fun downloadFile(attachment: Attachment) {
        viewModelScope.launchJob(::performErrorValidation) {
            androidDownloader.downloadFile(attachment.uriRepresentation())
        }
    }

    private fun pollMessages() {
        viewModelScope.launchJob {
            // Each round launches getMessages as its own job, so a slow request does not hold back
            // the next round.
            while (true) {
                getMessages()
                delay(GET_MESSAGES_DELAY)
            }
        }
    }

    private fun observeMessages(): Job = _messages
        .onEach { messages ->
            updateState {
                // Only messages with a payload are kept, and reversing puts the most recently
                // appended message first before separators are inserted.
                state.copy(
                    chatItems = insertDateSeparators(messages.filter { it.containsPayload() }.reversed())
                )
            }
        }
        .catch { e ->
            Log.e(this::class.simpleName, e.stackTraceToString())
        }
        .flowOn(Dispatchers.Default)
        .launchIn(viewModelScope)

    private fun getMessages() {
        viewModelScope.launchJob(catchBlock = {
            Log.e(getScreenTAG(), it.stackTraceToString())
        }) {
            val lastId = lastMessageId()
            val response = chatRepository.getMessages(lastId)
            val list = chatDataMapper.mapMessages(response).run {
                // An empty response re-emits the current list. With a numeric last id, the new
                // messages are appended. With an empty list, or a last id that is not an Int such
                // as a UUID string, the response replaces the whole list.
                when {
                    isEmpty() -> currentMessagesList()
                    lastId != null -> currentMessagesList() + this
                    else -> this
                }
            }
            _messages.emit(list)
        }
    }

    internal fun addMessage(text: String) {
        viewModelScope.launchJob(::performErrorValidation) {
            val uuid = UUID.randomUUID().toString()
            // The message enters the flow before it is sent. A send failure goes to
            // performErrorValidation, and the local copy stays in the list.
            val message = UserMessage(uuid, text, System.currentTimeMillis())
            this@ChatViewModel.putMessage(message)
            chatRepository.sendMessage(message.content, message.id)
        }
    }

    private fun addAttachment(mediaStoreFile: MediaStoreFile) {
        viewModelScope.launchJob(::performErrorValidation) {
            val attachment = attachmentMapper.createAttachment(mediaStoreFile)
            val message = UserMessage(
                UUID.randomUUID().toString(),
                "",
                System.currentTimeMillis(),
                attachment
            )
            // Shown locally with empty text and the attachment before the file is uploaded.
            putMessage(message)
            chatRepository.sendAttachment(mediaStoreFile)
        }
    }

    private suspend fun putMessage(message: UserMessage) =
        _messages.emit(currentMessagesList().toMutableList().apply {
            add(message)
        }.toList())

    private fun currentMessagesList(): List<MessageUiModel> = _messages.lastCacheElementOrNull
        ?: emptyList()

    /**
     * Null for an empty list or a non-numeric id, which makes getMessages fetch without a cursor.
     */
    private fun lastMessageId() = currentMessagesList().lastOrNull()?.id?.toIntOrNull()

    // Adds a date item after each message whose day differs from the following message's day
    private fun insertDateSeparators(
        messages: List<MessageUiModel>
    ): List<ChatItemUiModel> = buildList {
        val size = messages.size
        repeat(size) { index ->
            val nextTime = messages.getOrNull(index + 1)?.createTimeInMillis
            val currentTime = messages.getOrNull(index)?.createTimeInMillis
            add(messages[index])
            // For newest-first messages A and B on day 2 and C on day 1, this yields A, B,
            // Date(B), C, Date(C). The oldest message gets a date too, because its nextTime is
            // null.
            currentTime?.takeIf { time ->
                nextTime == null || !with(ChatUtils) { nextTime.isTheSameDay(time) }
            }?.let {
                add(DateItem(it))
            }
        }
    }

    companion object {
        /**
         * Milliseconds between poll rounds, passed to delay.
         */
        private const val GET_MESSAGES_DELAY = 10_000L
    }
}
