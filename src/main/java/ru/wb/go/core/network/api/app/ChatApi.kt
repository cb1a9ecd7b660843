/*
 * Chat calls on fixed /api/v1 paths: fetch messages, post one message, and upload a file as a
 * multipart part.
 */
package ru.wb.go.core.network.api.app

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import ru.wb.go.core.network.api.chat.ChatMessagesResponseItem
import ru.wb.go.core.network.api.chat.send.AttachmentResponse
import ru.wb.go.core.network.api.chat.send.SendMessageRequest
import ru.wb.go.core.network.api.chat.send.SendMessageResponse

interface ChatApi {

    /**
     * The index is a required Int written into the query, for example ?lastMessageIndex=42.
     */
    @GET("/api/v1/chat/messages")
    suspend fun getMessages(@Query("lastMessageIndex") lastMessageIndex: Int): List<ChatMessagesResponseItem>

    @POST("/api/v1/chat/messages")
    suspend fun sendMessage(@Body message: SendMessageRequest): SendMessageResponse

    @Multipart
    @POST("/api/v1/chat/files")
    suspend fun uploadFile(@Part file: MultipartBody.Part): AttachmentResponse
}
