/*
 * Implements the chat repository over a Retrofit ChatApi whose base URL follows the selected
 * country. The init block rebuilds the API each time the country flow emits, and each request
 * suspends on a one-shot deferred until the first build is done. All requests run on the injected
 * IO dispatcher. Message paging drops the leading item of non-first pages, and attachments are
 * copied to a file and uploaded as a multipart form part.
 */
package ru.wb.go.core.data.repo.chat

import java.io.File

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.converter.gson.GsonConverterFactory

import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.network.NullOnEmptyConverterFactory
import ru.wb.go.core.network.api.app.ChatApi
import ru.wb.go.core.network.api.chat.ChatMessagesResponseItem
import ru.wb.go.core.network.api.chat.repository.ChatRepository
import ru.wb.go.core.network.api.chat.send.AttachmentResponse
import ru.wb.go.core.network.api.chat.send.SendMessageRequest
import ru.wb.go.core.network.api.chat.send.SendMessageResponse
import ru.wb.go.core.network.rest.RetrofitFactory
import ru.wb.go.core.utils.chat.MediaStoreFile
import ru.wb.go.core.utils.chat.MediaStoreUtils

class ChatRepositoryImpl(
    private val mediaStoreUtils: MediaStoreUtils,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val configManager: ConfigManager,
    private val okHttpClient: OkHttpClient,
    private val nullOnEmptyConverterFactory: NullOnEmptyConverterFactory,
    private val gsonConverterFactory: GsonConverterFactory,
    externalScope: CoroutineScope,
    saveCountryUseCase: SaveCountryUseCase
) : ChatRepository {

    companion object {
        private const val FROM_DATA_NAME = "file"
        private const val INITIAL_MESSAGE_INDEX = 0
    }

    private lateinit var chatApi: ChatApi
    /**
     * Completed on the first country emission; later complete calls do nothing, so this only gates
     * the very first build of chatApi.
     */
    private val repoInitialization = CompletableDeferred<Unit>()

    init {
        saveCountryUseCase
            .countryTypeFlow
            .onEach { countryTypeModel: CountryTypeModel? ->
                val retrofit = RetrofitFactory(
                    if (countryTypeModel != null) {
                        // A non-null country picks that country's server; a null emission falls
                        // back to the default base URL read below.
                        configManager.readAppBaseUrlServer(countryTypeModel)
                    } else {
                        configManager.readAppBaseUrlServer()
                    },
                    okHttpClient,
                    nullOnEmptyConverterFactory,
                    gsonConverterFactory
                )
                // Reassigned on every emission, so requests started after a country change use the
                // newest server.
                chatApi =
                    retrofit.getApiInterface(ChatApi::class.java)
                repoInitialization.complete(Unit)
            }.launchIn(externalScope)
    }

    override suspend fun getMessages(lastMessageIndex: Int?): List<ChatMessagesResponseItem> =
        withContext(ioDispatcher) {
            // Null, zero and negative indexes all map to 0, so -3 requests the first page just
            // like null.
            val messageIndex =
                if (lastMessageIndex != null && lastMessageIndex > 0) lastMessageIndex else 0
            // Awaiting before touching the lateinit chatApi avoids an uninitialized-property
            // exception when a call arrives before the first emission.
            repoInitialization.await()
            val messages = chatApi.getMessages(messageIndex)

            if (messageIndex == 0) {
                messages
            } else {
                // For any index above 0 the first returned item is removed; with
                // INITIAL_MESSAGE_INDEX at 0 this drops one, so index 20 returning 10 items yields
                // 9.
                messages.drop(INITIAL_MESSAGE_INDEX + 1)
            }
        }

    override suspend fun sendMessage(msgText: String, id: String): SendMessageResponse =
        withContext(ioDispatcher) {
            val sendMessage = SendMessageRequest(msgText)
            repoInitialization.await()
            return@withContext chatApi.sendMessage(sendMessage)
        }

    override suspend fun sendAttachment(mediaStoreFile: MediaStoreFile): AttachmentResponse =
        withContext(ioDispatcher) {
            // The file is created before awaiting initialization, so the copy happens even while
            // the API is not ready yet.
            val file: File = mediaStoreUtils.createFileBy(mediaStoreFile, true)
            val requestBody: RequestBody = file.asRequestBody(MultipartBody.FORM)
            // The part's form field name is FROM_DATA_NAME and its filename comes from the created
            // file.
            val part =
                MultipartBody.Part.createFormData(FROM_DATA_NAME, file.name, requestBody)

            repoInitialization.await()
            return@withContext chatApi.uploadFile(part)
        }
}
